/*
 * Runs the highscore path end to end against a local HTTP server. Ui starts the server as a
 * separate process on a free port before each test and destroys it after. Scores are sent through
 * ConnectPHP and read back with getHighscore. The Highscore page must show them as a table, and
 * ScoreSubmitter must send valid names only. The server keeps scores in memory only, so each new
 * process starts with no scores.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.io.BufferedReader;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HighscoreTest {
	private Process server;

	@BeforeEach
	void startServer() throws Exception {
		server = Ui.startHighscoreServer();
	}

	@AfterEach
	void stopServer() {
		// Destroying the process drops every score sent in the test, and closeAll then disposes
		// the frames still open.
		server.destroy();
		Ui.closeAll();
	}

	/**
	 * Reads the server's list directly, one "name score" line per entry, without going through any
	 * page.
	 */
	private List<String> sent() throws Exception {
		try (BufferedReader reader = new ConnectPHP().getHighscore()) {
			return reader.lines().collect(Collectors.toList());
		}
	}

	@Test
	void sentScoresComeBackInTheTableBestFirstTenAtMost() throws Exception {
		// Twelve scores, from 10 up to 120, so the two lowest fall outside the top ten.
		for (int i = 1; i <= 12; i++)
			new ConnectPHP().setHighscore("player" + i, i * 10);
		// A one-element array lets the event-thread lambda hand the page back.
		Highscore[] page = new Highscore[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new Highscore());
		JTable table = Ui.find(page[0].panel, JTable.class).get(0);
		assertEquals(10, table.getRowCount());
		for (int row = 0; row < 10; row++) {
			assertEquals("player" + (12 - row), table.getValueAt(row, 1));
			// Row 0 holds player12 with 120 and row 9 holds player3 with 30; column 1 is the name,
			// and column 2 the score as a string.
			assertEquals("" + (120 - row * 10), table.getValueAt(row, 2));
		}
		SwingUtilities.invokeAndWait(() -> Ui.find(page[0].panel, JButton.class).get(0).doClick());
		assertFalse(page[0].isDisplayable());
	}

	/** Opens the form as the game does on its own thread, which the form holds until it ends. */
	private Thread open(ScoreSubmitter[] form) throws Exception {
		// join(5000) later shows whether the form has released this thread.
		Thread game = new Thread(() -> new ScoreSubmitter(42));
		game.start();
		form[0] = Ui.frame(ScoreSubmitter.class);
		return game;
	}

	private void submit(ScoreSubmitter form, String name, int button) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Ui.find(form.panel, JTextField.class).get(0).setText(name);
			Ui.find(form.panel, RolloverButton.class).get(button).doClick();
		});
	}

	@Test
	void aValidNameIsSentAndEndsTheForm() throws Exception {
		ScoreSubmitter[] form = new ScoreSubmitter[1];
		Thread game = open(form);
		submit(form[0], " Krektus99 ", 0);
		game.join(5000);
		assertFalse(game.isAlive());
		// Spaces around the name must be trimmed before sending.
		assertEquals(List.of("Krektus99 42"), sent());
	}

	@Test
	void aBadNameTurnsTheHintRedAndSkipSendsNothing() throws Exception {
		ScoreSubmitter[] form = new ScoreSubmitter[1];
		Thread game = open(form);
		JLabel hint = Ui.find(form[0].panel, JLabel.class).stream().filter(l -> l.getText().startsWith("Name must")).findFirst().get();
		// Too short, a space, a symbol and 21 letters: each one must be refused.
		for (String name : new String[] {"ab", "two words", "abc!", "abcdefghijklmnopqrstu"}) {
			// Resets the hint to transparent black before each try, so the red checked next comes
			// from that name alone.
			SwingUtilities.invokeAndWait(() -> hint.setForeground(new Color(0f, 0f, 0f, 0f)));
			submit(form[0], name, 0);
			assertEquals(Color.RED, hint.getForeground(), name);
		}
		assertEquals(List.of(), sent());
		// Button 1 skips: the thread ends, but nothing reaches the server.
		submit(form[0], "Skipper", 1);
		game.join(5000);
		assertFalse(game.isAlive());
		assertEquals(List.of(), sent());
	}
}
