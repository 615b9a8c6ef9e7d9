/*
 * Tests player movement, the four attacks, the boss against the spaceship, and health packs on a
 * plain entity list, with no window. setUp resets input and attack state and places the player to
 * the left of the spaceship at screen centre. update then runs AttackHandler.tick and the update
 * of each non-monster once per tick, and hold runs it while a key is set. Monsters are never
 * updated, so a test controls their positions fully; the boss test calls update itself.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player on a field with the spaceship, updated tick by tick as Game updates them.
 */
class PlayerTest {
	private ArrayList<Entity> field = new ArrayList<Entity>();
	private Player player;
	private Base base;

	@BeforeEach
	void setUp() {
		InputHandler.reset();
		AttackHandler.init();
		base = new Base(Game.WIDTH / 2, Game.HEIGHT / 2);
		player = new Player(600, 540, field);
		field.add(player);
		field.add(base);
	}

	private void hold(int key, int ticks) {
		InputHandler.setState(key, true);
		update(ticks);
		InputHandler.setState(key, false);
	}

	private void update(int ticks) {
		for (int i = 0; i < ticks; i++) {
			AttackHandler.tick();
			// Iterates over a copy, because updates can remove entities, such as a health pack
			// once it is picked up.
			for (Entity e : new ArrayList<Entity>(field))
				if (!(e instanceof Monster))
					e.update();
		}
	}

	private <T extends Entity> T place(T e, double x, double y) {
		e.setxPos(x);
		e.setyPos(y);
		field.add(e);
		return e;
	}

	/** Makes an attack ready and checks that its key uses it and starts its cooldown. */
	private void use(int attack, int key) {
		AttackHandler.makeAvalible(attack);
		// makeAvalible alone is not enough: the test first runs ATTACK_TIMER_MAX ticks, then a
		// single tick with the key held fires the attack.
		update(AttackHandler.ATTACK_TIMER_MAX[attack]);
		assertTrue(AttackHandler.IsAvalible(attack));
		hold(key, 1);
		assertFalse(AttackHandler.IsAvalible(attack));
	}

	/**
	 * The attack must become available after exactly this many timer ticks: with 5, four ticks
	 * leave it unavailable and the fifth frees it.
	 */
	private void cooledDownAfter(int attack, int ticks) {
		for (int i = 1; i < ticks; i++)
			AttackHandler.tick();
		assertFalse(AttackHandler.IsAvalible(attack));
		AttackHandler.tick();
		assertTrue(AttackHandler.IsAvalible(attack));
	}

	@Test
	void theArrowKeysMoveThePlayerAndTheEdgesAndTheSpaceshipBlockIt() {
		hold(KeyEvent.VK_LEFT, 10);
		assertTrue(player.getxPos() < 600);
		player.setxPos(1900);
		hold(KeyEvent.VK_RIGHT, 30);
		// The right edge stops the player at 1920, and the top edge at 0.
		assertEquals(1920, player.getxPos());
		player.setyPos(20);
		hold(KeyEvent.VK_UP, 30);
		assertEquals(0, player.getyPos());
		player.setxPos(700);
		player.setyPos(560);
		// 120 ticks of Right starting beside the spaceship must end beyond x 820, yet never
		// overlapping it.
		hold(KeyEvent.VK_RIGHT, 120);
		assertTrue(player.getxPos() > 820);
		assertFalse(player.getCollisionBox().intersects(base.getCollisionBox()));
	}

	@Test
	void aPunchHitsAMonsterInReachThenCoolsDown() {
		// The snake is 40 px to the right of the player, within punch reach.
		Snake snake = place(new Snake(0, field), 640, 540);
		use(AttackHandler.PUNCH, KeyEvent.VK_SPACE);
		cooledDownAfter(AttackHandler.PUNCH, AttackHandler.ATTACK_TIMER_MAX[AttackHandler.PUNCH]);
		update(10);
		assertTrue(snake.getHealth() <= 0);
	}

	@Test
	void aBombDamagesEverythingInItsRadiusOnly() {
		// near is about 54 px from the player and far about 384 px; only near and the player at
		// the blast may lose health.
		Hound near = place(new Hound(0, field), 650, 560);
		Hound far = place(new Hound(0, field), 900, 300);
		use(AttackHandler.EXPLOTION, KeyEvent.VK_X);
		cooledDownAfter(AttackHandler.EXPLOTION, AttackHandler.ATTACK_TIMER_MAX[AttackHandler.EXPLOTION]);
		update(400);
		assertTrue(near.getHealth() < near.getMaxHealth());
		assertTrue(player.getHealth() < player.getMaxHealth());
		assertEquals(far.getMaxHealth(), far.getHealth());
	}

	@Test
	void chainLightningBouncesToASecondMonster() {
		// One Hound 100 px to the right, another 160 px below that; the lightning must make
		// exactly two attacks, one on each.
		Hound first = place(new Hound(0, field), 700, 540);
		Hound second = place(new Hound(0, field), 700, 700);
		use(AttackHandler.CHAIN_LIGHTNING, KeyEvent.VK_C);
		List<Entity> targets = player.getAttacks().stream().map(Attack::getTarget).collect(Collectors.toList());
		assertEquals(2, targets.size());
		assertTrue(targets.containsAll(List.of(first, second)));
		cooledDownAfter(AttackHandler.CHAIN_LIGHTNING, AttackHandler.ATTACK_TIMER_MAX[AttackHandler.CHAIN_LIGHTNING]);
		update(40);
		assertTrue(first.getHealth() < first.getMaxHealth());
		assertTrue(second.getHealth() < second.getMaxHealth());
	}

	@Test
	void repairRaisesTheSpaceshipsHealthOnlyWhenClose() {
		base.setHealth(400);
		AttackHandler.makeAvalible(AttackHandler.REPAIR);
		update(AttackHandler.ATTACK_TIMER_MAX[AttackHandler.REPAIR]);
		// At x 600 the spaceship is out of reach, so V leaves repair available; at x 860 below it
		// is used.
		hold(KeyEvent.VK_V, 1);
		assertTrue(AttackHandler.IsAvalible(AttackHandler.REPAIR));
		player.setxPos(860);
		use(AttackHandler.REPAIR, KeyEvent.VK_V);
		cooledDownAfter(AttackHandler.REPAIR, AttackHandler.ATTACK_TIMER_MAX[AttackHandler.REPAIR]);
		update(10);
		assertTrue(base.getHealth() > 400);
	}

	@Test
	void aBossBlockedByTheSpaceshipStaysPressedAgainstIt() {
		// The boss starts just short of the spaceship, at direction 0; one update must keep that
		// direction and hurt the spaceship.
		BossMonster boss = place(new BossMonster(0, field), 864.9, 540);
		boss.direction = 0;
		boss.update();
		assertEquals(0, boss.direction);
		assertTrue(base.getHealth() < base.getMaxHealth());
	}

	@Test
	void aHealthPackHealsButNeverPastFull() {
		player.setHealth(50);
		HealthPack pack = place(new HealthPack(), 600, 540);
		update(1);
		// A pack adds 20: 50 becomes 70 and the pack leaves the field; from 95, health stops at
		// 100.
		assertEquals(70, player.getHealth());
		assertFalse(field.contains(pack));
		player.setHealth(95);
		place(new HealthPack(), 600, 540);
		update(1);
		assertEquals(100, player.getHealth());
	}
}
