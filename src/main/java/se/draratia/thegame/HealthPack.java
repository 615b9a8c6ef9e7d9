/*
 * A pickup entity placed at a random spot near the field edges. It bobs through a looping table of
 * offsets, one step per update, and when its random lifetime ends it sets its health to zero.
 */
package se.draratia.thegame;

import java.awt.Graphics2D;

public class HealthPack extends Entity
{
	private static final int HEALTH = 20;
	private static final int IMAGES_COLOMN = 7, IMAGES_ROW = 12;
	/**
	 * The 24 frames rise and fall between 0 and 4 px.
	 */
	private static final int[] ANIMATION_MASK = {0, 0, 1, 1, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 2, 2, 1, 1};  //distance from nominal position for each frame
	
	/**
	 * The random start frame keeps packs bobbing out of step; the lifetime is 600 to 1500 ticks.
	 */
	private int animationCounter = (int)(Math.random()*ANIMATION_MASK.length), time = 0, yOffset = 0, despawnTime = (int)(10*60.0+Math.random()*15.0*60.0);
	
	protected HealthPack() 
	{
		super(getRandomPos(true), getRandomPos(false));
		
		image = SpriteSheet.getSprite(64, 64, IMAGES_COLOMN, IMAGES_ROW, 64, 0, Game.sprite_image);
		
		maxHealth = HEALTH;
		health = maxHealth;
	}

	@Override
	public void update() 
	{
		time++;
		
		if (time > despawnTime)
		{
			// Game's update loop removes any entity whose health is 0 or less.
			health = 0;
		}
		
		animationCounter++;
		
		if (animationCounter >= ANIMATION_MASK.length)
			animationCounter = 0;
		
		yOffset = ANIMATION_MASK[animationCounter];
	}

	@Override
	protected void render(Graphics2D g2d) 
	{
		// yOffset is subtracted, so the image moves upward as the offset grows.
		g2d.drawImage(image, (int)(xPos-image.getWidth(null)/2), (int)(yPos-image.getHeight(null)/2-yOffset), null);
	}
	
	private static double getRandomPos(boolean isX)
	{
		double value = 0;
		
		if (isX)
		{
			// Each coordinate lands in the first or last third of its axis, for example x in [0,
			// 640) or [1280, 1920).
			value = Math.random()*Game.WIDTH/3.0;
			if (Math.random() < 0.5)
				value += 2.0/3*Game.WIDTH;
		}
		else
		{
			value = Math.random()*Game.HEIGHT/3.0;
			if (Math.random() < 0.5)
				value += 2.0/3*Game.HEIGHT;
		}
		
		return value;
	}   

}
