/*
 * A stand-in for the game's scorecard server, which is not part of this project: it keeps, for
 * as long as it runs, the names and scores sent to it, and answers the ten best from them.
 * Run: java stubs/ScorecardServer.java [port]   (port 8190 by default, on loopback)
 *
 * GET  /scorecard   the ten best, a line each, "name TAB score", best first
 * POST /scorecard   one line "name TAB score": 200 when taken, 400 when the name is empty or
 *                   the score is not a whole number of zero or more
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ScorecardServer {
    private static final List<String[]> entries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8190;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/scorecard", ScorecardServer::handle);
        server.start();
        System.out.println("scorecard stand-in on port " + port);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        StringBuilder body = new StringBuilder();
        if ("POST".equals(exchange.getRequestMethod())) {
            String line = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            String[] parts = line.split("\t");
            if (parts.length == 2 && !parts[0].trim().isEmpty() && parts[1].matches("\\d{1,9}")) {
                entries.add(new String[] { parts[0].trim(), parts[1] });
                entries.sort(Comparator.comparingInt((String[] e) -> -Integer.parseInt(e[1])));
                body.append("OK\n");
            } else {
                status = 400;
                body.append("name TAB score expected\n");
            }
        } else {
            for (int i = 0; i < entries.size() && i < 10; i++) {
                body.append(entries.get(i)[0]).append('\t').append(entries.get(i)[1]).append('\n');
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
