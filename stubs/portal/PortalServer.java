// Stand-in for the app's portal servers (*.example hosts): one small in-memory HTTP server on
// 127.0.0.1 that the app reaches through the JVM proxy setting. It routes by path (the host is
// ignored) and, for the bare "/api" path, by the operation the request names (method= or "name").
// Requests with ?timestamp= carry a DESede body; the reply is encrypted with the same key.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class PortalServer {

    /** One endpoint: gets the request's parameters and the store (already locked), returns the reply (null: an empty body). */
    public interface Handler {
        JsonElement handle(Map<String, String> p, JsonObject store) throws Exception;
    }

    /** The key texts the calling code builds around the request timestamp. */
    private static final String[][] KEY_TEMPLATES = {
            {"XX", "YYYYY"},
            {"YOUR_KEY_PREFIX", "YOUR_KEY_SUFFIX"},
            {"KEY_PREFIX_PLACEHOLDER", "KEY_SUFFIX_PLACEHOLDER"}};

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject store;
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> operations = new HashMap<>();
    private final Map<String, Handler> named = new HashMap<>();
    private HttpServer server;

    private PortalServer(String seedJson) {
        store = new JsonParser().parse(seedJson).getAsJsonObject();
        HomeApi.register(this);
        UserApi.register(this);
        CircleApi.register(this);
        TicketApi.register(this);
        PracticeApi.register(this);
        ActivityApi.register(this);
        ScoopApi.register(this);
    }

    public static PortalServer start(String seedJson) throws IOException {
        PortalServer portal = new PortalServer(seedJson);
        portal.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.server.createContext("/", portal::serve);
        portal.server.start();
        return portal;
    }

    public static String readSeed(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = start(readSeed(args.length > 0 ? args[0] : "stubs/portal/seed.json"));
        System.out.println("portal server on 127.0.0.1:" + portal.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    public void stop() {
        server.stop(0);
    }

    public JsonObject store() {
        return store;
    }

    /** Registers a handler for a path, e.g. "/App_Config/app/home". */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** Registers a handler for an operation of the bare "/api" path named by its method= parameter. */
    public void operation(String name, Handler handler) {
        operations.put(name, handler);
    }

    /** Registers a handler for an operation of the bare "/api" path named by the JSON body's "name". */
    public void named(String name, Handler handler) {
        named.put(name, handler);
    }

    /** The envelope every bean reads. */
    public static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data == null ? JsonNull.INSTANCE : data);
        return reply;
    }

    /** The store's list under key, added empty when missing. */
    public static JsonArray array(JsonObject store, String key) {
        if (!store.has(key)) {
            store.add(key, new JsonArray());
        }
        return store.getAsJsonArray(key);
    }

    /** The store's map under key, added empty when missing. */
    public static JsonObject map(JsonObject store, String key) {
        if (!store.has(key)) {
            store.add(key, new JsonObject());
        }
        return store.getAsJsonObject(key);
    }

    /** An int parameter, or def when it is missing or not a number. */
    public static int num(Map<String, String> p, String name, int def) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String key = null;
            if (p.containsKey("timestamp") && !body.isEmpty()) {
                for (String[] t : KEY_TEMPLATES) {
                    String text = decrypt(t[0] + p.get("timestamp") + t[1], body);
                    if (text != null && (text.startsWith("{") || text.contains("="))) {
                        key = t[0] + p.get("timestamp") + t[1];
                        body = text;
                        break;
                    }
                }
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            body = body.trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                }
            } else if (body.contains("=")) {
                boolean form = key == null && type != null && type.startsWith("application/x-www-form-urlencoded");
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        String k = pair.substring(0, eq), v = pair.substring(eq + 1);
                        p.put(form ? URLDecoder.decode(k, "UTF-8") : k, form ? URLDecoder.decode(v, "UTF-8") : v);
                    }
                }
            }
            String path = ex.getRequestURI().getPath();
            Handler handler = "/api".equals(path)
                    ? (p.containsKey("method") ? operations.get(p.get("method")) : named.get(p.get("name")))
                    : paths.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", "no endpoint " + path);
                return;
            }
            JsonElement reply;
            synchronized (store) {
                reply = handler.handle(p, store);
            }
            String json = reply == null ? "" : GSON.toJson(reply);
            if (key != null) {
                send(ex, 200, "text/plain;charset=utf-8", encrypt(key, json));
            } else {
                send(ex, 200, "application/json;charset=utf-8", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Cipher cipher(int mode, String keyText) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(keyText.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }

    /**
     * The plain text, or null when this key does not decrypt the body. A wrong key passes the
     * padding check now and then; its bytes are then no well-formed UTF-8, which the strict decoder
     * refuses.
     */
    private static String decrypt(String keyText, String base64) {
        try {
            byte[] plain = cipher(Cipher.DECRYPT_MODE, keyText).doFinal(Base64.getMimeDecoder().decode(base64.trim()));
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(plain)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String encrypt(String keyText, String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, keyText).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
