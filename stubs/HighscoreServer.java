/*
 * Stand-in for the game's highscore server, which can't be had. It keeps the scores sent to it in
 * memory, for as long as it runs. Start it with: java stubs/HighscoreServer.java [port]
 *
 * GET  /highscore  the top ten, best first, one line "name score" each
 * POST /highscore  a form "name=...&score=..." adds a score
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HighscoreServer {
	private static final int TOP = 10;
	private static final List<Map.Entry<String, Integer>> scores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/highscore", HighscoreServer::handle);
		server.start();
		System.out.println("Highscore stand-in listening on http://localhost:" + port + "/highscore");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		StringBuilder answer = new StringBuilder();
		if ("POST".equals(exchange.getRequestMethod())) {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2)
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			try {
				String name = form.get("name");
				int score = Integer.parseInt(form.get("score"));
				if (name == null || name.isBlank())
					throw new IllegalArgumentException();
				synchronized (scores) {
					scores.add(Map.entry(name, score));
				}
			} catch (RuntimeException e) {
				status = 400;
			}
		} else {
			synchronized (scores) {
				scores.stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(TOP)
						.forEach(e -> answer.append(e.getKey()).append(' ').append(e.getValue()).append('\n'));
			}
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
