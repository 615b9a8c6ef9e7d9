/*
 * Tests the menu pages: the main menu's buttons, Options saving on Back and the game's drawing
 * following those settings, Credits closing, and a real exit of the program in a separate JVM
 * driven by mouse clicks. Frames are found through Ui.frame, and after each test every frame is
 * disposed and any menu run loop is stopped.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MenuTest {

	@AfterEach
	void closeAll() {
		Ui.closeAll();
	}

	private void click(AbstractButton button) throws Exception {
		// invokeAndWait returns only after doClick's action listeners have run on the event
		// thread.
		SwingUtilities.invokeAndWait(button::doClick);
	}

	@Test
	void theMainMenuOpensEveryPageAndStartStartsAGame() throws Exception {
		// MainMenu's constructor doesn't return while the menu runs, so it gets its own thread,
		// which must end once Start is clicked.
		Thread menuThread = new Thread(MainMenu::new);
		menuThread.start();
		MainMenu menu = Ui.frame(MainMenu.class);
		// By index, 0 is start, 1 options, 2 highscore and 3 credits; the fifth, exit, ends the
		// program and is tested in a separate JVM below.
		List<RolloverButton> buttons = Ui.find(menu.panel, RolloverButton.class);
		assertEquals(5, buttons.size());
		click(buttons.get(1));
		Ui.frame(Options.class).dispose();
		click(buttons.get(2));
		Ui.frame(Highscore.class).dispose();
		click(buttons.get(3));
		Ui.frame(Credits.class).dispose();
		click(buttons.get(0));
		menuThread.join(5000);
		assertFalse(menu.isDisplayable());
		// Start left a game running, which must be ended before the next test.
		Ui.endGame();
	}

	/** Counts the pixels that a render call draws on an empty field. */
	private int drawn(Consumer<Graphics2D> render) {
		// A new ARGB image is fully transparent, so every pixel that is not 0 was drawn by render.
		BufferedImage image = new BufferedImage(Game.WIDTH, Game.HEIGHT, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = image.createGraphics();
		render.accept(g2d);
		g2d.dispose();
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) != 0)
					count++;
		return count;
	}

	@Test
	void backSavesTheOptionsAndTheGameFollowsThem() throws Exception {
		Settings.setShowHealthBars(true);
		Settings.setShowHelpText(true);
		Options[] page = new Options[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new Options());
		List<JCheckBox> boxes = Ui.find(page[0].panel, JCheckBox.class);
		assertTrue(boxes.get(0).isSelected() && boxes.get(1).isSelected());
		// Unticking alone must not change Settings; only Back saves.
		click(boxes.get(0));
		click(boxes.get(1));
		assertTrue(Settings.isShowHealthBars());
		click(Ui.find(page[0].panel, RolloverButton.class).get(0));
		assertFalse(page[0].isDisplayable());
		assertFalse(Settings.isShowHealthBars());
		assertFalse(Settings.isShowHelpText());

		// With sprite_image null, any pixels counted below must come from the health bar and the
		// help text.
		Game.sprite_image = null;
		Base base = new Base(Game.WIDTH / 2, Game.HEIGHT / 2);
		InformationText.DisplayText(InformationText.REPAIR_INFO);
		for (int i = 0; i < 40; i++)
			InformationText.tick();
		// With both options off, nothing may be drawn; with them on again, both must draw.
		assertEquals(0, drawn(base::render));
		assertEquals(0, drawn(InformationText::render));
		Settings.setShowHealthBars(true);
		Settings.setShowHelpText(true);
		assertTrue(drawn(base::render) > 0);
		assertTrue(drawn(InformationText::render) > 0);
	}

	@Test
	void backClosesTheCredits() throws Exception {
		Credits[] page = new Credits[1];
		SwingUtilities.invokeAndWait(() -> page[0] = new Credits());
		click(Ui.find(page[0].panel, RolloverButton.class).get(0));
		assertFalse(page[0].isDisplayable());
	}

	@Test
	void exitEndsTheProgramWithStatusZero() throws Exception {
		// A separate JVM runs Start from target/classes, so exiting ends that JVM and not the
		// tests.
		Process program = new ProcessBuilder(Ui.JAVA, "-cp", "target/classes", Start.class.getName()).inheritIO().start();
		try {
			// The Exit button is the fifth of the main menu's column, at 1920x1080.
			int x = 590, y = 800;
			Robot robot = new Robot();
			Color exit = new Color(0x5a4a40);
			// Waits up to 30 s for the menu to be painted at the exit button's pixel before
			// clicking it.
			Ui.await(() -> robot.getPixelColor(x, y).equals(exit), 30000);
			robot.mouseMove(x, y);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			// The program must end within 10 s and with status 0.
			assertTrue(program.waitFor(10, TimeUnit.SECONDS));
			assertEquals(0, program.exitValue());
		} finally {
			// Kills the program if it is still running, for example after a failed assert.
			program.destroy();
		}
	}
}
