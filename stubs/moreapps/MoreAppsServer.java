/*
 * Stand-in for the more-apps feed server at apps.example, which can't be had here.
 * POST /more-apps/json.php with categoryName=<category> answers {"frontlink":[{"logo":...,"link_path":...}]}
 * with the apps of that category in apps.tsv; GET /more-apps/logos/<file> serves a logo from logos/.
 * Run from the project's folder as root: java stubs/moreapps/MoreAppsServer.java (port 80 on
 * 127.0.0.1; the hosts file beside it maps apps.example there for the tests' JVM).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {

    private static final Path DIR = Paths.get("stubs", "moreapps");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/more-apps/json.php", MoreAppsServer::feed);
        server.createContext("/more-apps/logos/", MoreAppsServer::logo);
        server.start();
        System.out.println("More-apps stand-in listening on 127.0.0.1:80");
    }

    private static void feed(HttpExchange exchange) throws IOException {
        String category = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && URLDecoder.decode(keyValue[0], "UTF-8").equals("categoryName")) {
                category = URLDecoder.decode(keyValue[1], "UTF-8");
            }
        }
        StringBuilder json = new StringBuilder("{\"frontlink\":[");
        for (String line : Files.readAllLines(DIR.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            String[] app = line.split("\t");
            if (!line.startsWith("#") && app.length == 3 && app[0].equals(category)) {
                if (json.charAt(json.length() - 1) == '}') {
                    json.append(',');
                }
                json.append("{\"logo\":\"").append(quote(app[1]))
                        .append("\",\"link_path\":\"").append(quote(app[2])).append("\"}");
            }
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void logo(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("logos").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
