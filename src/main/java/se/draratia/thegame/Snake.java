package se.draratia.thegame;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Snake is one of the available monster choices. 
 *
 */
public class Snake extends Monster {
	private static final int IMAGES_ROW = 3;
	protected final int SCORE = 10; 
	
	/**
	 * Creates a snake spawning at the given side.
	 * It does give the score SCORE for killing it.
	 * 
	 * @param side - to spawn at.
	 * @param entities - holds all entities in the game.
	 */
	protected Snake(int side, ArrayList<Entity> entities) {
		super(side, entities);
		// Takes columns 1 to 32 of sheet row 3, skipping column 0. Cells are 64 px and not
		// rotated.
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			images.add(SpriteSheet.getSprite(64, 64, i+1, IMAGES_ROW, 64, 0, Game.sprite_image));
		}
		animationSpeed = 9;
		maxHealth = 2;
		health = this.maxHealth; 
		damage = 0.02; 
		attackIndex = 1; 
		movmentSpeed = 2; 
		scoreToKill = SCORE;
	}
	
	@Override
	public Rectangle getCollisionBox() {
		if(image != null){
			// The box is a quarter of the image size, offset by an eighth of its width. A 64x64
			// image gives a 16x16 box at (xPos - 8, yPos + 8).
			return new Rectangle((int) (xPos - (image.getWidth(null) / 8)), (int) (yPos + (image.getWidth(null) / 8)), (image.getWidth(null) / 4), (image.getHeight(null) / 4));
		}
		// Before an image is set, the box is empty, at the origin.
		return new Rectangle(0, 0, 0, 0); 
	}
}
