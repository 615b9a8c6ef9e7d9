package se.draratia.thegame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: finding the program's frames and widgets, waiting, and the highscore stand-in.
 */
class Ui {
	static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

	/** One of Game's own fields, which the tests read and set as the game loop does. */
	static Field gameField(String name) {
		try {
			Field field = Game.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	static void await(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	static <T extends Frame> List<T> showing(Class<T> type) {
		List<T> shown = new ArrayList<T>();
		for (Frame f : Frame.getFrames())
			if (type.isInstance(f) && f.isShowing())
				shown.add(type.cast(f));
		return shown;
	}

	static <T extends Frame> T frame(Class<T> type) throws InterruptedException {
		await(() -> !showing(type).isEmpty(), 15000);
		return showing(type).get(0);
	}

	/** Ends the run loop of every open menu frame and closes it. */
	static void closeAll() {
		for (Frame f : Frame.getFrames()) {
			if (f instanceof FullScreenFrame)
				((FullScreenFrame) f).running = false;
			f.dispose();
		}
	}

	/** Ends the running game as Esc does, and closes the main menu it opens then. */
	static void endGame() throws Exception {
		Field running = gameField("running");
		// Again until it ends, in case the game had not yet started its loop.
		await(() -> {
			try {
				running.set(null, false);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
			return !showing(MainMenu.class).isEmpty();
		}, 15000);
		closeAll();
	}

	/** Starts stubs/HighscoreServer.java on a free port and points ConnectPHP at it. */
	static Process startHighscoreServer() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Process server = new ProcessBuilder(JAVA, "stubs/HighscoreServer.java", "" + port).inheritIO().start();
		String url = "http://127.0.0.1:" + port + "/highscore";
		System.setProperty(ConnectPHP.URL_PROPERTY, url);
		await(() -> {
			try {
				return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
			} catch (Exception e) {
				return false;
			}
		}, 30000);
		return server;
	}
}
