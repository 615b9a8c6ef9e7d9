/*
 * Checks Level's static wave tables without a window. init must rebuild them, so a second game
 * starts like the first. spawnWave must unlock each attack at its wave and show that attack's
 * hint.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class LevelTest {

	@Test
	void aSecondGameStartsTheTablesAndHealthPacksAfresh() {
		Level.init();
		// Turns health packs on, so the second init can be seen to turn them off.
		Level.spawnWave(Level.ACTIVETE_SPAWN_HEALTHPACKS, new ArrayList<Entity>());
		assertTrue(Level.spawnHealthPacks);
		Level.init();
		assertEquals(30, Level.waves.size());
		assertFalse(Level.spawnHealthPacks);
		ArrayList<Entity> field = new ArrayList<Entity>();
		// The table holds 30 waves, yet wave 31, beyond it, must still spawn Hounds.
		Level.spawnWave(31, field);
		assertTrue(field.stream().anyMatch(e -> e instanceof Hound));
	}

	@Test
	void eachAttackUnlocksAtItsWaveWithItsHint() {
		int[] unlock = {Level.ACTIVATE_PUNCH, Level.ACTIVATE_EXPLOTION, Level.ACTIVATE_CHAIN_LIGHTNING, Level.ACTIVATE_REPAIR};
		String[] hint = {InformationText.PUNCH_ATTACK_INFO, InformationText.BOMB_ATTACK_INFO, InformationText.CHAIN_LIGHTNING_ATTACK_INFO, InformationText.REPAIR_INFO};
		Level.init();
		AttackHandler.init();
		// Runs the attack timers first, so the checks below test unlocks and not cooldowns.
		for (int i = 0; i < 200; i++)
			AttackHandler.tick();
		for (int wave = 1; wave <= 12; wave++) {
			Level.spawnWave(wave, new ArrayList<Entity>());
			for (int attack = 0; attack < unlock.length; attack++) {
				// An attack is available from its unlock wave onward; its hint is checked on that
				// wave only, because a later unlock shows its own hint.
				assertEquals(wave >= unlock[attack], AttackHandler.IsAvalible(attack));
				if (wave == unlock[attack])
					assertEquals(hint[attack], InformationText.getString());
			}
		}
	}
}
