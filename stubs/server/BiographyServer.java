// Stands in for the artist biography web service: GET /biography/{artist}/{lang} answers with the file {artist}.{lang}.txt of its folder.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class BiographyServer {
    /** Starts the server on a free loopback port, answering from the files in the folder, and returns its base URL. */
    public static String start(File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/biography/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            File text = parts.length == 4 ? new File(folder, parts[2] + "." + parts[3] + ".txt") : null;
            byte[] body = text != null && text.isFile() ? Files.readAllBytes(text.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }
}
