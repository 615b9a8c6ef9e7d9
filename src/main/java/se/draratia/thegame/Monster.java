/*
 * Shared enemy behaviour. The constructor places a monster beyond one screen edge and sets its
 * stats. On each tick, update() steers toward the base when attackIndex is 1 and toward the player
 * otherwise, moves the monster and damages what it runs into.
 */
package se.draratia.thegame;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import java.util.ArrayList;

public abstract class Monster extends Entity {
	protected static int IMAGES_ROW = 1;
	protected final int SCORE = 20; 

	protected double directionSetpoint = 0; 

	protected int attackIndex = 0;

	protected boolean focusPlayer = false;

	protected boolean canBeBlocked = true;

	/**
	 * Constructor
	 */
	protected Monster(int side, ArrayList<Entity> entities) {
		super(0,0);
		direction = Math.random()*2*Math.PI;

		Entity.entities = entities;
		// Side: 0 = left, 1 = top, 2 = right, 3 = bottom
		int distanseFromEdge = (int) (50 + Math.random()*800);

		// Sides 0 to 3 pick left, top, right or bottom, placing the monster 50 to 849 pixels past
		// that edge at a random point along it; any other value matches no case, so neither
		// coordinate is set here.
		switch (side) {
		case 0:
			xPos = -distanseFromEdge;
			yPos = Math.random() * Game.HEIGHT;
			break;
		case 1:
			xPos = Math.random() * Game.WIDTH;
			yPos = -distanseFromEdge;
			break;
		case 2:
			xPos = Game.WIDTH + distanseFromEdge;
			yPos = Math.random() * Game.HEIGHT;
			break;
		case 3:
			xPos = Math.random() * Game.WIDTH;
			yPos = Game.HEIGHT + distanseFromEdge;
			break;
		}

		maxHealth = 10;
		health = maxHealth;

		damage = 0.05;

		attackIndex = 1;

		movmentSpeed = 0.8;

		scoreToKill = SCORE;

		animationSpeed = (int)(12 + Math.random()*4);
	}
	
	@Override
	public void update() {
		//update target and direction
		if(attackIndex == 1) {
			directionSetpoint = atan2(getBase().getyPos()- yPos, getBase().getxPos()- xPos);
		} else {
			directionSetpoint = atan2(getPlayer().getyPos() - yPos, getPlayer().getxPos() - xPos);
		}

		double directionDifference = directionSetpoint - direction;

		//turn towards the target the shortest way
		if (directionDifference < -PI) {
			directionDifference += 2*PI;
		}
		// Wraps the difference into -PI..PI so the turn takes the short way; with a setpoint of
		// 3.0 and a direction of -3.0, the raw 6.0 becomes about -0.28.
		if (directionDifference > PI) {
			directionDifference -= 2*PI;
		}			
		// Only 2% of the remaining angle is turned per tick, so the monster curves gradually
		// toward its target.
		direction += directionDifference * 0.02;
		//update position
		ySpeed = (sin(direction))*movmentSpeed;
		xSpeed = (cos(direction))*movmentSpeed;

		if(checkCollition(xSpeed, ySpeed, entities) != null) {
			if(checkCollition(xSpeed, ySpeed, entities) instanceof Base) {
				checkCollition(xSpeed, ySpeed, entities).damage(damage);
			}
			// The base is damaged whatever the target, but the player only when attackIndex is 0.
			if(checkCollition(xSpeed, ySpeed, entities) instanceof Player && attackIndex == 0) {
				checkCollition(xSpeed, ySpeed, entities).damage(damage);
			}
		}
		if(checkCollition(0, ySpeed, entities) != null) {
			ySpeed = 0;
		}
		if(checkCollition(xSpeed, 0, entities) != null) {
			xSpeed = 0;
		}

		yPos += ySpeed;
		xPos += xSpeed;

		// When both axes are blocked by anything other than the base, the monster picks a random
		// new heading.
		if(ySpeed == 0 && xSpeed == 0 && !(checkCollition(xSpeed, ySpeed, entities) instanceof Base)) {
			direction = Math.random()*Math.PI*2;
		}
		animate();
	}
}
