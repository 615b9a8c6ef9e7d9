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
		Level.spawnWave(Level.ACTIVETE_SPAWN_HEALTHPACKS, new ArrayList<Entity>());
		assertTrue(Level.spawnHealthPacks);
		Level.init();
		assertEquals(30, Level.waves.size());
		assertFalse(Level.spawnHealthPacks);
		ArrayList<Entity> field = new ArrayList<Entity>();
		Level.spawnWave(31, field);
		assertTrue(field.stream().anyMatch(e -> e instanceof Hound));
	}
}
