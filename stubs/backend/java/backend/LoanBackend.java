/*
 * Stand-in for the app's backend server: no such server can be had, so this small HTTPS server
 * answers the app's "market/<name>" calls from a data file (stubs/backend/products.json).
 * Every call is a form POST of base64_android (Base64 of a JSON object, line breaks allowed) and
 * md5_android (MD5 hex of that JSON text, either letter case). A call that decodes and matches its
 * MD5 is recorded, printed on one line, and answered {"status":1,"msg":"success","data":...};
 * anything else gets {"status":0,"msg":<reason>,"data":null}. Products are listed, paged and
 * ordered, detailed with their spec and process lists, and downloads are kept per install (esid).
 * Any other path is answered with the image file of that path from the images folder beside the data file.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LoanBackend {
    private static final int OK = 1;
    private static final int FAIL = 0;
    private final JsonObject db;
    private final File images;
    private final HttpsServer server;
    private final ExecutorService executor;
    private final Map<String, List<JsonObject>> calls = new HashMap<>();
    private final Map<String, List<JsonObject>> downloads = new HashMap<>();

    private LoanBackend(String address, int port, String keystorePath, String password, String dataFile) throws Exception {
        images = new File(new File(dataFile).getAbsoluteFile().getParentFile(), "images");
        db = JsonParser.parseString(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        char[] pw = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance(new File(keystorePath), pw);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(address, port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "loan-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static LoanBackend start(String address, int port, String keystorePath, String password, String dataFile) throws Exception {
        return new LoanBackend(address, port, keystorePath, password, dataFile);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The decoded payloads received so far for that call name, in arrival order. */
    public synchronized List<JsonObject> received(String name) {
        List<JsonObject> list = calls.get(name);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void clear() {
        calls.clear();
        downloads.clear();
    }

    /** Standalone run: [address [port]]; key store and data file from -Dstub.keystore and -Dstub.data. */
    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.2";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String data = System.getProperty("stub.data");
        start(address, port, System.getProperty("stub.keystore"), System.getProperty("stub.storepass", "changeit"), data);
        System.out.println("[backend] listening on https://" + address + ":" + port + " with data " + data);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody(); OutputStream out = ex.getResponseBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            int at = path.lastIndexOf("/market/");
            if (at < 0) {
                // Not a call: the image of that path (after "/api/") from the images folder.
                int api = path.indexOf("/api/");
                File image = new File(images, api < 0 ? "" : path.substring(api + "/api/".length()));
                System.out.println("[backend] image " + path + (image.isFile() ? "" : " not found"));
                if (!image.isFile()) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] bytes = Files.readAllBytes(image.toPath());
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, bytes.length);
                out.write(bytes);
                return;
            }
            String name = path.substring(at + "/market/".length()).replaceAll("/+$", "");
            name = name.substring(name.lastIndexOf('/') + 1);
            JsonObject answer;
            try {
                answer = answer(name, body);
            } catch (Exception e) {
                answer = result(FAIL, "error: " + e, null);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        }
    }

    private JsonObject answer(String name, String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String base64 = form.get("base64_android");
        String md5 = form.get("md5_android");
        if (base64 == null || md5 == null) {
            return result(FAIL, "base64_android and md5_android are required", null);
        }
        byte[] json;
        JsonObject req;
        try {
            json = Base64.getMimeDecoder().decode(base64);
            req = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return result(FAIL, "base64_android is not Base64 of a JSON object", null);
        }
        if (!md5Hex(json).equalsIgnoreCase(md5.trim())) {
            System.out.println("[backend] " + name + " rejected: md5 mismatch " + req);
            return result(FAIL, "md5_android does not match", null);
        }
        System.out.println("[backend] " + name + " " + req);
        synchronized (this) {
            calls.computeIfAbsent(name, k -> new ArrayList<>()).add(req);
        }
        String productId = str(req, "productId");
        JsonObject product = productId == null ? null : product(productId);
        switch (name) {
            case "insertAppEventLog":
            case "installReferrer":
                return result(OK, "success", null);
            case "androidBannerIndex":
                return result(OK, "success", db.get("banners"));
            case "androidChangeIndex":
                return result(OK, "success", db.get("tabs"));
            case "androidDataIndex":
                return result(OK, "success", page(sorted(str(req, "changeAndoridData")), req, 5));
            case "androidDetail":
                return product == null ? noProduct(productId) : result(OK, "success", view(product));
            case "getAndroidStandardTrim":
                if (product == null) {
                    return noProduct(productId);
                }
                JsonObject spec = new JsonObject();
                spec.add("spesifikasi", listOf(product, "spesifikasi"));
                return result(OK, "success", spec);
            case "getAndroidProcessTrim":
                if (productId != null && product == null) {
                    return noProduct(productId);
                }
                JsonObject process = new JsonObject();
                process.add("informasiaudit", listOf(product, "informasiaudit"));
                process.add("kondisipinjaman", listOf(product, "kondisipinjaman"));
                return result(OK, "success", process);
            case "androidOperateDownload":
                if (product == null) {
                    return noProduct(productId);
                }
                JsonObject record = new JsonObject();
                record.addProperty("productId", productId);
                record.addProperty("productName", str(product, "productName"));
                record.addProperty("productLogo", str(product, "productLogo"));
                record.addProperty("downTimestamp", System.currentTimeMillis() / 1000);
                synchronized (this) {
                    downloads.computeIfAbsent(String.valueOf(str(req, "esid")), k -> new ArrayList<>()).add(0, record);
                }
                return result(OK, "success", null);
            case "installRecord":
                List<JsonObject> mine;
                synchronized (this) {
                    mine = new ArrayList<>(downloads.getOrDefault(String.valueOf(str(req, "esid")), new ArrayList<>()));
                }
                return result(OK, "success", page(mine, req, 20));
            default:
                return result(FAIL, "unknown call " + name, null);
        }
    }

    /** Products with the defaults filled in, ordered: 1 file order, 2 lowest realRate first, 3 newest first. */
    private List<JsonObject> sorted(String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        if ("2".equals(order)) {
            list.sort(Comparator.comparingDouble(p -> Double.parseDouble(str(p, "realRate"))));
        } else if ("3".equals(order)) {
            list.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).thenComparing(p -> p.get("id").getAsInt()).reversed());
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject p : list) {
            views.add(view(p));
        }
        return views;
    }

    /** Page currentPage (1-based) of onePageCount items; a page past the end is empty. */
    private static JsonArray page(List<JsonObject> list, JsonObject req, int defaultCount) {
        int page = number(str(req, "currentPage"), 1);
        int count = number(str(req, "onePageCount"), defaultCount);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i >= 0 && i < list.size() && i < page * count; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private JsonObject product(String productId) {
        for (JsonElement e : db.getAsJsonArray("products")) {
            if (productId.equals(str(e.getAsJsonObject(), "productId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A product as the beans read it: the data file's defaults, then its own fields, without its lists. */
    private JsonObject view(JsonObject product) {
        JsonObject out = db.getAsJsonObject("defaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : product.entrySet()) {
            if (!e.getValue().isJsonArray()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** The product's own list of that name, else the data file's top-level one. */
    private JsonElement listOf(JsonObject product, String key) {
        if (product != null && product.has(key)) {
            return product.get(key);
        }
        return db.has(key) ? db.get(key) : new JsonArray();
    }

    private static JsonObject noProduct(String productId) {
        return result(FAIL, "unknown productId " + productId, null);
    }

    private static JsonObject result(int status, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out;
    }

    private static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String md5Hex(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
