/*
 * Builds and runs the start screen. The constructor lays out a title label, an optional red
 * resolution warning and five image buttons on the inherited panel, then shows the frame and calls
 * the inherited run(). Every button reports to actionPerformed on this same object, which plays a
 * click sound and then picks the action by comparing the event source with the stored button
 * fields. Start opens a Game and clears the inherited running flag; settings, highscore and
 * credits each open their own frame; exit prints a message and ends the process.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class MainMenu extends FullScreenFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	private static final int BTN_WIDTH = 400;
	private static final int BTN_HEIGHT = 120;
	/**
	 * Centres a button on the first third of the screen width, then shifts it 50 pixels left; with
	 * a 1920-pixel width this is 640 - 200 - 50 = 390.
	 */
	private static final int BUTTON_XPOS = (SCREEN_WIDTH / 3) - BTN_WIDTH/2 - 50;
	/**
	 * Centres the first button on a quarter of the screen height, then raises it 50 pixels; with a
	 * height of 1080 this is 270 - 60 - 50 = 160, so the five buttons spaced by BUTTON_SPACING sit
	 * at 160, 305, 450, 595 and 740.
	 */
	private static final int BUTTON_YPOS = (int)(SCREEN_HEIGHT * 0.25 - BTN_HEIGHT/2 - 50); 
	private static final int BUTTON_SPACING = 145;

	private static final int TITLE_WIDTH = 1600;
	private static final int TITLE_HEIGHT = 80;
	private static int TITLE_XPOS = SCREEN_WIDTH/2 - TITLE_WIDTH/2;
	private static final int TITLE_YPOS = 40;

	// Buttons
	private JButton start;
	private JButton settings;
	private JButton highscore;
	private JButton credits;
	private JButton exit;

	// Labels
	private JLabel titleLbl;

	// Constructors
	public MainMenu() {
		// Components are added before setVisible so they are present when the frame first appears,
		// and run() is called only once the menu is built and visible.
		drawButtons();
		setVisible(true);
		darken = false;
		run();
	}

	/**
	 * drawButtons(): adds objects to home screen.
	 */
	private void drawButtons() {
		titleLbl = new JLabel("The Krektus Crash", JLabel.CENTER);
		titleLbl.setFont(FontsAndColors.largeTitleFont);
		titleLbl.setForeground(FontsAndColors.mainTextColor);
		titleLbl.setBounds(TITLE_XPOS, TITLE_YPOS, TITLE_WIDTH, TITLE_HEIGHT);
		panel.add(titleLbl);
		
		// The warning appears only when the scaled screen size differs from the WIDTH and HEIGHT
		// the layout targets; it is placed 46 pixels above the title's top edge.
		if(SCREEN_WIDTH != WIDTH || SCREEN_HEIGHT != HEIGHT) {
			addLabel("Not running at native resolution! This game is designed to run at 1920x1080 pixels. "
					+ "The game is currently scaled to "+SCREEN_WIDTH+"x"+SCREEN_HEIGHT+" pixels.", FontsAndColors.mainFont, 10, TITLE_YPOS -46, SCREEN_WIDTH, 40).setForeground(Color.RED); 
		}

		ImageIcon startImg1 = new ImageIcon(getClass().getResource("/k_start1.png"));
		ImageIcon startImg2 = new ImageIcon(getClass().getResource("/k_start2.png"));
		ImageIcon settingsImg1 = new ImageIcon(getClass().getResource("/k_options1.png"));
		ImageIcon settingsImg2 = new ImageIcon(getClass().getResource("/k_options2.png"));
		ImageIcon highscoreImg1 = new ImageIcon(getClass().getResource("/k_highscore1.png"));
		ImageIcon highscoreImg2 = new ImageIcon(getClass().getResource("/k_highscore2.png"));
		ImageIcon creditsImg1 = new ImageIcon(getClass().getResource("/k_credits1.png"));
		ImageIcon creditsImg2 = new ImageIcon(getClass().getResource("/k_credits2.png"));
		ImageIcon exitImg1 = new ImageIcon(getClass().getResource("/k_exit1.png"));
		ImageIcon exitImg2 = new ImageIcon(getClass().getResource("/k_exit2.png"));

		start = new RolloverButton(startImg1, startImg2);
		start.setBounds(new Rectangle(BUTTON_XPOS, BUTTON_YPOS + (BUTTON_SPACING * 0), BTN_WIDTH, BTN_HEIGHT));
		panel.add(start);

		settings = new RolloverButton(settingsImg1, settingsImg2);
		settings.setBounds(new Rectangle(BUTTON_XPOS, BUTTON_YPOS + (BUTTON_SPACING * 1), BTN_WIDTH, BTN_HEIGHT));
		panel.add(settings);

		highscore = new RolloverButton(highscoreImg1, highscoreImg2);
		highscore.setBounds(new Rectangle(BUTTON_XPOS, BUTTON_YPOS + (BUTTON_SPACING * 2), BTN_WIDTH, BTN_HEIGHT));
		panel.add(highscore);

		credits = new RolloverButton(creditsImg1, creditsImg2);
		credits.setBounds(new Rectangle(BUTTON_XPOS, BUTTON_YPOS + (BUTTON_SPACING * 3), BTN_WIDTH, BTN_HEIGHT));
		panel.add(credits);
		
		exit = new RolloverButton(exitImg1, exitImg2);
		exit.setBounds(new Rectangle(BUTTON_XPOS, BUTTON_YPOS + (BUTTON_SPACING * 4), BTN_WIDTH, BTN_HEIGHT));
		panel.add(exit);

		start.addActionListener(this);
		settings.addActionListener(this);
		highscore.addActionListener(this);
		credits.addActionListener(this);
		exit.addActionListener(this);
	}

	// Checks for button clicks
	@Override
	public void actionPerformed(ActionEvent event) {
		// The click sound plays for any button, before the source is checked.
		SoundEffects.play(SoundEffects.MENU_CLICK);
		if (event.getSource() == start) {
			// Open new window
			new Game();

			// Stops menu
			running = false;
		}
		if (event.getSource() == settings) {
			new Options();
		}
		if (event.getSource() == highscore) {
			new Highscore();
		}
		if (event.getSource() == credits) {
			new Credits();
		}
		if (event.getSource() == exit) {
			System.out.println("Exiting...");
			System.exit(0);
		}
	}
}
