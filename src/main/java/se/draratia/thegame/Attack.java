package se.draratia.thegame;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * Base for attacks from a source to a target entity. Subclasses such as ChainLightning overwrite
 * maxAge and damage after calling this constructor.
 */
abstract class Attack {
	// image to render
	protected Image image = null;
	// source entity
	protected Entity source = null;
	// target entity
	protected Entity target = null;
	// max age in ticks
	protected int maxAge = 8;
	// age in ticks
	protected int age = 0;
	// status of attack
	protected boolean isOver = false;
	// regular damage
	protected double damage = 0;

	/** Constructor sets source and target */
	public Attack(Entity source, Entity target) {
		this.source = source;
		this.target = target;
		this.isOver = false;
	}

	/** Tick runs everything that is to be calculated per cycle */
	void tick() {
		// Count up age by one
		age++;
		// Check if over age and destroy if so
		if (age > maxAge)
			isOver = true;
		// Every tick until over, deal an equal share of the damage
		if (!isOver)
			target.damage(damage / maxAge);
	}

	/** Base render function to be overriden */
	protected void render(Graphics2D g2d) {
		// Centres the image on the source's current sprite, so the attack follows the source, and
		// the source must have a non-null image.
		g2d.drawImage(image, (int) source.getxPos() - source.getImage().getWidth(null) / 2,
				(int) source.getyPos() - source.getImage().getHeight(null) / 2, null);
	}

	/** Checks to see if attack is over (by age) */
	public boolean isOver() {
		return isOver;
	}

	/** Gets target Entity */
	public Entity getTarget() {
		return target;
	}

	/** Gets source Entity */
	public Entity getSource() {
		return source;
	}

}
