/*
 * Monster variant whose sprites come from sheet row 2; its fixed health, damage, speed and score
 * values replace the defaults after the Monster constructor runs.
 */
package se.draratia.thegame;

import java.util.ArrayList;

public class EnemyAlien extends Monster{

		
	private static final int IMAGES_ROW = 2;	
	protected final int SCORE = 50;
	
	protected EnemyAlien(int side, ArrayList<Entity> entities) {
		super(side, entities);
		
		for(int i = 0; i < NUMBER_OF_IMAGES; i++){
			images.add(SpriteSheet.getSprite(64, 64, (i+1), IMAGES_ROW, 64, 0, Game.sprite_image));
		}
		
		maxHealth = 35;
		health = maxHealth;
		damage = 0.1;
		attackIndex = 1;
		movmentSpeed = 0.5;
		scoreToKill = SCORE;
	}
}
