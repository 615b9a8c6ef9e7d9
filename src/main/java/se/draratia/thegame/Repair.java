/*
 * Attack with negative damage, applied to its target in shares of damage / maxAge on each tick
 * until age exceeds maxAge.
 */
package se.draratia.thegame;

import static java.lang.Math.PI;

public class Repair extends Attack {
	private static final double range = 150;
	
	public Repair(Entity source, Entity target) {
		super(source, target);
		
		damage = -3;
		
		SoundEffects.play(SoundEffects.REPAIR);
		
		double imageAngle = 2*PI - target.getDirectionFrom(source.xPos, source.yPos);
		image = SpriteSheet.getSprite(64, 64, 5, 13+(int)(Math.random()*3), 64,  imageAngle, Game.sprite_image);
	}
	
	@Override
	void tick() {
		age++;
		if(age > maxAge) {
			isOver = true;
		}
		// A share is applied only while the target's health after that share stays below
		// maxHealth.
		if(!isOver && target.health - (damage/maxAge) < target.maxHealth) {
			target.damage(damage / maxAge);
		}
	}

	public static double getRange() {
		return range;
	}
}
