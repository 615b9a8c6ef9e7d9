/*
 * Player-controlled entity. Each update() tick turns the arrow keys into an accelerated, damped
 * velocity and moves axis by axis, passing through health packs but not other entities. It then
 * picks up a touched health pack, ticks and prunes running attacks, starts new attacks from the
 * attack keys and clamps the position to the game area. New attacks depend on the shared
 * AttackHandler availability and on the attacking flag, which blocks another punch or lightning
 * until space, X and C are all released. render() draws the player and then every active attack.
 */
package se.draratia.thegame;

import static java.lang.Math.PI;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class Player extends Entity {
	//final vars
	private static final double SPEED = 6;
	private static final double FRICTION = 0.35;
	private static final double ACCELERATION = 1.5;
	private static final int START_HEALTH = 100;
	private static final int START_DAMAGE = 5;
	private static final int IMAGES_COLOMN = 1;
	private static final int IMAGES_ROW = 0;

	private boolean attackKeyDownTimeout = false;

	/**
	 * Constructor
	 */
	protected Player(double x, double y, ArrayList<Entity> entities) {
		super(x, y);

		for(int i = 0; i<NUMBER_OF_IMAGES; i++) {
			images.add(SpriteSheet.getSprite(64, 64, i+1, IMAGES_ROW, 64, 0, Game.sprite_image));
		}

		image = images.get(0); 

		Entity.entities = entities;
		maxHealth = START_HEALTH;
		health = maxHealth;
		damage = START_DAMAGE;

		animationSpeed = 13;

		attackTimerMaxValue = 15;
	}

	@Override
	public void update() {
		direction = Math.atan2(-ySpeed, xSpeed);

		//movmennt
		if(InputHandler.getState(KeyEvent.VK_UP)) {
			ySpeed -= ACCELERATION;
		}
		if(InputHandler.getState(KeyEvent.VK_DOWN)) {
			ySpeed += ACCELERATION;
		}
		if(InputHandler.getState(KeyEvent.VK_LEFT)) {
			xSpeed -= ACCELERATION;
		}
		if(InputHandler.getState(KeyEvent.VK_RIGHT)) {
			xSpeed += ACCELERATION;
		}

		//friction
		xSpeed *= 1-FRICTION;
		// Acceleration is added before friction, so holding one arrow from rest gives 1.5 * 0.65 =
		// 0.975 and settles near 0.975 / 0.35 ≈ 2.79 per tick, below the SPEED cap.
		ySpeed *= 1-FRICTION;

		//cap speed
		if(xSpeed < -SPEED)
			xSpeed =-SPEED;
		if(xSpeed > SPEED)
			xSpeed = SPEED;
		if(ySpeed < -SPEED)
			ySpeed = -SPEED;
		if(ySpeed > SPEED)
			ySpeed = SPEED;

		//Y pos collision check
		if(checkCollition(0, ySpeed, entities) == null || checkCollition(0, ySpeed, entities) instanceof HealthPack) {
			// Each axis is tested separately so the player can slide along an obstacle; a health
			// pack never blocks movement.
			yPos += ySpeed;
		} 
		//X pos collision check
		if(checkCollition(xSpeed, 0,entities) == null || checkCollition(xSpeed, 0, entities) instanceof HealthPack) {
			xPos += xSpeed;
		} 

		//healthpacks
		for(Entity e : entities) {
			if(!(e instanceof HealthPack)) {
				continue;
			}

			if(getCollisionBox().intersects(e.getCollisionBox())) {
				health += e.getHealth();

				if(health > maxHealth) {
					health = maxHealth;
				}
				SoundEffects.play(SoundEffects.HEALTH_PACK);
				entities.remove(e);
				// Leaving the loop right after the removal avoids continuing to iterate a list
				// that was just changed, and it limits pickups to one pack per tick.
				break;
			}
		}

		//attacks
		for(int i = 0; i < getAttacks().size(); i++) {
			Attack a = getAttacks().get(i);
			a.tick();
			if(a.isOver()) {
				getAttacks().remove(a);
				// The index steps back after a removal so that the element shifted into slot i is
				// not skipped.
				i--;
			}
		}

		showAttackImage = true;

		//repair attack
		Entity target = getBase();
		// Repair needs V held, the base within Repair's range, the attack available, base health
		// under 98% of its maximum, and the base within 90 degrees either side of the facing
		// direction.
		if(InputHandler.getState(KeyEvent.VK_V) && target.getDistanceFrom(xPos,yPos) < Repair.getRange() && AttackHandler.IsAvalible(AttackHandler.REPAIR) && target.getHealth() < target.getMaxHealth()*0.98) {
			double directionDifference = getDirectionDifference(target);
			double attackZone = PI/2;
			if(-attackZone < directionDifference && directionDifference < attackZone) {
				getAttacks().add(new Repair(this, target));
				AttackHandler.use(AttackHandler.REPAIR);
				attackTimer = attackTimerMaxValue;
			}
		}

		//other attacks
		if(!attacking && (InputHandler.getState(KeyEvent.VK_C) || InputHandler.getState(KeyEvent.VK_SPACE))) {
			target = getClosestEntity(true);
			if(target != null) {

				if(InputHandler.getState(KeyEvent.VK_SPACE) && target.getDistanceFrom(xPos,yPos) < Punch.getRange() && AttackHandler.IsAvalible(AttackHandler.PUNCH)){
					double directionDiffrence = getDirectionDifference(target);
					double attackZone = 120 * (PI/180);
					if(-attackZone < directionDiffrence && directionDiffrence <attackZone && (target instanceof Monster)) {
						getAttacks().add(new Punch(this,target));
						AttackHandler.use(AttackHandler.PUNCH);
						attacking = true;
					}
				} 

				if(InputHandler.getState(KeyEvent.VK_C) && target.getDistanceFrom(xPos,yPos) < ChainLightning.getRange() && AttackHandler.IsAvalible(AttackHandler.CHAIN_LIGHTNING)) {
					double directionDifference = getDirectionDifference(target);
					double attackZone = 120 * (PI/180);
					if(-attackZone < directionDifference && directionDifference < attackZone && target instanceof Monster) {
						getAttacks().add(new ChainLightning(this, target, this, 0));
						AttackHandler.use(AttackHandler.CHAIN_LIGHTNING); 
						attacking = true;
					}
				}
			}
		}

		//bomb attack
		if(InputHandler.getState(KeyEvent.VK_X) && AttackHandler.IsAvalible(AttackHandler.EXPLOTION)) {
			// Unlike punch and lightning, this branch does not check attacking, so repeats are
			// limited only by AttackHandler.IsAvalible.
			entities.add(new Bomb(xPos, yPos, entities));
			AttackHandler.use(AttackHandler.EXPLOTION);
			attacking = true;
		}

		//Empty attacking variable
		if(!InputHandler.getState(KeyEvent.VK_SPACE) && !InputHandler.getState(KeyEvent.VK_X) && !InputHandler.getState(KeyEvent.VK_C)) {
			attacking = false;
		}

		//attack display timer
		if(!InputHandler.getState(KeyEvent.VK_SPACE) && !InputHandler.getState(KeyEvent.VK_X) && !InputHandler.getState(KeyEvent.VK_C) && !InputHandler.getState(KeyEvent.VK_V)) {
			showAttackImage = false;
			attackTimer = 0;
			attackKeyDownTimeout = true;
		}
		else {
			if(!attackKeyDownTimeout) {
				showAttackImage = true;
			}
			// While an attack key is held, attackTimer counts up each tick until it equals
			// attackTimerMaxValue (15 from the constructor), which hides the attack image;
			// releasing all four keys resets it to 0.
			if(attackTimer == attackTimerMaxValue) {
				attackKeyDownTimeout = true;
				showAttackImage = false;
			}
			else {
				attackTimer++;
			}
		}

		//Check if outside screen
		if(xPos < 0) {
			xPos = 0;
		}
		if(yPos < 0) {
			yPos = 0;
		}
		if(xPos > Game.WIDTH) {
			xPos = Game.WIDTH;
		}
		if(yPos > Game.HEIGHT) {
			yPos = Game.HEIGHT;
		}

		//animate
		animate();
	} 

	@Override
	protected void render(Graphics2D g2d) {
		super.render(g2d);

		for(Attack a : getAttacks()) {
			a.render(g2d);
		}
	}
}
