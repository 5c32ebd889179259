// Stands in for the artist biography web service: GET /biography/{artist}/{lang} answers from its own data.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class BiographyServer {
    private static final Map<String, String> BIOGRAPHIES = Map.of(
            "/biography/Band/en", "Band is a rock band.",
            "/biography/Band/de", "Band ist eine Rockband.");

    /** Starts the server on a free loopback port and returns its base URL. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String biography = BIOGRAPHIES.get(exchange.getRequestURI().getPath());
            byte[] body = biography == null ? new byte[0] : biography.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(biography == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }
}
