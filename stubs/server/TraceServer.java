// Stand-in for the trace server that the app's UserService calls (the real one can't be had): answers the form
// field "barcode" with that barcode's records from traces.tsv (barcode, name, company, time; tab-separated), as
// the JSON that BaseJson<List<Info>> reads, and an unknown or missing barcode with HTTP 404.
// Start: java stubs/server/TraceServer.java PORT [DATA_FILE]
package server;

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
import java.util.List;

public class TraceServer {
    public static final String PATH = "/zhuisu/index.php/Admin/Trace/retrospectiveToApp";

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String barcode = null;
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("barcode")) barcode = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
        }
        StringBuilder records = new StringBuilder();
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] cells = line.split("\t");
            if (cells.length < 4 || !cells[0].equals(barcode)) continue;
            if (records.length() > 0) records.append(',');
            records.append("{\"name\":").append(quote(cells[1])).append(",\"company\":").append(quote(cells[2]))
                    .append(",\"time\":").append(quote(cells[3])).append('}');
        }
        int status = records.length() > 0 ? 200 : 404;
        byte[] body = (status == 200 ? "{\"data\":[" + records + "]}" : "{\"data\":null}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "server", "traces.tsv");
        start(Integer.parseInt(args[0]), data);
        System.out.println("Trace server on http://localhost:" + args[0] + PATH);
    }
}
