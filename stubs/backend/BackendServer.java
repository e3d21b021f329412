/*
 * Replacement for the app's backend (ASP.NET handlers under /hander/ and images under /upload/),
 * which can't be had here. It serves the same paths on 127.0.0.1 over the data in data.json beside
 * it, whatever host a request names, so the app's own URLs reach it through the JVM's
 * http.proxyHost/http.proxyPort setting. Answers are {"state":"0","list":[...]}, or state "1" with
 * no rows when nothing matches.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    /** Every item row carries these columns; the ones an item doesn't fill are empty. */
    private static final String[] ITEM_COLUMNS = {"g_id", "g_img", "g_name", "g_describe", "g_chengpinmon",
            "g_typenamet", "g_zhichcheng", "g_typenameo", "g_sccj", "g_danwei", "g_content", "g_beizhu",
            "g_otherbz", "g_yyts"};
    private static final int DRUG_TYPE = 27;

    private final HttpServer server;
    private final JSONObject data;

    private BackendServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static BackendServer start() throws IOException {
        try {
            JSONObject data = new JSONObject(new String(read(BackendServer.class.getResourceAsStream("data.json")),
                    StandardCharsets.UTF_8));
            final BackendServer backend = new BackendServer(
                    HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), data);
            backend.server.createContext("/", exchange -> backend.handle(exchange));
            backend.server.start();
            return backend;
        } catch (JSONException e) {
            throw new IOException("data.json: " + e.getMessage(), e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                InputStream image = BackendServer.class.getResourceAsStream(path.substring(1));
                send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : read(image));
                return;
            }
            Map<String, String> form = parseForm(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONArray rows = query(path, form);
            if (rows == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            JSONObject answer = new JSONObject().put("state", rows.length() > 0 ? "0" : "1").put("list", rows);
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rows that a handler answers with, or null for a path that isn't served. */
    private JSONArray query(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/hander/dyf_index.ashx":
                return data.getJSONArray("banners");
            case "/hander/dyf_indextype.ashx":
                return data.getJSONArray("categories");
            case "/hander/dyf_druglist.ashx":
                return page(items(form.get("tc_id"), form.get("o_id"), null, null), form);
            case "/hander/dyf_druginfo.ashx":
                return items(null, null, String.valueOf(form.get("g_id")), null);
            case "/hander/dyf_search.ashx":
                return page(items(String.valueOf(DRUG_TYPE), null, null, form.get("tc_name")), form);
            case "/hander/dyf_pharmacymap.ashx":
                return businesses(form.get("b_city"));
            default:
                return null;
        }
    }

    /**
     * Items of a type, category, id and name keyword; a null filter, or an empty type or category,
     * matches all.
     */
    private JSONArray items(String typeId, String categoryId, String id, String keyword) throws JSONException {
        JSONArray all = data.getJSONArray("items");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (matches(item.optString("tc_id"), typeId) && matches(item.optString("o_id"), categoryId)
                    && (id == null || id.equals(item.optString("g_id")))
                    && (keyword == null || item.optString("g_name").contains(keyword))) {
                JSONObject row = new JSONObject();
                for (String column : ITEM_COLUMNS) {
                    row.put(column, item.optString(column));
                }
                rows.put(row);
            }
        }
        return rows;
    }

    private static boolean matches(String value, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private JSONArray businesses(String city) throws JSONException {
        JSONArray all = data.getJSONArray("businesses");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("b_city").equals(city)) {
                rows.put(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** Page PageIndex (from 1) of PageSize rows. */
    private static JSONArray page(JSONArray rows, Map<String, String> form) throws JSONException {
        int index = number(form.get("PageIndex"), 1);
        int size = number(form.get("PageSize"), 10);
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, (index - 1) * size); i < rows.length() && page.length() < size; i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}
