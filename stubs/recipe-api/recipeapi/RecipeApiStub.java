/*
 * Stand-in for the recipe web API, an outside server that can't be had here. It answers the app's
 * POST search (form fields keyword, num, start) and detail (form field id) on 127.0.0.1 from its own
 * small data file, recipes.json beside it, in the shape the app reads:
 * {"status": 0, "msg": "ok", "result": …}, or a nonzero status with a "msg" when nothing matches.
 * start() runs it once per JVM and points the app's setting recipe.api at it.
 */
package recipeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecipeApiStub {
    private static HttpServer server;

    private RecipeApiStub() {
    }

    /**
     * Starts the stub on a free port, or on the port recipe.api already names, and sets recipe.api.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String address = System.getProperty("recipe.api");
        int port = address == null ? 0 : Integer.parseInt(address.replaceAll(".*:(\\d+)/.*", "$1"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/recipe/search", RecipeApiStub::handle);
        server.createContext("/recipe/detail", RecipeApiStub::handle);
        server.start();
        System.setProperty("recipe.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/recipe");
    }

    /**
     * Stops the stub; start() brings it back on the same port.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (InputStream data = RecipeApiStub.class.getResourceAsStream("/recipes.json")) {
            Map<String, String> form = form(exchange);
            boolean search = exchange.getRequestURI().getPath().endsWith("/search");
            String keyword = form.getOrDefault("keyword", "");
            JSONArray recipes = new JSONObject(new String(data.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("list");
            JSONArray found = new JSONArray();
            for (int i = 0; i < recipes.length(); i++) {
                JSONObject recipe = recipes.getJSONObject(i);
                if (search ? !keyword.isEmpty() && recipe.getString("name").contains(keyword)
                        : recipe.getString("id").equals(form.get("id"))) {
                    found.put(recipe);
                }
            }
            Object result;
            if (search) {
                int num = Integer.parseInt(form.getOrDefault("num", "10"));
                JSONArray page = new JSONArray();
                for (int i = Integer.parseInt(form.getOrDefault("start", "0")); i < found.length() && page.length() < num; i++) {
                    page.put(found.get(i));
                }
                result = page.length() == 0 ? null : new JSONObject().put("num", found.length()).put("list", page);
            } else {
                result = found.length() == 0 ? null : found.get(0);
            }
            JSONObject body = result == null ? new JSONObject().put("status", 205).put("msg", "没有信息")
                    : new JSONObject().put("status", 0).put("msg", "ok").put("result", result);
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
