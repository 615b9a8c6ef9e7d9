/*
 * Tracks the four player attacks as static state shared by index: each id selects a key label,
 * icon, cooldown maximum, unlocked flag, timer and flash flag. init must run before renderIcons,
 * because it fills the icon list that renderIcons reads by index. tick moves every cooldown toward
 * its maximum, makeAvalible unlocks an attack once and shows its help text, IsAvalible reports
 * unlocked and fully recharged, and use restarts the cooldown.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;

public class AttackHandler {

	// array of key names:
	public static final String[] attackKeyNames = { "[Space]", "[X]", "[C]", "[V]" };
	// Open array for images:
	private static ArrayList<Image> images = new ArrayList<Image>();
	// General background image:
	private static Image attackbackgroundImage = null;
	private static Image attackbackgroundImageFrame = null;

	// sets up int values for attackNames:
	public static final int PUNCH = 0;
	/**
	 * Ids index every per-attack array, so each must stay below attackKeyNames.length.
	 */
	public static final int EXPLOTION = 1;
	public static final int CHAIN_LIGHTNING = 2;
	public static final int REPAIR = 3;

	// ATTACK TIMERS:
	// Holds the timer MAX time:
	public static final int[] ATTACK_TIMER_MAX = { 20, 200, 60, 20 };
	// Holds the avalible status of the attack:
	private static boolean[] attackIsAvalible = new boolean[attackKeyNames.length];
	// Holds the attack timer:
	private static int[] attackTimer = new int[attackKeyNames.length];
	// holds whether the icon should flash
	private static boolean[] doFlash = new boolean[attackKeyNames.length];
	private static int flashSpeed = 20;
	private static int flashCounter = flashSpeed;
	/**
	 * Id of the most recently unlocked attack, -1 until one is unlocked; only using that attack
	 * hides the info text.
	 */
	private static int latestMadeAvalible = -1;

	// Initialize attack properties:
	public static void init() {
		images.clear();
		for (int i = 0; i < attackKeyNames.length; i++) {
			attackIsAvalible[i] = false;
			attackTimer[i] = 0;
			doFlash[i] = true;
			// Icons start at column 2 of row 12 because column 1 of that row holds the shared
			// background.
			images.add(SpriteSheet.getSprite(64, 64, i+2 , 12, 64, 0, Game.sprite_image));
		}
		attackbackgroundImage = SpriteSheet.getSprite(64, 64, 1, 12, 64, 0, Game.sprite_image);
		attackbackgroundImageFrame = SpriteSheet.getSprite(64, 64, 1, 13, 64, 0, Game.sprite_image);
	}

	// Render Icons:
	public static void renderIcons(Graphics2D g2d) {
		g2d.setFont(FontsAndColors.smallFont);
		// Background
		for (int i = 0; i < attackKeyNames.length; i++) {
			g2d.drawImage(attackbackgroundImage, InfoBar.ATTACKLIST_XPOS + InfoBar.ATTACKLIST_SPACING * i, InfoBar.ATTACKLIST_YPOS, null);
			if (attackIsAvalible[i]) {
				// Text
				g2d.setColor(FontsAndColors.mainTextColor);
				g2d.setFont(FontsAndColors.smallFont);
				// Flash / Image
				if (doFlash[i] && flashCounter % flashSpeed > flashSpeed / 2)
					g2d.drawImage(attackbackgroundImageFrame, InfoBar.ATTACKLIST_XPOS + InfoBar.ATTACKLIST_SPACING * i, InfoBar.ATTACKLIST_YPOS, null);
				g2d.drawImage(images.get(i), InfoBar.ATTACKLIST_XPOS + InfoBar.ATTACKLIST_SPACING * i, InfoBar.ATTACKLIST_YPOS, null);
				renderCenteredText(g2d, FontsAndColors.smallFont, attackKeyNames[i], 872 + InfoBar.ATTACKLIST_SPACING * i, 996);
				g2d.setColor(new Color(0f, 0f, 0f, 0.4f));
				// The shade shrinks as the timer fills: EXPLOTION at timer 100 of 200 gives 64 -
				// 6400/200 = 32 pixels, and a full timer gives 0.
				int rectHeight = (int) (64 - (double) (attackTimer[i] * 64) / ATTACK_TIMER_MAX[i]);
				// The rectangle is anchored at its bottom edge, y 1065, so it grows upward from
				// there.
				g2d.fillRect(InfoBar.ATTACKLIST_XPOS + InfoBar.ATTACKLIST_SPACING * i, 1065 - rectHeight, 64, rectHeight);
			}
		}
	}

	public static void tick() {
		for (int i = 0; i < attackKeyNames.length; i++) {
			// Timers count even for locked attacks, so one unlocked late can be ready at once.
			if (attackTimer[i] < ATTACK_TIMER_MAX[i])
				attackTimer[i]++;
		}
		flashCounter++;
	}

	public static void makeAvalible(int attackId) {
		// Repeated calls for an unlocked attack do nothing, so the help text shows once per
		// unlock.
		if (!attackIsAvalible[attackId]) {
			// Make avalible:
			attackIsAvalible[attackId] = true;
			latestMadeAvalible = attackId;
			switch (attackId) {
				case PUNCH:
					InformationText.DisplayText(InformationText.PUNCH_ATTACK_INFO);
					break;
				case CHAIN_LIGHTNING:
					InformationText.DisplayText(InformationText.CHAIN_LIGHTNING_ATTACK_INFO);
					break;
				case EXPLOTION:
					InformationText.DisplayText(InformationText.BOMB_ATTACK_INFO);
					break;
				case REPAIR:
					InformationText.DisplayText(InformationText.REPAIR_INFO);
					break;
				default:
					break;
			}
		}
	}

	public static boolean IsAvalible(int attackId) {
		// Ready only at exactly the maximum, which tick never passes.
		if (attackIsAvalible[attackId] && attackTimer[attackId] == ATTACK_TIMER_MAX[attackId])
			return true;
		return false;
	}

	public static void use(int attackId) {
		// Using an older attack leaves its icon flashing and the info text showing.
		if (doFlash[attackId] && attackId == latestMadeAvalible) {
			InformationText.hide();
			doFlash[attackId] = false;
		}
		attackTimer[attackId] = 0;
	}

	// Centered text:
	private static void renderCenteredText(Graphics2D g2d, Font font, String text, int x, int y) {
		// Half the string width is subtracted so that x marks the text's center.
		int xOffset = g2d.getFontMetrics(font).stringWidth(text) / 2;
		g2d.drawString(text, x - xOffset, y);
	}

}
