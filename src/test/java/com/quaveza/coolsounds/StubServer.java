package com.quaveza.coolsounds;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the publisher's server (the more-apps term and the cross-promo list with its
 * images): serves the folder stubs/server at ADDRESS, on loopback only, and records each path asked.
 */
public class StubServer {

    public static final String ADDRESS = "http://127.0.0.1:8089/";
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;

    public static void start() throws Exception {
        requests.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            File file = new File("stubs/server", path);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void stop() {
        if (server != null) server.stop(0);
        server = null;
    }
}
