/*
 * Builds a full-screen credits screen: the constructor lays out a back button, a centred title and
 * fixed-position label rows for the team roles and for the music and sound-effect entries, shows
 * the frame, and then sets its background. Every position comes from static constants derived from
 * the inherited screen size, so the layout scales with the screen. The frame registers itself as
 * the back button's listener, and a click plays the menu sound and disposes the frame.
 */
package se.draratia.thegame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Credits extends FullScreenFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	// Static variables
	private static final int BTN_WIDTH = 400;
	private static final int BTN_HEIGHT = 120;
	
	private static final int TITLE_WIDTH = 800;
	private static final int TITLE_HEIGHT = 60;
	/**
	 * Subtracting half of TITLE_WIDTH centres the title; on a 1920-wide screen it spans 560 to
	 * 1360 around 960.
	 */
	private static final int TITLE_XPOS = SCREEN_WIDTH/2 - 400;
	private static final int TITLE_YPOS = 40;
	
	private static final int MUSIC_YPOS = (int) (SCREEN_WIDTH * 0.1);
	/**
	 * The music block starts at 43% of the width, about 825 on a 1920 screen, leaving the left
	 * side to the team block.
	 */
	private static final int MUSIC_XPOS = (int) (SCREEN_WIDTH * 0.43);
	
	private static final int INDENT_WIDTH = 75;
	private static final int MUSIC_TRACK_XPOS = MUSIC_XPOS+INDENT_WIDTH;
	/**
	 * Track names sit one indent in, and artist names sit 450 pixels right of the block start,
	 * forming a second column.
	 */
	private static final int MUSIC_ARTIST_XPOS = MUSIC_XPOS+450;
	
	private static final int MEMBER_YPOS = (int) (SCREEN_WIDTH * 0.1);
	/**
	 * The team block starts at 15% of the width (288 on a 1920 screen), so names begin at 363.
	 */
	private static final int MEMBER_XPOS = (int) (SCREEN_WIDTH * 0.15);
	
	private static final int MEMBER_NAME_XPOS = MEMBER_XPOS+INDENT_WIDTH;
	
	private static final String TITLE = "CREDITS";
	
	// Components
	private JLabel title;
	private JButton back;
	
	/**
	 * Components are added before the frame is shown, and the background icon is set afterwards on
	 * the inherited label; get(0) throws if no background images are available.
	 */
	public Credits() {
		addComponents();
		setVisible(true);
		
		// Set background image
		ArrayList<ImageIcon> backgroundImages = this.getBackgroundImages();
		label.setIcon(backgroundImages.get(0));
	}

	private void addComponents() {
		// Set back button
		ImageIcon backImg1, backImg2;
		// If either image is missing from the classpath, getResource returns null and building the
		// icon fails, so the frame cannot be created.
		backImg1 = new ImageIcon(getClass().getResource("/k_back1.png"));
		backImg2 = new ImageIcon(getClass().getResource("/k_back2.png"));
		back = new RolloverButton(backImg1, backImg2);
		// The button is centred horizontally with its middle at 80% of the height; at 1920x1080
		// that gives x 760 and y 804.
		back.setBounds((int) ((SCREEN_WIDTH * 0.5) - (BTN_WIDTH / 2)), (int) (SCREEN_HEIGHT * 0.8) - (BTN_HEIGHT / 2), BTN_WIDTH, BTN_HEIGHT);
		this.panel.add(back);
		// Without this registration actionPerformed never receives the back click.
		this.back.addActionListener(this);
		
		// Set title
		title = new JLabel(TITLE, SwingConstants.CENTER);
		// The font object is read now, so FontsAndColors.load must run before this frame is built
		// for the loaded title font to replace the Verdana default.
		title.setFont(FontsAndColors.smallTitleFont);
		title.setForeground(FontsAndColors.mainTextColor);
		title.setBounds(TITLE_XPOS, TITLE_YPOS, TITLE_WIDTH, TITLE_HEIGHT);
		panel.add(title);
		
		////////////////////////////////////////////////////////////////////////
		// MEMBERS
		////////////////////////////////////////////////////////////////////////
		
		// Design
		addLabel("DESIGN", FontsAndColors.verySmallTitleFont, MEMBER_XPOS, MEMBER_YPOS, 600, 60);
		// Each section puts its heading at an offset, its first name 50 below, then one name every
		// 30; the next heading comes 50 after the last name, as 140 plus 50 gives 190.
		addLabel("Jonas Vale", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+50, 1000, 40);
		addLabel("Mira Solberg", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+80, 1000, 40);
		addLabel("Peter Holm", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+110, 1000, 40);
		addLabel("Clara Ostby", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+140, 1000, 40);
		
		// Programming
		addLabel("PROGRAMMING", FontsAndColors.verySmallTitleFont, MEMBER_XPOS, MEMBER_YPOS+190, 600, 60);
		addLabel("Jonas Vale", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+240, 1000, 40);
		addLabel("Peter Holm", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+270, 1000, 40);
		
		// Art
		addLabel("ART", FontsAndColors.verySmallTitleFont, MEMBER_XPOS, MEMBER_YPOS+320, 600, 60);
		addLabel("Clara Ostby", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+370, 1000, 40);
		
		// Sound
		addLabel("SOUND", FontsAndColors.verySmallTitleFont, MEMBER_XPOS, MEMBER_YPOS+420, 600, 60);
		addLabel("Jonas Vale", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+470, 1000, 40);
		addLabel("Mira Solberg", FontsAndColors.creditFont, MEMBER_NAME_XPOS, MEMBER_YPOS+500, 1000, 40);
		

		////////////////////////////////////////////////////////////////////////
		// MUSIC AND SOUND EFFECTS
		////////////////////////////////////////////////////////////////////////
		
		addLabel("MUSIC AND SOUND EFFECTS", FontsAndColors.verySmallTitleFont, MUSIC_XPOS, MUSIC_YPOS, 1200, 60);
		// Each track and its artist share one y offset so they read as a single row; rows step by
		// 30 from 50 to 410, giving 13 rows.
		addLabel("Scary Demon Haunting", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+50, 1000, 40);	
		addLabel("Leo Barton", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+50, 1000, 40);
		addLabel("Fenix", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+80, 1000, 40);	
		addLabel("DeepCoral", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+80, 1000, 40);
		addLabel("Thunder", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+110, 1000, 40);	
		addLabel("CloudRam", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+110, 1000, 40);
		addLabel("Birds", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+140, 1000, 40);	
		addLabel("Northfield", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+140, 1000, 40);
		addLabel("Phasey", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+170, 1000, 40);	
		addLabel("Halvorsen", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+170, 1000, 40);
		addLabel("Punch Or Whack Sound", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+200, 1000, 40);	
		addLabel("Boris", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+200, 1000, 40);
		addLabel("Clean Paper Rip", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+230, 1000, 40);	
		addLabel("Sam Ridley", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+230, 1000, 40);
		addLabel("Sword Swing", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+260, 1000, 40);	
		addLabel("Sam Ridley", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+260, 1000, 40);
		addLabel("Godzilla Roar", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+290, 1000, 40);	
		addLabel("Felix", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+290, 1000, 40);
		addLabel("Chopping Wood 2", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+320, 1000, 40);	
		addLabel("Noise Rover", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+320, 1000, 40);
		addLabel("Power Up", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+350, 1000, 40);	
		addLabel("RT", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+350, 1000, 40);
		addLabel("Button Press 2", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+380, 1000, 40);	
		addLabel("Elise Moreau", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+380, 1000, 40);
		addLabel("Button 17", FontsAndColors.creditFont, MUSIC_TRACK_XPOS, MUSIC_YPOS+410, 1000, 40);	
		// On a 1920x1080 screen this last row starts at 602 and ends at 642, above the back button
		// at 804.
		addLabel("freesfx.co.uk", FontsAndColors.creditFont, MUSIC_ARTIST_XPOS, MUSIC_YPOS+410, 1000, 40);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// If click on back button
		if(event.getSource() == back) {
			SoundEffects.play(SoundEffects.MENU_CLICK);
			// The click sound is played before the frame is disposed.
			this.dispose();
		}
		
	}
}
