package se.draratia.thegame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the highscore server over HTTP. Its address is the system property highscore.url.
 */
public class ConnectPHP {
	public static final String URL_PROPERTY = "highscore.url";
	public static final String DEFAULT_URL = "http://localhost:8080/highscore";

	private URL getUrl() throws MalformedURLException {
		return new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL));
	}

	/**
	 * @return the top ten, best first, one line "name score" each.
	 */
	public BufferedReader getHighscore() throws IOException {
		return new BufferedReader(new InputStreamReader(getUrl().openStream(), StandardCharsets.UTF_8));
	}

	/**
	 * Sends a score. A server that can't be reached is reported on the console.
	 */
	public void setHighscore(String name, int score) throws MalformedURLException {
		URL url = getUrl();
		String body = "name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&score=" + score;
		try {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				System.out.println("The highscore server refused the score: " + connection.getResponseCode());
			}
		} catch (IOException e) {
			System.out.println("Could not reach the highscore server at " + url + ": " + e);
		}
	}
}
