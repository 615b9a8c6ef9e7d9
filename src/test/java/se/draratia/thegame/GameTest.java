/*
 * Drives a full Game window through its intro, waves, pause keys, cheats and game-over path. Each
 * test waits on the game's state and feeds keys straight to its listeners. Every test starts from
 * a fresh Game, built on the event thread after input is reset, and waits until the window shows
 * and the loop runs. Ui.endGame afterwards stops the loop and closes the main menu it opens, so no
 * frames carry over to the next test. Private Game fields such as waveNumber, score and paused are
 * read and written by reflection, and static state in Entity, MusicHandler and InformationText is
 * checked directly.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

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
		// Done before the Game is built, so key states that an earlier test set, such as those
		// cheat holds, are reset before the new game reads them.
		InputHandler.reset();
		// invokeAndWait builds the frame on the event thread and returns only once game is
		// assigned, so await below never sees null.
		SwingUtilities.invokeAndWait(() -> game = new Game());
		// Both checks are needed: the window can be showing before isRunning turns true, and a
		// test that acts earlier would race the loop.
		Ui.await(() -> game.isShowing() && Game.isRunning(), 15000);
	}

	@AfterEach
	void end() throws Exception {
		// Runs even after a failed test, so no game loop or main menu is left open for the next
		// one.
		Ui.endGame();
	}

	private Object get(String name) {
		try {
			return Ui.gameField(name).get(game);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private void set(String name, Object value) {
		try {
			Ui.gameField(name).set(game, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private int wave() {
		return (int) get("waveNumber");
	}

	/**
	 * Copies Entity.entities first, because the game loop changes the list while the stream runs
	 * and streaming it directly could throw ConcurrentModificationException.
	 */
	private <T> List<T> onField(Class<T> type) {
		return new ArrayList<Entity>(Entity.entities).stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/** Sends a key to the game's own key listener, as the keyboard does. */
	private void key(int id, int code) {
		KeyEvent event = new KeyEvent(game, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : game.getKeyListeners()) {
			// Any id other than KEY_PRESSED is delivered as a release.
			if (id == KeyEvent.KEY_PRESSED)
				l.keyPressed(event);
			else
				l.keyReleased(event);
		}
	}

	@Test
	void theIntroWaitsForSpaceThenWaveOneSendsSixSnakesFromTheSides() throws Exception {
		// The game window is expected to fill the whole screen.
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), SwingUtilities.getWindowAncestor(game).getSize());
		Ui.await(() -> (boolean) get("waitForStart"), 10000);
		assertEquals(InformationText.GAME_START_INFO, InformationText.getString());
		// The 2.5 s wait checks that the first wave doesn't start by itself while the game waits
		// for Space.
		Thread.sleep(2500);
		assertEquals(0, wave());
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		Ui.await(() -> wave() == 1 && onField(Snake.class).size() == 6, 5000);
		List<Snake> snakes = onField(Snake.class);
		for (Snake snake : snakes)
			assertTrue(snake.getxPos() < 0 || snake.getxPos() > Game.WIDTH);
		assertEquals(InformationText.PUNCH_ATTACK_INFO, InformationText.getString());
	}

	@Test
	void aBossWaveSwitchesToTheBossMusicUntilTheBossDies() throws Exception {
		set("waveNumber", 11);
		// Zeroes waveTimer on each 20 ms poll until the wave number reads 12, the boss wave.
		Ui.await(() -> {
			set("waveTimer", 0);
			return wave() == 12;
		}, 5000);
		// MusicHandler.play holds one flag per track, indexed by the music constants, and only one
		// of boss and main music may be on.
		Ui.await(() -> MusicHandler.play[MusicHandler.BOSS_MUSIC] && !MusicHandler.play[MusicHandler.MAIN_MUSIC], 2000);
		onField(BossMonster.class).get(0).setHealth(0);
		Ui.await(() -> !MusicHandler.play[MusicHandler.BOSS_MUSIC] && MusicHandler.play[MusicHandler.MAIN_MUSIC], 2000);
	}

	@Test
	void releasingPOrEscPausesAndResumesAndEscWhilePausedEndsTheGame() throws Exception {
		// Pause toggles on key release: P pauses here, and releasing Esc below resumes.
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_P);
		Ui.await(() -> (boolean) get("paused"), 2000);
		int score = (int) get("scoreCounter");
		Thread.sleep(300);
		// The score must not change over 300 ms while paused.
		assertEquals(score, (int) get("scoreCounter"));
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE);
		Ui.await(() -> !(boolean) get("paused"), 2000);
		// An Esc press while not paused must leave the game running.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE);
		Thread.sleep(300);
		assertTrue(Game.isRunning());
		key(KeyEvent.KEY_RELEASED, KeyEvent.VK_ESCAPE);
		// The release pauses again, and this press, made while paused, ends the game and opens the
		// main menu.
		key(KeyEvent.KEY_PRESSED, KeyEvent.VK_ESCAPE);
		Ui.frame(MainMenu.class);
		assertFalse(game.isDisplayable());
	}

	@Test
	void gameOverFadesThenOpensTheScoreSubmissionThenTheMainMenu() throws Exception {
		set("score", 50);
		Entity.getPlayer().setHealth(0);
		ScoreSubmitter form = Ui.frame(ScoreSubmitter.class);
		// The fade counter must already be at 1000 when the score form shows, so the form comes
		// only after the fade.
		assertEquals(1000, (int) get("gameOverFadeCounter"));
		// Button 1 is the form's skip button, which HighscoreTest shows sends nothing.
		SwingUtilities.invokeAndWait(() -> Ui.find(form.panel, RolloverButton.class).get(1).doClick());
		Ui.frame(MainMenu.class);
	}

	/**
	 * Sets both keys in InputHandler until done holds, then clears them so they are not still held
	 * during later steps.
	 */
	private void cheat(int first, int second, BooleanSupplier done) throws Exception {
		InputHandler.setState(first, true);
		InputHandler.setState(second, true);
		Ui.await(done, 5000);
		InputHandler.setState(first, false);
		InputHandler.setState(second, false);
	}

	@Test
	void theCheatKeysWorkAndAGameWithACheatSubmitsNoScore() throws Exception {
		cheat(KeyEvent.VK_Q, KeyEvent.VK_O, () -> !onField(HealthPack.class).isEmpty());
		cheat(KeyEvent.VK_A, KeyEvent.VK_L, () -> AttackHandler.IsAvalible(AttackHandler.PUNCH) && AttackHandler.IsAvalible(AttackHandler.EXPLOTION)
				&& AttackHandler.IsAvalible(AttackHandler.CHAIN_LIGHTNING) && AttackHandler.IsAvalible(AttackHandler.REPAIR));
		cheat(KeyEvent.VK_S, KeyEvent.VK_K, () -> wave() == 1 && onField(Snake.class).size() == 6);
		set("score", 50);
		// Since a cheat was used, the spaceship's death must lead straight to the main menu
		// without the score form.
		Entity.getBase().setHealth(0);
		Ui.frame(MainMenu.class);
		assertTrue(Ui.showing(ScoreSubmitter.class).isEmpty());
	}

	@Test
	void whenTheSpaceshipDiesEveryEntityIsGoneWithinTheFade() throws Exception {
		Entity.getBase().setHealth(0);
		Ui.await(() -> !Game.isRunning(), 10000);
		// Once the loop has ended, no entity may be left on the field.
		assertTrue(Entity.entities.isEmpty());
	}
}
