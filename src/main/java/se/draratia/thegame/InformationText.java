/*
 * Shows one fading help message through static state shared by all callers. DisplayText picks the
 * text and restarts a fade-in, hide starts a fade-out, and tick advances the fade once per call.
 * render draws the message with fadeCounter as its alpha, and only when help text is enabled in
 * Settings.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.Graphics2D;

public class InformationText {
	
	public static final String GAME_START_INFO = "You have crashed on a planet known as Krektus! Defend your spaceship from the monsters and try to survive! Press [Space] to start. ";
	public static final String PUNCH_ATTACK_INFO = "Hit enemies by pressing [Space]. ";
	public static final String BOMB_ATTACK_INFO = "New attack Available: Place a bomb by pressing [X]. The bomb damages everything within its radius.";
	public static final String CHAIN_LIGHTNING_ATTACK_INFO = "Use Chain Lightning by pressing [C]. The attack will bounce between and damage multiple enemies. ";
	public static final String REPAIR_INFO = "Repair the spaceship by pressing [V] while close to it.";
	
	public static final double FADE_UP_SPEED = 0.03;
	public static final double FADE_DOWN_SPEED = 0.01;
	
	private static String string = "";
	
	private static double xPos = 0;
	private static double yPos = 0;
	
	private static double fadeCounter = 0; 
	
	private static boolean fade = true;

	/**
	 * Each call replaces the current message and resets its position, so a later message cuts off
	 * one that is still fading.
	 */
	public static void DisplayText(String text) {
		string = text;
		xPos = 960.0;
		yPos = 950.4;
		fadeCounter = 0;	
		fade = true;
	}	
	
	public static void hide(){
		fade = false;
	}
	
	public static void tick() {
		// The thresholds stop fadeCounter near 0.99 on the way up and at 0.01 or below on the way
		// down, so the alpha stays between 0 and 1.
		if(fade && fadeCounter < 0.97){
			fadeCounter += FADE_UP_SPEED;
		}
		if(!fade && fadeCounter > FADE_DOWN_SPEED){
			fadeCounter -= FADE_DOWN_SPEED;
			// The text drifts down faster as it fades; at alpha 0.5 it moves 0.25 pixels per tick.
			yPos += 0.5*(1- fadeCounter);
		}
	}
	
	public static void render(Graphics2D g2d) {
		if(Settings.isShowHelpText()) {
			//Fade the information text in and out.
			Color c = FontsAndColors.mainTextColor;		
			g2d.setPaint(new Color((float) c.getRed() / 255, (float) c.getGreen() / 255, (float) c.getBlue() / 255, (float) fadeCounter));
			g2d.setFont(FontsAndColors.infoTextFont);

	    	// Centers the text on xPos; a 400-pixel-wide string starts at x 760.
	    	double textX = xPos - g2d.getFontMetrics(FontsAndColors.infoTextFont).stringWidth(string)/2;
			g2d.drawString(string, (int) textX, (int) yPos);
		}
	}
	
	public static String getString(){
		return string;
	}
	
}
