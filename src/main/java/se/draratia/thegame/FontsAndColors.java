package se.draratia.thegame;

import java.awt.Color;
import java.awt.Font;
import java.io.InputStream;

/**
 * Class used as container for the game's custom fonts and 
 * the color used for all in-game text components.
 */
public class FontsAndColors {
	
	// Some final variables for font extraction.
	public static final String TITLE_FONT_PATH = "/Xolonium-Bold.otf";
	public static final int LARGE_TITLE_SIZE = 80;
	public static final int SMALL_TITLE_SIZE = 60;
	public static final int VERY_SMALL_TITLE_SIZE = 40;
	public static final int INFO_TEXT_SIZE = 18;
	
	// The color used for all in-game text.
	public static final Color mainTextColor = new Color(186,148,131);
	
	// All the different fonts.
	public static Font bigFont = new Font("Verdana", Font.BOLD, 26);
	public static Font creditFont = new Font("Verdana", Font.BOLD, 22);
	public static Font mainFont = new Font("Verdana", Font.BOLD, 18);
	public static Font smallFont = new Font("Verdana", Font.BOLD, 14);

	public static Font largeTitleFont = new Font("Verdana", Font.BOLD, LARGE_TITLE_SIZE);
	public static Font smallTitleFont = new Font("Verdana", Font.BOLD, SMALL_TITLE_SIZE);
	public static Font verySmallTitleFont = new Font("Verdana", Font.BOLD, VERY_SMALL_TITLE_SIZE);
	/**
	 * Refers to the same Font object mainFont held at class load. Reassigning mainFont later does
	 * not change this one.
	 */
	public static Font infoTextFont = mainFont;
	
	// Load the title fonts if they are available in the resources folder.
	public static boolean load() {
		InputStream is;
		// A fresh stream is opened for each font because createFont reads the one it is given.
		// Each font is created at size 1, hence deriveFont with the real size.
		try {
			is = FontsAndColors.class.getResourceAsStream(TITLE_FONT_PATH);
			largeTitleFont = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(Font.PLAIN, LARGE_TITLE_SIZE);
			is.close();
			is = FontsAndColors.class.getResourceAsStream(TITLE_FONT_PATH);
			smallTitleFont = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(Font.PLAIN, SMALL_TITLE_SIZE);
			is.close();
			is = FontsAndColors.class.getResourceAsStream(TITLE_FONT_PATH);
			verySmallTitleFont = Font.createFont(Font.TRUETYPE_FONT, is).deriveFont(Font.PLAIN, VERY_SMALL_TITLE_SIZE);
			is.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
