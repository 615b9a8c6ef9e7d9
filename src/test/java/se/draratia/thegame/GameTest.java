package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test plays a real game, started as the main menu starts it.
 */
class GameTest {
	private Game game;

	@BeforeEach
	void start() throws Exception {
		InputHandler.reset();
		SwingUtilities.invokeAndWait(() -> game = new Game());
		Ui.await(() -> game.isShowing() && Game.isRunning(), 15000);
	}

	@AfterEach
	void end() throws Exception {
		Ui.endGame();
	}

	@Test
	void whenTheSpaceshipDiesEveryEntityIsGoneWithinTheFade() throws Exception {
		Entity.getBase().setHealth(0);
		Ui.await(() -> !Game.isRunning(), 10000);
		assertTrue(Entity.entities.isEmpty());
	}
}
