// Stand-in for the app's server (not served by any registry): one endpoint of the in-memory server.
package travelserver;

import java.util.Map;

/**
 * One endpoint: takes the URL-decoded query parameters and the shared state, and returns the
 * reply envelope (build it with {@link Reply}). Calls are serialised on the store, so an endpoint
 * may read and change it freely.
 */
public interface Endpoint {

    Object handle(Map<String, String> params, Store store);
}
