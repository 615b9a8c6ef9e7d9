package se.draratia.thegame;

import java.util.ArrayList;

/**
 * A slow, heavily armoured monster. It pushes what it hits and, while attackIndex is 1, heads for
 * the base.
 */
public class BossMonster extends Monster {

	// SETTINGS:
	private static final int IMAGES_ROW = 5;
	// Setting up constants:
	protected final int SCORE = 75;

	/** Passes constructor on to the superclass, setting up default values */
	protected BossMonster(int side, ArrayList<Entity> entities) {
		super(side, entities);
		// Healthbar:
		hb = new HealthBar(22, -12, 80, 6, "", false);
		// Getting images:
		// Images for animation
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			images.add(SpriteSheet.getSprite(128, 128, (i+1), IMAGES_ROW, 128, 0.0, Game.sprite_image));
		}
		// Set image
		image = images.get(0);
		// maxHealth and health
		maxHealth = 200.0;
		health = maxHealth;
		damage = 0.5;
		attackIndex = 1;
		movmentSpeed = 0.3;
		scoreToKill = 800;
		// Keeps the start position within one sprite size outside the 1920 by 1080 area, so the
		// slow boss does not start far off screen.
		if (xPos < 0 - image.getWidth(null))
			xPos =  0 - image.getWidth(null);
		if (yPos < 0 - image.getHeight(null))
			yPos =  0 - image.getHeight(null);
		if (xPos > Game.WIDTH + image.getWidth(null))
			xPos =  Game.WIDTH + image.getWidth(null);
		if (yPos > Game.HEIGHT + image.getHeight(null))
			yPos =  Game.HEIGHT + image.getHeight(null);
	}

	@Override
	public void update() {
		// Target direction:
		if(attackIndex == 1){
			// Attacks the base
			directionSetpoint = Math.atan2(getBase().getyPos() - yPos, getBase().getxPos() - xPos);
		} else{
			directionSetpoint = Math.atan2(getPlayer().getyPos() - yPos, getPlayer().getxPos() - xPos);
		}
		// Transitioning to target:
		double directionDifference = directionSetpoint - direction;
		// Wraps the turn into -π to π so the boss turns the short way. For example, setpoint 3.0
		// against heading -3.0 gives 6.0 - 2π ≈ -0.28.
		if (directionDifference < -Math.PI)
			directionDifference += 2 * Math.PI;
		if (directionDifference > Math.PI)
			directionDifference -= 2 * Math.PI;
		// Turns 2% of the remaining angle per update, easing toward the target.
		direction += 0.02 * directionDifference;
		// Setting up speed components:
		ySpeed = Math.sin(direction) * movmentSpeed;
		xSpeed = Math.cos(direction) * movmentSpeed;
		Entity hitEntity = checkCollition(xSpeed, ySpeed, entities);
		// Pushes every entity it hits, except the base:
		if (hitEntity != null) {
			// Pushes what it hits by four times its own step. The base is never moved but still
			// takes damage.
			if (!(hitEntity instanceof Base)) {
				hitEntity.setxPos(hitEntity.getxPos() + xSpeed * 4);
				hitEntity.setyPos(hitEntity.getyPos() + ySpeed * 4);
			}
			// Damage is applied on every update of contact.
			hitEntity.damage(damage);
		}
		// State update:
		if (checkCollition(0, ySpeed, entities) != null)
			ySpeed = 0;
		// Each axis is tested on its own, so the boss slides along obstacles instead of stopping
		// dead.
		if (checkCollition(xSpeed, 0, entities) != null)
			xSpeed = 0;
		// Movement:
		yPos += ySpeed;
		xPos += xSpeed;
		// A random new heading is picked only when blocked on both axes by something other than
		// the base, so it stays pressed against the base.
		if (ySpeed == 0 && xSpeed == 0 && !(hitEntity instanceof Base)) {
			direction = Math.random() * 2 * Math.PI;
		}
		animate();
	}
	
	/** Lowers the health of the entity by damage amount */
	@Override
	public void damage(double damage) {
		health -= damage;
		// Above half health, each hit can knock the heading off course. Below half, it holds its
		// course.
		if(health>maxHealth/2){
			direction += (int) (Math.random() * 2 * Math.PI - Math.PI);
			if (direction < 0)
				direction += 2 * Math.PI;
			if (direction > 2 * Math.PI)
				direction -= 2 * Math.PI;
		}
		if (health <= 0)
			SoundEffects.play(SoundEffects.BOSS_KILL);
	}


}
