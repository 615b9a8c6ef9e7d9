/*
 * Melee attack with range 80 and damage 3. Creating one plays the punch sound and picks one of
 * three sprite rows at random, rotated by an angle derived from the target's direction relative to
 * the source.
 */
package se.draratia.thegame;

import static java.lang.Math.PI;

public class Punch extends Attack {
	private static final double RANGE = 80;

	public static final int DAMAGE = 3;

	public Punch(Entity source, Entity target) {
		super(source, target);
		damage = DAMAGE;
		
		SoundEffects.play(SoundEffects.PUNCH);
		
		double imageAngle = 2*PI - target.getDirectionFrom(source.xPos, source.yPos);
		image = SpriteSheet.getSprite(64, 64, 2, 13+(int)(Math.random()*3), 64,  imageAngle, Game.sprite_image);
	}

	public static double getRange() {
		return RANGE;
	}
}
