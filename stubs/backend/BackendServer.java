/*
 * Stand-in for the app's web backend at AppConfig.baseUrl, which can't be had here. A small HTTP
 * server whose answers come from its data file (apps.json beside it) and whose photos are the
 * files in photos/:
 *   POST app-android/checkapp  (multipart name_package) -> status, pesan, id_version, download
 *   GET  app-android/listandroid                        -> the apps: name_app, download,
 *                                                          date_update, version, photo (url)
 *   GET  photos/<file>                                  -> the image file
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Pattern NAME_PACKAGE =
            Pattern.compile("name=\"name_package\"[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    private final File dataDir;
    private final HttpServer server;

    private BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app-android/checkapp", this::checkApp);
        server.createContext("/app-android/listandroid", this::listApps);
        server.createContext("/photos/", this::photo);
        server.start();
    }

    /**
     * Serves dataDir on the loopback port given (0 picks a free one).
     */
    public static BackendServer start(File dataDir, int port) throws IOException {
        return new BackendServer(dataDir, port);
    }

    /**
     * The base address, ending in "/", that AppConfig.baseUrl takes.
     */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray apps() throws IOException {
        String json = new String(Files.readAllBytes(new File(dataDir, "apps.json").toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonArray();
    }

    private void checkApp(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Matcher matcher = NAME_PACKAGE.matcher(body);
        String namePackage = matcher.find() ? matcher.group(1).trim() : "";

        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("pesan", "Package " + namePackage + " is not registered");
        for (JsonElement element : apps()) {
            JsonObject app = element.getAsJsonObject();
            if (app.get("name_package").getAsString().equals(namePackage)) {
                answer.addProperty("status", "1");
                answer.addProperty("pesan", app.get("pesan").getAsString());
                answer.addProperty("id_version", app.get("id_version").getAsString());
                answer.addProperty("download", app.get("download").getAsString());
            }
        }
        sendJson(exchange, answer);
    }

    private void listApps(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : apps()) {
            JsonObject app = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String field : new String[]{"name_app", "download", "date_update", "version"}) {
                item.addProperty(field, app.get(field).getAsString());
            }
            item.addProperty("photo", url() + "photos/" + app.get("photo").getAsString());
            list.add(item);
        }
        sendJson(exchange, list);
    }

    private void photo(HttpExchange exchange) throws IOException {
        File file = new File(new File(dataDir, "photos"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
