package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the app's server, on loopback: the home header, product pages and coupon links
 * from a JSON data file. Page 1 always answers its list, a page past the last code 10006.
 */
public class HomeServer {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final JsonObject mData;
    private final HttpServer mServer;

    public HomeServer(String dataFile, int port) throws IOException {
        mData = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String getUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String value = query == null ? "" : query.substring(query.indexOf('=') + 1);
        JsonElement data = path.equals("/header") ? mData.get("header") : path.equals("/coupon") ? mData.getAsJsonObject("coupons").get(value) : null;
        int code = data == null ? 404 : 200;
        if (path.equals("/products")) {
            JsonArray pages = mData.getAsJsonArray("pages");
            int page = Integer.parseInt(value);
            code = page > Math.max(pages.size(), 1) ? 10006 : 200;
            if (code == 200) {
                data = new JsonObject();
                ((JsonObject) data).add("productInfos", pages.isEmpty() ? new JsonArray() : pages.get(page - 1));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.add("data", data);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
