/*
 * Holds two display flags as static state shared by the whole program, both true until a setter
 * changes them; debugDisplay renders them as one line, e.g. "showHealthBars: true, showHelpText:
 * true".
 */
package se.draratia.thegame;

/**
 * Class for holding settings for the game.
 */
public class Settings {
	private static boolean showHealthBars = true; 
	private static boolean showHelpText = true; 
	
	public static boolean isShowHealthBars() {
		return showHealthBars;
	}
	public static void setShowHealthBars(boolean showHealthBars) {
		Settings.showHealthBars = showHealthBars;
	}
	public static boolean isShowHelpText() {
		return showHelpText;
	}
	public static void setShowHelpText(boolean showHelpText) {
		Settings.showHelpText = showHelpText;
	}
	
	public static String debugDisplay(){
		return "showHealthBars: " + showHealthBars + ", showHelpText: " + showHelpText;
	}	
	
}
