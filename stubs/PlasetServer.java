// Stand-in for the plaset server, which can't be had here: answers POST <base>/plaset2b/_pull as
// the app expects. JDK only; run it on its own: java stubs/PlasetServer.java <port> <plaset file>
// (port 0 takes a free one). The plaset is read from the file on each request, and its id is a
// hash of the file, so it changes when the file does. A request whose stream.id is that id gets a
// plaset-extend; any other gets a plaset-reset carrying the plaset.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlasetServer {
    /** Seconds until the app should pull again. */
    static final int TTP_SECONDS = 3600;
    static final Pattern STREAM_ID = Pattern.compile("\"stream\"\\s*:\\s*\\{[^}]*?\"id\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        Path plasetFile = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            try {
                if ("POST".equals(exchange.getRequestMethod())
                        && exchange.getRequestURI().getPath().endsWith("/plaset2b/_pull")) {
                    String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    respond(exchange, 200, pull(request, new String(Files.readAllBytes(plasetFile), StandardCharsets.UTF_8)));
                } else {
                    respond(exchange, 404, "{\"status\":\"error\"}");
                }
            } catch (Exception e) {
                e.printStackTrace();
                respond(exchange, 500, "{\"status\":\"error\"}");
            }
        });
        server.start();
        System.out.println("Plaset server listening on port " + server.getAddress().getPort() + ", serving " + plasetFile);
    }

    static String pull(String request, String plaset) throws NoSuchAlgorithmException {
        String id = new BigInteger(1, MessageDigest.getInstance("SHA-256")
                .digest(plaset.getBytes(StandardCharsets.UTF_8))).toString(16).substring(0, 16);
        Matcher streamId = STREAM_ID.matcher(request);
        String topic;
        if (streamId.find() && streamId.group(1).equals(id)) {
            topic = "\"plaset-extend\":{\"ttp\":" + TTP_SECONDS + "}";
            System.out.println("Pull with current plaset " + id + ": extend");
        } else {
            String body = plaset.trim();
            String inner = body.substring(body.indexOf('{') + 1, body.lastIndexOf('}')).trim();
            topic = "\"plaset-reset\":{\"ttp\":" + TTP_SECONDS + ",\"plaset\":{\"id\":\"" + id + "\""
                    + (inner.isEmpty() ? "" : "," + inner) + "}}";
            System.out.println("Pull without current plaset: reset to " + id);
        }
        return "{\"status\":\"ok\",\"data\":{\"topics\":{" + topic + "}}}";
    }

    static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
