package se.draratia.thegame;

import java.awt.Graphics2D;

//The bar with info about the current state of the game.
public class InfoBar {

	//Fields.
	//Position and size on the background.
	public static final int INFOBAR_WIDTH = 920;
	public static final int INFOBAR_HEIGHT = 64;
	public static final int INFOBAR_XPOS = 500;
	/**
	 * These are absolute screen pixels, so the bar spans x 500 to 1420 and starts at y 1000.
	 */
	public static final int INFOBAR_YPOS = 1000;

	//The different rows on the background.
	public static final int TOP_ROW_OFFSET = 23;
	public static final int CENTER_ROW_OFFSET = 36;
	public static final int BOTTOM_ROW_OFFSET = 48;

	//Healthbars for Player and Base.
	public static final String PLAYER_HEALTHBAR_TEXT = "Player: ";
	public static final int PLAYER_HEALTHBAR_XPOS = 600;
	/**
	 * Player bar at y 1000 + 23 = 1023, base bar at 1000 + 48 = 1048.
	 */
	public static final int PLAYER_HEALTHBAR_YPOS = INFOBAR_YPOS + TOP_ROW_OFFSET;
	public static final String BASE_HEALTHBAR_TEXT = "Spaceship: ";
	public static final int BASE_HEALTHBAR_XPOS = 600;
	public static final int BASE_HEALTHBAR_YPOS = INFOBAR_YPOS + BOTTOM_ROW_OFFSET;
	public static final int HEALTHBAR_XSIZE = 140;

	//Text showing players score.
	public static final String SCORE_TEXT = "Score: ";
	public static final int SCORE_XPOS = 1250;
	/**
	 * Score baseline at 1000 + 48 - 8 = 1040.
	 */
	public static final int SCORE_YPOS = INFOBAR_YPOS + BOTTOM_ROW_OFFSET - 8;

	//Text showing attackIndication
	public static final String ATTACKS_TEXT = "Attacks: ";
	public static final int ATTACKS_XPOS = 770;
	public static final int ATTACKS_YPOS = INFOBAR_YPOS + BOTTOM_ROW_OFFSET - 12;

	//Attack images
	public static final int ATTACKLIST_XPOS = 840;
	/**
	 * Attack icons row at 1000 + 48 - 47 = 1001; each icon is ATTACKLIST_SPACING (70) px to the
	 * right of the previous one.
	 */
	public static final int ATTACKLIST_YPOS = INFOBAR_YPOS + BOTTOM_ROW_OFFSET - 47;
	public static final int ATTACKLIST_SPACING = 70;

	//Text showing waveNumber
	public static final String WAVENUMBER_TEXT = "Wave: ";
	public static final int WAVENUMBER_XPOS = 1140;
	public static final int WAVENUMBER_YPOS = INFOBAR_YPOS + BOTTOM_ROW_OFFSET - 12;

	//The bars on the screen.
	private HealthBar playerHealthBar = new HealthBar(PLAYER_HEALTHBAR_XPOS, PLAYER_HEALTHBAR_YPOS, HEALTHBAR_XSIZE, 16, PLAYER_HEALTHBAR_TEXT, true);
	private HealthBar baseHealthBar = new HealthBar(BASE_HEALTHBAR_XPOS, BASE_HEALTHBAR_YPOS, HEALTHBAR_XSIZE, 16, BASE_HEALTHBAR_TEXT, true);

	//Info we need for the PlayerInfo.
	private int waveNumber = 0;
	/**
	 * Both values show 0 until the game sets them.
	 */
	private int score = 0;

	//Render so we see it on the screen.
	//Put all the info on the screen.
	public void render(Graphics2D g2d) {
		g2d.setFont(FontsAndColors.smallFont);
		g2d.setColor(FontsAndColors.mainTextColor);
		//Draw out the bars on the screen.
		playerHealthBar.render(g2d);
		baseHealthBar.render(g2d);

		// The font is switched for each group: the score uses bigFont, and the texts after it go
		// back to smallFont.
		g2d.setFont(FontsAndColors.bigFont);
		g2d.setColor(FontsAndColors.mainTextColor);
		g2d.drawString(SCORE_TEXT + score, SCORE_XPOS, SCORE_YPOS);

		g2d.setFont(FontsAndColors.smallFont);
		g2d.drawString(ATTACKS_TEXT, ATTACKS_XPOS, ATTACKS_YPOS);
		g2d.drawString(WAVENUMBER_TEXT + waveNumber, WAVENUMBER_XPOS, WAVENUMBER_YPOS);
		
		// Drawn last, so the icons appear on top of the text.
		AttackHandler.renderIcons(g2d);
	}

	//Set how much health the Player has. Update the bar on the screen.
	public void setPlayerHealthPresentage(double value) {
		playerHealthBar.setPercentage(value);
	}
	
	//Set how much health the Base has. Update the bar on the screen.
	public void setBaseHealthPresentage(double value) {
		baseHealthBar.setPercentage(value);
	}
	
	//Set the score for the game.
	public void setScore(int score) {
		this.score = score;
	}
	
	//Set the waveNumber for the game.
	public void setWaveNumber(int number) {
		waveNumber = number;
	}

}
