package se.draratia.thegame;

import java.util.ArrayList;

public class Hound extends Monster{ //Basic monster class for the game.
	
	private static final int IMAGES_ROW = 1; // Row of the sprite sheet
	
	protected final int SCORE = 30; //Score if the monster is killed.
	
	protected Hound(int side, ArrayList<Entity> entities) { //Constructor.
		super(side, entities);
		
		//Add images to the array of all the images.
		//Draw the animation with all the images.
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			// Loads 32 animation frames. The frame index passed starts at 1, not 0.
			images.add(SpriteSheet.getSprite(64, 64, i + 1, IMAGES_ROW, 64, 0, Game.sprite_image));
		}
		
		maxHealth = 10;
		// A new Hound starts at full health.
		health = maxHealth;
		damage = 0.08;
		attackIndex = 1;
		movmentSpeed = 0.7;

		scoreToKill = SCORE; //The score the through when the monster is killed.
	}
}
