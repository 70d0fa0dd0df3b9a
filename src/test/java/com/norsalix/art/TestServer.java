/*
 * Starts one HTTP server per JVM through StandInServer, serving files under stubs/server/data, and
 * publishes its base URL in the app.base_url system property. Later calls reuse the running server
 * and return that property.
 */
package com.norsalix.art;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import standin.StandInServer;

/** One stand-in server per test JVM; the app's base-URL setting points at it. */
public final class TestServer {
    private static HttpServer server;

    private TestServer() {}

    public static synchronized String start() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = StandInServer.start(0, Paths.get("stubs/server/data"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.base_url", StandInServer.baseUrl(server));
        }
        return System.getProperty("app.base_url");
    }
}
