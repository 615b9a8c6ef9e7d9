package se.draratia.thegame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * One link of a chain. Construction builds the whole chain at once, because each link adds the
 * next to the player's attacks.
 */
public class ChainLightning extends Attack {

	public static final int DAMAGE = 5;
	public static final int MAXAGE = 30;
	public static final double REDUCEPERBOUNCE = 0.3;
	public static String keyName = "[V]";
	private int bounces;
	private int maxBounces = 10;
	private final static double range = 220;

	public ChainLightning(Entity source, Entity target, Player player, int timesBounced) {
		super(source, target);
		maxAge = MAXAGE;
		damage = DAMAGE;
		bounces = timesBounced;
		// Marking the target keeps later links from returning to it until the flag is cleared.
		target.beenBounced = true;
		// Damage drops by 0.3 per bounce. The link after 10 bounces deals 5 - 3.0 = 2.
		damage -= timesBounced * REDUCEPERBOUNCE;
		// Further links start only from a target within range 220 that is inside the game.
		if (source.getDistanceFrom(target.xPos, target.yPos) < range && target.isInsideGame()) {
			// The sound plays only for the first link.
			if (bounces < 1)
				SoundEffects.play(SoundEffects.LIGHTNING);
			// Check to see if the next bounce should be done:
			Entity nextMonster = target.getClosestEntity(true);
			if (bounces < maxBounces && nextMonster != null && !nextMonster.beenBounced && nextMonster.isInsideGame()
					&& nextMonster.getDistanceFrom(target.xPos, target.yPos) < ChainLightning.getRange()) {
				// Counting the bounce first hands bounces + 1 to the next link, which caps the
				// chain at 11 links.
				bounce();
				player.getAttacks().add(new ChainLightning(target, nextMonster, player, bounces));
			}
		}
		isOver = false;
	}

	/** Tick runs everything that is to be calculated per cycle */
	@Override
	void tick() {
		// Count up age by one
		age++;
		// Check if over age and destroy if so
		if (age > maxAge) {
			// Clearing both ends lets these entities be chained again by a later cast.
			isOver = true;
			source.clearBounce();
			target.clearBounce();
		}
		// Every tick until over, deal an equal share of the damage
		if (!isOver)
			target.damage(damage / maxAge);
	}

	/** Attack renders lines from the source to the target */
	@Override
	protected void render(Graphics2D g2d) {
		// One offset shared by every coordinate shifts the whole glow line, which makes it jitter
		// around the core line.
		int random = randomMinMax(-3, 3);
		BasicStroke bs = new BasicStroke(8, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
		BasicStroke bs2 = new BasicStroke(14, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL);
		// Render first line
		g2d.setStroke(bs);
		g2d.setColor(new Color(0.2f, 0.7f, 0.8f, 0.8f));
		g2d.drawLine((int) source.xPos, (int) source.yPos, (int) target.xPos, (int) target.yPos);
		// Render second line
		g2d.setStroke(bs2);
		g2d.setColor(new Color(0.8f, 0.8f, 0.9f, 0.2f));
		g2d.drawLine((int) source.xPos+random, (int) source.yPos+random, (int) target.xPos+random, (int) target.yPos+random);
	}

	private int randomMinMax(int min, int max) {
		// Inclusive on both ends. Calling it with -3 and 3 yields one of 7 values.
		return min + (int) (Math.random() * ((max - min) + 1));
	}

	public void bounce() {
		bounces++;
	}

	public int getBounces() {
		return bounces;
	}

	public static double getRange() {
		return range;
	}

}
