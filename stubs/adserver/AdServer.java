// Stand-in for the ad server, which these machines can't reach: the JDK's HTTP server on
// 127.0.0.1. Init answers the configs it was given, a pixel token derived from the device id and
// send_geo_location; register, serve and track echo the request's body; any other path is 404.
// Runs by itself: java stubs/adserver/AdServer.java [key=value ...]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer {
    public static final String INIT_PATH = "/adkit/v2/init";
    private static final List<String> ECHO_PATHS =
            List.of("/adkit/v1/register", "/adkit/v3/get", "/adtracker/adkit/v2/track");
    private static final Pattern DEVICE_ID = Pattern.compile("\"device_id\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer server;
    private final Map<String, String> configs;
    private final boolean sendGeoLocation;

    /** Serves on a free port of 127.0.0.1; send_geo_location among the configs goes on its own. */
    public AdServer(Map<String, String> configs) throws IOException {
        this.configs = new LinkedHashMap<>(configs);
        this.sendGeoLocation = Boolean.parseBoolean(this.configs.remove("send_geo_location"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals(INIT_PATH)) {
            Matcher deviceId = DEVICE_ID.matcher(body);
            String token = pixelToken(deviceId.find() ? deviceId.group(1) : "");
            StringJoiner entries = new StringJoiner(",", "{", "}");
            configs.forEach((key, value) -> entries.add(quote(key) + ":" + quote(value)));
            answer(exchange, 200, "{\"configs\":" + entries + ",\"pixel_token\":" + quote(token)
                    + ",\"send_geo_location\":" + sendGeoLocation + "}");
        } else if (ECHO_PATHS.contains(path)) {
            answer(exchange, 200, body);
        } else {
            answer(exchange, 404, "");
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first 16 hex digits of the device id's SHA-256. */
    static String pixelToken(String deviceId) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash, 0, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        Map<String, String> configs = new LinkedHashMap<>();
        for (String arg : args) {
            String[] keyValue = arg.split("=", 2);
            configs.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        System.out.println("AdServer on " + new AdServer(configs).url(INIT_PATH));
    }
}
