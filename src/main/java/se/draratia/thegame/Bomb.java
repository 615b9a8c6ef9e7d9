package se.draratia.thegame;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A placed bomb whose health serves as the fuse. When it runs low, it starts an Explotion on each
 * nearby entity that is not a bomb.
 */
public class Bomb extends Entity {
	// Defining constants:
	// Rows that images appear on in sprite sheets!
	protected static int IMAGES_COLOMN = 3;
	protected static int IMAGES_ROW = 13;
	private static final int START_TIME = 7;
	// Fields:
	protected Image explotionParticleImage = null;
	// Bright image, used for glow effect before explotion
	protected Image brightImage = null;
	protected Image normalImage = null;
	protected ArrayList<Entity> entities = new ArrayList<Entity>();
	protected ArrayList<Explotion> explotions = new ArrayList<Explotion>();
	protected int explotionRadius = 120;
	protected boolean exploaded = false;
	
	//used for image flashing:
	private int flashTime = 40;
	private int flashcounter = flashTime;
	
	/** ---------- METHODS ----------- */
	/** Entity constructor */
	protected Bomb(double x, double y, ArrayList<Entity> entities) {
		super(x, y);
		// Getting images:
		normalImage = (SpriteSheet.getSprite(64, 64, IMAGES_COLOMN, IMAGES_ROW, 64, 0, Game.sprite_image));
		// Next row:
		brightImage = (SpriteSheet.getSprite(64, 64, IMAGES_COLOMN, IMAGES_ROW + 1, 64, 0, Game.sprite_image));
		image = normalImage;
		explotionParticleImage = (SpriteSheet.getSprite(64, 64, IMAGES_COLOMN, IMAGES_ROW + 2, 64, 0, Game.sprite_image));
		// Getting entity list:
		this.entities = entities;
		// Health is used as the fuse timer
		maxHealth = START_TIME;
		health = START_TIME;
	}
	
	@Override
	protected void render(Graphics2D g2d){
		// Render:
		if(exploaded){
			// Draws 5 * health randomly scattered particles, so the burst thins out as health
			// keeps falling and stops at 0.
			for (int i = 0; i < 5*health; i++) {
				double direction = Math.random()*Math.PI*2;
				double radius = explotionRadius*Math.random();
				int xOffset = (int)(Math.cos(direction)*radius);
				int yOffset = (int)(Math.sin(direction)*radius);
				g2d.drawImage(explotionParticleImage,(int)(xPos - image.getWidth(null) / 2)+xOffset, (int)(yPos - image.getHeight(null) / 2)+yOffset, null);
			}
		} else {
			g2d.drawImage(image, (int)(xPos - image.getWidth(null) / 2), (int) (yPos - image.getHeight(null) / 2), null);
		}
		for (Explotion e : explotions) {
			e.render(g2d);

		}
	}
	
	/**
	 * Health drops by 0.02 per update, and the bomb explodes below 7/12. That takes about (7 -
	 * 0.583) / 0.02 ≈ 321 updates after placement.
	 */
	@Override
	public void update(){
		//update health:
		health -= 0.02;
		// Explode
		if(health < maxHealth/12. && !exploaded){
			explode();
		}
		//update children:
		for (Explotion e : explotions) {
			// Finished explosions stay in the list but are no longer ticked.
			if(!e.isOver())
				e.tick();
			
		}
		// While armed, the blink cycle is 4 + (health/7)*30 updates long: 34 at full fuse and 19
		// at half. It speeds up as the fuse burns.
		if(!exploaded){
			//Update rendering:
			flashTime = (int) (4+(health/maxHealth)*30);
			flashcounter--;
			// The counter falls by one per update, so it always reaches 0 before resetting.
			if(flashcounter == 0){
				flashcounter = flashTime;
			}
			// The beep plays once per cycle, just as the bright last quarter of the cycle begins.
			if(flashcounter == flashTime/4){
				SoundEffects.play(SoundEffects.BOMB_BEEP);
			}
			if(flashcounter< flashTime/4){
				image = brightImage;
			} else image = normalImage;
		}
	}
	
	/** Explodes the entity, setting the image to explotion */
	private void explode(){
		SoundEffects.play(SoundEffects.BOMB);
		// Find entities in range set range:
		for (Entity e : entities) {
			// Skips itself and other bombs, so bombs never get an explosion from this one.
			if (e.getDistanceFrom(xPos, yPos) < explotionRadius && !this.equals(e) && !(e instanceof Bomb)){
				explotions.add(new Explotion(this, e));
			}
			exploaded = true;
		}
	}

	@Override
	public Rectangle getCollisionBox() {
		// An empty box placed off screen, so rectangle intersection tests against it find no
		// overlap.
		return new Rectangle(-100,-100,0,0);
	}

}
