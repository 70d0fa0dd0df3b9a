// Stand-in for the app's content server: serves the files under its data folder over HTTP on 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class StandInServer {
    private StandInServer() {}

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port); returns the server. */
    public static HttpServer start(final int port, final Path dataDir) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final Path root = dataDir.toAbsolutePath().normalize();
        server.createContext("/", exchange -> {
            // A query string is not part of the file name; the path alone picks the file.
            final Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            final boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            if (found && !file.toString().matches(".*\\.(png|gif|zip|pdf|wav)$")) {
                // Text answers name their images under ${BASE_URL}, so the data holds no fixed address.
                body = new String(body, StandardCharsets.UTF_8)
                        .replace("${BASE_URL}", baseUrl(server)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type",
                    file.toString().endsWith(".json") ? "application/json"
                            : file.toString().endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The base URL the app is pointed at for a running server. */
    public static String baseUrl(final HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(final String[] args) throws IOException {
        final HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("stand-in server at " + baseUrl(server));
    }
}
