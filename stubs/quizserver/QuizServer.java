/*
 * Stand-in for the quiz server behind ConstantValues' URLs (.../taraftar/api/v1/api.php?request=...),
 * which can't be had here. It answers GET api.php with the questions of the request value (gs, fb,
 * bjk, ts) as a JSON array in MQuestion's field names, read from questions.json beside this file;
 * a request value it has no questions for gets 404. The app reaches it through the JVM's proxy
 * settings (http.proxyHost=127.0.0.1, http.proxyPort=its port), so the absolute URI arrives here.
 * Start: java -cp target/classes:<gson jar> quizserver.QuizServer PORT
 */
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class QuizServer {

    private final JsonObject questions;
    private final HttpServer server;

    /** Starts serving on the port, 0 for a free one. */
    public QuizServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                QuizServer.class.getResourceAsStream("questions.json"), StandardCharsets.UTF_8)) {
            questions = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonArray teamQuestions = null;
        if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/api.php")) {
            String request = parameter(exchange.getRequestURI().getRawQuery(), "request");
            JsonElement found = request == null ? null : questions.get(request);
            if (found != null) {
                teamQuestions = found.deepCopy().getAsJsonArray();
                for (int i = 0; i < teamQuestions.size(); i++) {
                    JsonObject question = teamQuestions.get(i).getAsJsonObject();
                    question.addProperty("id", i + 1);
                    question.addProperty("team", request);
                }
            }
        }
        byte[] body = (teamQuestions == null ? "{\"error\":\"no questions\"}" : teamQuestions.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(teamQuestions == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        QuizServer server = new QuizServer(Integer.parseInt(args[0]));
        System.out.println("Quiz server on 127.0.0.1:" + server.getPort());
    }
}
