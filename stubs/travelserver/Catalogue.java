// Stand-in for the app's server (not served by any registry): the catalogue data file.
package travelserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The catalogue (home page, products, destinations, themes, adverts, ...) read once from
 * travelserver/catalogue.json on the class path. Endpoints read it and never change it.
 */
public final class Catalogue {

    private static JsonObject data;

    private Catalogue() {
    }

    /** The entry under key, or null. */
    public static synchronized JsonElement get(String key) {
        if (data == null) {
            InputStream in = Catalogue.class.getClassLoader().getResourceAsStream("travelserver/catalogue.json");
            if (in == null) {
                throw new IllegalStateException("travelserver/catalogue.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return data.get(key);
    }
}
