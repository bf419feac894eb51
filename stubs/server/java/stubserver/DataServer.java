package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers, which can't be had here: the data API (under /data/: channel counts,
 * info, analytics, search, channel lists, in the {"success":true,"data":...} envelope), the promotions API
 * (under /offers/api/) and the image hosts (under /images/: each channel's avatar.png and banner.png that its
 * answers name, a plain PNG in the channel's colour, and random/background.png, the fullscreen counter's stock
 * background, a plain PNG of a new random colour on every request). It answers from its own data file,
 * stubserver/data.json, on a loopback port; each count request moves that channel's count by its step. An
 * unknown channel or image gets 404.
 *
 * Run it alone with {@code main} (see README); tests start it themselves.
 */
public final class DataServer {
    private final HttpServer server;
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final JsonArray promoted;
    private final String base;
    private volatile int failWith;

    public DataServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + port;
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(
                DataServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement c : data.getAsJsonArray("channels")) {
            channels.put(c.getAsJsonObject().get("id").getAsString(), c.getAsJsonObject());
        }
        promoted = data.getAsJsonArray("promoted");
        server.createContext("/", this::handle);
    }

    public DataServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers every later request with this HTTP status (0: answer normally again). */
    public void failWith(int status) {
        failWith = status;
    }

    /** The count that the next count request starts from. */
    public synchronized int subscribers(String id) {
        return channels.get(id).get("subscribers").getAsInt();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            if (failWith != 0) {
                send(exchange, failWith, "{\"success\":false}");
            } else if (path.startsWith("/offers/api/promotions")) {
                JsonObject results = new JsonObject();
                results.add("promoted", withServer(promoted));
                JsonObject body = new JsonObject();
                body.addProperty("status_code", 200);
                body.add("results", results);
                send(exchange, 200, body.toString());
            } else if (path.startsWith("/images/")) {
                byte[] png = image(path.substring("/images/".length()));
                if (png == null) {
                    send(exchange, 404, "");
                } else {
                    send(exchange, 200, "image/png", png);
                }
            } else if (path.startsWith("/data/")) {
                JsonElement data = answer(path.substring("/data/".length()));
                if (data == null) {
                    send(exchange, 404, "{\"success\":false}");
                } else {
                    JsonObject body = new JsonObject();
                    body.addProperty("success", true);
                    body.add("data", data);
                    send(exchange, 200, body.toString());
                }
            } else {
                send(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"success\":false}");
        }
    }

    /** The payload for one data API path, or null for 404. */
    private synchronized JsonElement answer(String path) {
        String[] parts = path.split("/", 3);
        String what = parts.length > 1 ? parts[0] + "/" + parts[1] : parts[0];
        String arg = parts.length > 2 ? parts[2] : parts.length > 1 ? parts[1] : "";
        if (what.equals("channel/search")) {
            JsonArray found = new JsonArray();
            String query = arg.toLowerCase(Locale.ROOT);
            for (JsonObject c : channels.values()) {
                if (c.get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    JsonObject snippet = snippet(c);
                    snippet.addProperty("channelId", c.get("id").getAsString());
                    JsonObject item = new JsonObject();
                    item.add("snippet", snippet);
                    found.add(item);
                }
            }
            return found;
        }
        if (what.equals("channel/list")) {
            JsonArray list = new JsonArray();
            for (String id : arg.split(",")) {
                JsonObject c = channels.get(id);
                if (c == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("name", c.get("title").getAsString());
                item.addProperty("thumbSmall", url(c, "avatar"));
                item.addProperty("thumbBig", url(c, "avatar"));
                item.addProperty("count", c.get("subscribers").getAsInt());
                list.add(item);
            }
            return list;
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        JsonObject c = channels.get(id);
        if (c == null) return null;
        switch (path.substring(0, path.lastIndexOf('/') + 1)) {
            case "channel/subscribercount/": return count(c);
            case "channel/info/": return info(c);
            case "analytics/": return c.has("history") ? analytics(c) : null;
            default: return null;
        }
    }

    /** A plain PNG for "{channel id}/avatar.png" or "/banner.png" in the channel's colour, or for "random/background.png"; null for 404. */
    private byte[] image(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length != 2) return null;
        if (parts[0].equals("random") && parts[1].equals("background.png")) {
            return png(192, 108, ThreadLocalRandom.current().nextInt(0x1000000));
        }
        JsonObject c = channels.get(parts[0]);
        if (c == null) return null;
        int colour = Integer.parseInt(c.get("color").getAsString().substring(1), 16);
        switch (parts[1]) {
            case "avatar.png": return png(64, 64, colour);
            case "banner.png": return png(320, 80, colour);
            default: return null;
        }
    }

    private static byte[] png(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonObject count(JsonObject c) {
        int count = c.get("subscribers").getAsInt() + c.get("step").getAsInt();
        c.addProperty("subscribers", count);
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        data.addProperty("isHidden", c.get("hidden").getAsBoolean());
        return data;
    }

    private JsonObject info(JsonObject c) {
        JsonObject statistics = new JsonObject();
        statistics.addProperty("viewCount", c.get("views").getAsString());
        statistics.addProperty("commentCount", c.get("comments").getAsString());
        statistics.addProperty("subscriberCount", c.get("subscribers").getAsString());
        statistics.addProperty("hiddenSubscriberCount", c.get("hidden").getAsBoolean());
        statistics.addProperty("videoCount", c.get("videos").getAsString());
        JsonObject channel = new JsonObject();
        channel.addProperty("title", c.get("title").getAsString());
        channel.addProperty("description", c.get("description").getAsString());
        channel.add("featuredChannelsUrls", c.get("featured"));
        JsonObject image = new JsonObject();
        image.addProperty("bannerImageUrl", url(c, "banner"));
        image.addProperty("bannerMobileExtraHdImageUrl", url(c, "banner"));
        JsonObject branding = new JsonObject();
        branding.add("channel", channel);
        branding.add("image", image);
        JsonObject item = new JsonObject();
        item.addProperty("id", c.get("id").getAsString());
        item.add("snippet", snippet(c));
        item.add("statistics", statistics);
        item.add("brandingSettings", branding);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    private JsonObject snippet(JsonObject c) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", url(c, "avatar"));
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumbnail);
        thumbnails.add("medium", thumbnail);
        thumbnails.add("high", thumbnail);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", "2015-03-01T12:00:00Z");
        snippet.addProperty("customUrl", c.get("customUrl").getAsString());
        snippet.addProperty("title", c.get("title").getAsString());
        snippet.addProperty("description", c.get("description").getAsString());
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    /** Daily gains from the data file, oldest first, dated up to today; totals end at the current figures. */
    private JsonObject analytics(JsonObject c) {
        JsonObject history = c.getAsJsonObject("history");
        JsonObject data = new JsonObject();
        data.add("dailySubs", series(history.getAsJsonArray("dailySubs"), false, null));
        data.add("dailyViews", series(history.getAsJsonArray("dailyViews"), false, null));
        data.add("totalSubs", series(history.getAsJsonArray("dailySubs"), true, c.get("subscribers").getAsBigInteger()));
        data.add("totalViews", series(history.getAsJsonArray("dailyViews"), true, c.get("views").getAsBigInteger()));
        return data;
    }

    private static JsonArray series(JsonArray daily, boolean totals, BigInteger last) {
        JsonArray values = new JsonArray();
        LocalDate today = LocalDate.now();
        BigInteger total = last;
        String[] out = new String[daily.size()];
        for (int i = daily.size() - 1; i >= 0; i--) {
            out[i] = totals ? total.toString() : daily.get(i).getAsString();
            if (totals) total = total.subtract(daily.get(i).getAsBigInteger());
        }
        for (int i = 0; i < out.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("date", today.minusDays(out.length - 1 - i).toString());
            v.addProperty("value", out[i]);
            values.add(v);
        }
        return values;
    }

    private String url(JsonObject c, String key) {
        return c.get(key).getAsString().replace("{server}", base);
    }

    private JsonArray withServer(JsonArray array) {
        return new Gson().fromJson(array.toString().replace("{server}", base), JsonArray.class);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** Runs the server on the port given (the build's stub.server.port) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "18089");
        new DataServer(port).start();
        System.out.println("stand-in data server on http://localhost:" + port + "/data/, /offers/api/ and /images/");
    }
}
