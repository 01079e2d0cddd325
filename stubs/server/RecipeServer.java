/*
 * Stand-in for the recipe server, which can't be had here. Serves GET /App/nonvegrecipe/nonveg.php
 * as a JSON array of the recipe files (*.json, one object each, with name, step1, step2 and
 * img_name) in a folder, and any other file under /App/nonvegrecipe/ from that folder.
 *
 * Run: java stubs/server/RecipeServer.java [folder] [port]   (default stubs/server/recipes, 80)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class RecipeServer {

    static final String APP_PATH = "/App/nonvegrecipe/";

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args.length > 0 ? args[0] : "stubs/server/recipes");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(APP_PATH, exchange -> serve(exchange, folder));
        server.start();
        System.out.println("Recipe server stand-in on port " + port + ", serving " + folder);
    }

    static void serve(HttpExchange exchange, Path folder) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(APP_PATH.length()));
        byte[] body = file.endsWith("nonveg.php") ? feed(folder).getBytes(StandardCharsets.UTF_8)
                : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    static String feed(Path folder) throws IOException {
        List<String> items = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder).filter(f -> f.toString().endsWith(".json")).sorted()) {
            for (Path file : (Iterable<Path>) files::iterator) {
                items.add(Files.readString(file).trim());
            }
        }
        return "[" + String.join(",", items) + "]";
    }
}
