/*
 * Shows the options screen. The constructor adds a back button, a title, story text, a list of
 * controls with icons and two setting checkboxes, shows the frame, and then sets the first
 * inherited background image as the icon of the inherited label. The checkboxes start from the
 * current Settings values, but their state is written back to Settings only when the back button
 * is pressed, just before the frame is disposed. Any other action event, such as a checkbox
 * toggle, only plays the hover sound.
 */
package se.draratia.thegame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class Options extends FullScreenFrame implements ActionListener{
	private static final long serialVersionUID = 1L;
	
	private static final int BTN_WIDTH = 400;
	private static final int BTN_HEIGHT = 120;
	
	private static final int TITLE_WIDTH = 800;
	private static final int TITLE_HEIGHT = 60;
	private static int TITLE_XPOS = SCREEN_WIDTH/2 - TITLE_WIDTH/2;
	private static final int TITLE_YPOS = 40;
	private static final String TITLE = "OPTIONS";
	
	private static final int ATTACKLIST_XPOS = 340;
	private static final int STORY_XPOS = (int) (SCREEN_WIDTH * 0.1);
	private static final int STORY_YPOS = (int) (SCREEN_HEIGHT * 0.085);
	private static final int ATTACKLIST_YPOS = (int) (SCREEN_HEIGHT * 0.33);
	private static final int SETTINGS_YPOS  = (int) (SCREEN_HEIGHT * 0.78);
	/**
	 * Entries are laid out in this order, one 74-pixel row each, next to an icon picked by 2 plus
	 * the entry's index.
	 */
	private static final String[] ATTACKS = {"<html><p>Punch, use with [Space]. </p></html>" , 
			"<html><p>Bomb. Place with [X]. Damages everything within radius. </p></html>",
			"<html><p>Chain Lightning. Use by pressing [C]. The attack will bounce between and damage multiple enemies. </p></html>",
			"<html><p>Repair the spaceship by pressing [V] while close to it. </p></html>"};
	private static final String HEALTHPACK  = "<html><p>Pick up Healthpacks to restore health. </p></html>";
	private static final String STORY ="<html><p align=\"center\">Due to a terrible accident, you have crashed on a planet known as Krektus. "
			+ "Defend what is left of your ship against the monsters that inhabit the planet. "
			+ "Use the arrow keys to move and the abilities described below to stay alive.</p></html>";
	private static final String[] SETTINGS = {"<html><p>Show health bars</p></html>", "<html><p>Show help texts</p></html>"};

	private JLabel title;
	private JButton back;
	private ArrayList<JCheckBox> checkboxes = new ArrayList<JCheckBox>();

	public Options() {
		addComponents();
		setVisible(true);
		//Draw background image
		ArrayList<ImageIcon> backgroundImages = getBackgroundImages();
		label.setIcon(backgroundImages.get(0));
	}

	private void addComponents() {

		ImageIcon backImg1 = new ImageIcon(getClass().getResource("/k_back1.png"));
		ImageIcon backImg2 = new ImageIcon(getClass().getResource("/k_back2.png"));


		back = new RolloverButton(backImg1, backImg2);
		// Uses the same 0.78 height as SETTINGS_YPOS, so the button lines up with the first
		// checkbox row.
		back.setBounds((int)(SCREEN_WIDTH * 0.6), (int)(SCREEN_HEIGHT * 0.78), BTN_WIDTH, BTN_HEIGHT);
		panel.add(back);

		back.addActionListener(this);

		//Add title
		title = new JLabel(TITLE, JLabel.CENTER);
		title.setFont(FontsAndColors.smallTitleFont);
		title.setForeground(FontsAndColors.mainTextColor);
		title.setBounds(TITLE_XPOS, TITLE_YPOS, TITLE_WIDTH, TITLE_HEIGHT);

		panel.add(title);


		addLabel(STORY,FontsAndColors.bigFont, STORY_XPOS, STORY_YPOS, (int) (SCREEN_WIDTH * 0.8), 200);

		//ATTACKS
		addLabel("HOW TO PLAY",FontsAndColors.verySmallTitleFont, 335, ATTACKLIST_YPOS - 60 , 1000, 60);
		addLabel("SETTINGS",FontsAndColors.verySmallTitleFont, 335, SETTINGS_YPOS - 60, 1000, 60);

		for(int i=0; i<ATTACKS.length; i++) {
			addImageLabel(2 + i , 12, ATTACKLIST_XPOS, ATTACKLIST_YPOS + 74*i  );
			addLabel(ATTACKS[i] ,FontsAndColors.mainFont, 450, ATTACKLIST_YPOS + 74*i ,600, 64  );
		}


		// The health pack row continues the same spacing as a fifth row: with a height of 1080,
		// ATTACKLIST_YPOS is 356, so the four control rows sit at 356, 430, 504 and 578 and this
		// one at 652.
		addImageLabel(7 , 12, ATTACKLIST_XPOS, ATTACKLIST_YPOS + 74*4 );
		addLabel(HEALTHPACK ,FontsAndColors.mainFont, 450, ATTACKLIST_YPOS + 74*4,600, 64);

		//SETTINGS

		for(int i=0; i<SETTINGS.length; i++) {
			JCheckBox checkbox = new JCheckBox();
			// Each checkbox reports to this frame, so toggling it reaches the else branch of
			// actionPerformed.
			checkbox.addActionListener(this);
			checkboxes.add(checkbox);
			addCheckboxes(SETTINGS[i], checkboxes.get(i), 367, SETTINGS_YPOS + 50*i, 400, 64  );
		}
		// Indexes 0 and 1 follow the order of SETTINGS: health bars first, help texts second.
		checkboxes.get(0).setSelected(Settings.isShowHealthBars());
		checkboxes.get(1).setSelected(Settings.isShowHelpText());
	}

	@Override
	public void actionPerformed(ActionEvent event) {		
		if (event.getSource() == back) {
			SoundEffects.play(SoundEffects.MENU_CLICK);
			Settings.setShowHealthBars(checkboxes.get(0).isSelected());
			Settings.setShowHelpText(checkboxes.get(1).isSelected());
			dispose();
		}
		else {
			SoundEffects.play(SoundEffects.MENU_HOVER);
		}
	}
}
