package se.draratia.thegame;

import java.awt.Rectangle;

/**
 * The stationary base. It has 500 health and loops a 12-frame animation.
 */
public class Base extends Entity {
	// Defining constants:
	// Rows that images appear on in sprite sheets!
	private static final int IMAGES_ROW = 4;
	// Delay speed per frame
	protected static final int ANIMATION_SPEED = 8;
	// Number of images to animate
	private static final int NUMBER_OF_IMAGES = 12;
	// Images in order:
	protected static final int[] ANIMATION_MASK = { 
			0, 
			1, 
			2, 
			3, 
			4, 
			5, 
			6, 
			7, 
			8, 
			9, 
			10, 
			11 };


	/** ---------- METHODS ----------- */
	/** Entity constructor */
	protected Base(double x, double y) {
		super(x, y);
		// Healthbar:
		hb = new HealthBar(22, -12, 80, 6, "", false);
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			images.add(SpriteSheet.getSprite(128, 128, (i+1), IMAGES_ROW, 128, 0, Game.sprite_image));
		}
		// Column 13, just after the 12 animation frames, holds the red image.
		redImage = SpriteSheet.getSprite(128, 128, 13, IMAGES_ROW, 128, 0, Game.sprite_image);
		// Set image
		image = images.get(0);
		// Health
		maxHealth = 500;
		health = maxHealth;
		animationSpeed = 5;
	}

	@Override
	public void update() {
		// Animate!
		animate();
	}

	/** Animates the different images in array */
	@Override
	protected void animate() {
		animationCounter++;
		// Advances one frame every 8 updates and wraps at 12 frames. For example, counter 100
		// gives 100/8 = 12, and 12 % 12 = 0, so frame 0.
		animationImageIndex = ANIMATION_MASK[(animationCounter / ANIMATION_SPEED) % NUMBER_OF_IMAGES];
		image = images.get(animationImageIndex);
	}

	@Override
	public Rectangle getCollisionBox() {
		if (image != null) {
			// Only a strip a quarter of the sprite high, starting 5 pixels below the centre,
			// collides. For the 128 by 128 sprite that is 128 by 32.
			return new Rectangle((int) (xPos - image.getWidth(null) / 2), (int) (yPos + 5),
					image.getWidth(null), image.getHeight(null) / 4);
		} else
			return new Rectangle(0, 0, 0, 0);
	}
}
