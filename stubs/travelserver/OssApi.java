// Stand-in for the app's server (not served by any registry): the upload credentials (getKey) and the
// object store that the Aliyun OSS client uploads to.
package travelserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * {@code api/service/getKey} gives a logged-in user temporary credentials (access key id, secret and
 * security token) for one bucket, with this server's own port under the host name "localhost" as
 * the OSS endpoint. The OSS client treats such a host as the bucket's own domain and sends
 * {@code PUT /<key>} there; requests with that Host are the object store's: PUT stores an object when
 * it carries an issued security token and the request's OSS signature (HMAC-SHA1 with the matching
 * secret) is right, GET reads it back. Errors are OSS's XML error documents. The {@code sign} of
 * getKey is not checked.
 */
public final class OssApi {

    public static final String BUCKET = "travel-images";
    /** Host name of the object store; the API answers on the address 127.0.0.1. */
    public static final String HOST = "localhost";

    private static final SecureRandom RANDOM = new SecureRandom();

    private OssApi() {
    }

    public static void register(Map<String, Endpoint> routes) {
        routes.put("api/service/getKey", OssApi::getKey);
    }

    /** A stored object. */
    public static final class StoredObject {
        public final byte[] content;
        public final String contentType;
        /** Id of the account whose credentials uploaded it. */
        public final long accountId;

        StoredObject(byte[] content, String contentType, long accountId) {
            this.content = content;
            this.contentType = contentType;
            this.accountId = accountId;
        }
    }

    private static final class Credentials {
        final String accessKeyId;
        final String accessKeySecret;
        final long accountId;

        Credentials(String accessKeyId, String accessKeySecret, long accountId) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.accountId = accountId;
        }
    }

    /** The object stored under the key (in {@link #BUCKET}), or null. */
    public static StoredObject object(Store s, String key) {
        synchronized (s) {
            return objects(s).get(key);
        }
    }

    /** Keys of the stored objects, in upload order. */
    public static List<String> keys(Store s) {
        synchronized (s) {
            return new ArrayList<>(objects(s).keySet());
        }
    }

    private static Map<String, StoredObject> objects(Store s) {
        return s.part("oss.objects", LinkedHashMap::new);
    }

    /** Issued credentials by security token. */
    private static Map<String, Credentials> credentials(Store s) {
        return s.part("oss.credentials", HashMap::new);
    }

    static Object getKey(Map<String, String> p, Store s) {
        Account a = s.accountByToken(p.get("token"));
        if (a == null) {
            return Reply.relogin();
        }
        Credentials c = new Credentials("STS." + random(12), random(24), a.id);
        String securityToken = random(32);
        credentials(s).put(securityToken, c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKeyId", c.accessKeyId);
        data.put("accessKeySecret", c.accessKeySecret);
        data.put("securityToken", securityToken);
        data.put("domain", endpoint());
        data.put("bucket", BUCKET);
        return Reply.ok("获取成功", data);
    }

    /** The object store's address, "http://localhost:port". */
    public static String endpoint() {
        return "http://" + HOST + ":" + URI.create(TravelServer.baseUrl()).getPort();
    }

    /** True for a request to the object store's host. */
    static boolean isObjectRequest(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && host.startsWith(HOST + ":");
    }

    /** Serves {@code /<key>} on the object store's host: PUT stores an object, GET reads one. */
    static void serveObject(HttpExchange ex) throws IOException {
        try {
            String key = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            Store s = TravelServer.store();
            if (key.isEmpty()) {
                error(ex, 400, "InvalidObjectName", "The object name is empty.");
            } else if ("PUT".equals(method)) {
                byte[] body = readAll(ex.getRequestBody());
                String problem;
                synchronized (s) {
                    problem = put(ex, s, key, body);
                }
                if (problem != null) {
                    error(ex, 403, problem, "The request is not authorised.");
                    return;
                }
                ex.getResponseHeaders().set("ETag", "\"" + hex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", random(16));
                ex.sendResponseHeaders(200, -1);
            } else if ("GET".equals(method)) {
                StoredObject o = object(s, key);
                if (o == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", o.contentType);
                ex.sendResponseHeaders(200, o.content.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(o.content);
                }
            } else {
                // HEAD, DELETE and every other verb except PUT and GET get 405 in this stub,
                // unlike OSS, which serves HEAD and DELETE on objects.
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.");
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            e.printStackTrace();
            error(ex, 500, "InternalError", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Stores the object; returns null, or the OSS error code when the credentials do not hold. */
    private static String put(HttpExchange ex, Store s, String key, byte[] body) throws GeneralSecurityException {
        Headers h = ex.getRequestHeaders();
        // An issued security token is accepted for as long as the server runs, unlike OSS with STS
        // credentials, which refuses a token once it has expired.
        Credentials c = credentials(s).get(h.getFirst("x-oss-security-token"));
        if (c == null) {
            return "InvalidSecurityToken";
        }
        String authorization = h.getFirst("Authorization");
        String expected = "OSS " + c.accessKeyId + ":" + signature(ex, c.accessKeySecret);
        // Only the signature is checked. The Date header is not compared with the clock, unlike
        // OSS, which refuses a request whose date is too far from its own time.
        if (!expected.equals(authorization)) {
            return "SignatureDoesNotMatch";
        }
        String type = h.getFirst("Content-Type");
        // The body is stored without being compared to any Content-MD5 header, unlike OSS, which
        // rejects a PUT whose Content-MD5 does not match the body.
        objects(s).put(key, new StoredObject(body, type == null ? "application/octet-stream" : type, c.accountId));
        return null;
    }

    /** OSS's header signature: HMAC-SHA1 over verb, MD5, type, date, x-oss-* headers and resource. */
    private static String signature(HttpExchange ex, String secret) throws GeneralSecurityException {
        Headers h = ex.getRequestHeaders();
        StringBuilder text = new StringBuilder();
        text.append(ex.getRequestMethod()).append('\n');
        text.append(orEmpty(h.getFirst("Content-MD5"))).append('\n');
        text.append(orEmpty(h.getFirst("Content-Type"))).append('\n');
        text.append(orEmpty(h.getFirst("Date"))).append('\n');
        List<String> ossHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            String name = e.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.add(name + ":" + e.getValue().get(0).trim());
            }
        }
        Collections.sort(ossHeaders);
        for (String header : ossHeaders) {
            text.append(header).append('\n');
        }
        text.append('/').append(BUCKET).append(ex.getRequestURI().getPath());
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        String requestId = random(16);
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + message + "</Message><RequestId>" + requestId + "</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(xml);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
