// Stand-in for the version server: answers GET /version with the version name and ads flag given
// on its command line, as JSON, on the port of the app's base_url (res/values/strings.xml).
// Start: java stubs/server/VersionServer.java NAME ADS
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class VersionServer {
    public static final int PORT = 8088;

    public static HttpServer start(String name, boolean ads) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        byte[] body = ("{\"name\":\"" + name + "\",\"ads\":" + ads + "}").getBytes(StandardCharsets.UTF_8);
        server.createContext("/version", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args[0], Boolean.parseBoolean(args[1]));
        System.out.println("Version server on http://localhost:" + PORT + "/version");
    }
}
