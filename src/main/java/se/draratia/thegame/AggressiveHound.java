package se.draratia.thegame;

import java.util.ArrayList;

/**
 * Frame i is read from sprite column i+1, so the 32 frames cover columns 1 to 32 of IMAGES_ROW.
 */
public class AggressiveHound extends Monster {

	// SETTINGS:
	private static final int IMAGES_ROW = 4;
	// Setting up constants:
	protected final int SCORE = 75;

	/** Passes constructor on to the superclass, setting up default values */
	protected AggressiveHound(int side, ArrayList<Entity> entities) {
		super(side, entities);
		// Getting images:
		// Images for animation
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			images.add(SpriteSheet.getSprite(64, 64, (i+1), IMAGES_ROW, 64, 0.0, Game.sprite_image));
		}
		// maxHealth and health
		maxHealth = 15.0;
		health = maxHealth;
		damage = 0.1;
		attackIndex = 0;
		movmentSpeed = 1.0;
		scoreToKill = 80;

	}
	

}
