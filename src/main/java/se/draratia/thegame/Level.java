/*
 * Holds the fixed enemy waves and builds each wave's monsters into the shared entity list. init()
 * copies the thirty tables into the waves list in order, so the list index is the wave number
 * minus one. spawnWave first unlocks attacks or health packs on certain wave numbers, then walks
 * the chosen table side by side and type by type, adding one monster per count. A wave number with
 * no table makes the list lookup throw, and the catch builds a random wave that grows with the
 * number.
 */
package se.draratia.thegame;

import java.util.ArrayList;

/**
 * Static wave tables and spawning. init() must run once before spawnWave, or every wave falls
 * through to the random branch. Each call starts the tables and the health pack spawning afresh.
 */
public class Level {

	// Each wave has one row per spawn side; each row holds the monster count per type (SNAKE..BOSS)
	public static final int[][] WAVE_1 = { { 3, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 3, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_2 = { { 3, 0, 0, 0, 0 }, { 7, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 3, 0, 0, 0, 0 } };
	public static final int[][] WAVE_3 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 6, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_4 = { { 0, 1, 0, 0, 0 }, { 0, 2, 0, 0, 0 }, { 5, 3, 0, 0, 0 }, { 2, 0, 0, 0, 0 } };
	public static final int[][] WAVE_5 = { { 0, 0, 2, 0, 0 }, { 0, 0, 4, 0, 0 }, { 0, 0, 4, 0, 0 }, { 0, 0, 2, 0, 0 } };
	public static final int[][] WAVE_6 = { { 3, 0, 0, 0, 0 }, { 3, 7, 7, 0, 0 }, { 3, 0, 0, 0, 0 }, { 3, 0, 0, 0, 0 } };
	public static final int[][] WAVE_7 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 7, 7, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_8 = { { 0, 24, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_9 = { { 20, 0, 0, 0, 0 }, { 20, 0, 0, 0, 0 }, { 10, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_10 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 50, 0, 0 } };
	public static final int[][] WAVE_11 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 5, 0 }, { 10, 0, 0, 15, 0 }, { 10, 0, 0, 15, 0 } };
	public static final int[][] WAVE_12 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_13 = { { 2, 2, 1, 2, 0 }, { 2, 1, 2, 1, 0 }, { 1, 1, 2, 1, 0 }, { 2, 1, 2, 1, 0 } };
	public static final int[][] WAVE_14 = { { 0, 10, 0, 0, 0 }, { 0, 0, 10, 0, 0 }, { 0, 0, 5, 0, 0 }, { 0, 10, 0, 0, 0 } };
	public static final int[][] WAVE_15 = { { 10, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 20, 0, 0, 0, 1 } };
	public static final int[][] WAVE_16 = { { 0, 0, 25, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 5, 0, 0, 0 }, { 0, 0, 0, 5, 0 } };
	public static final int[][] WAVE_17 = { { 10, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 30, 0, 0, 0, 0 }, { 10, 2, 0, 0, 0 } };
	public static final int[][] WAVE_18 = { { 0, 15, 0, 0, 0 }, { 0, 15, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 10, 0 } };
	public static final int[][] WAVE_19 = { { 0, 0, 0, 0, 1 }, { 0, 0, 10, 0, 0 }, { 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_20 = { { 0, 0, 0, 25, 0 }, { 0, 0, 0, 10, 0 }, { 0, 0, 0, 20, 0 }, { 0, 0, 5, 0, 0 } };
	public static final int[][] WAVE_21 = { { 0, 0, 0, 0, 0 }, { 0, 6, 5, 0, 0 }, { 0, 0, 5, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_22 = { { 40, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 5, 0 }, { 0, 0, 0, 0, 1 } };
	public static final int[][] WAVE_23 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 50, 0 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_24 = { { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 4 }, { 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0 } };
	public static final int[][] WAVE_25 = { { 3, 0, 0, 8, 0 }, { 0, 0, 0, 5, 0 }, { 3, 0, 0, 5, 0 }, { 0, 0, 0, 5, 0 } };
	public static final int[][] WAVE_26 = { { 3, 0, 0, 0, 0 }, { 7, 0, 0, 0, 0 }, { 0, 0, 10, 0, 0 }, { 0, 0, 10, 0, 0 } };
	public static final int[][] WAVE_27 = { { 0, 0, 0, 10, 0 }, { 0, 0, 0, 10, 0 }, { 0, 6, 0, 10, 0 }, { 0, 0, 0, 10, 1 } };
	public static final int[][] WAVE_28 = { { 0, 1, 4, 0, 0 }, { 0, 2, 8, 0, 0 }, { 5, 3, 4, 0, 0 }, { 2, 0, 0, 0, 0 } };
	public static final int[][] WAVE_29 = { { 2, 5, 6, 30, 0 }, { 6, 5, 3, 2, 0 }, { 4, 5, 0, 0, 0 }, { 8, 3, 2, 0, 0 } };
	public static final int[][] WAVE_30 = { { 0, 4, 0, 2, 1 }, { 1, 4, 3, 4, 1 }, { 0, 3, 5, 7, 1 }, { 2, 3, 2, 2, 1 } };

	/**
	 * Column indices into each wave row; spawnWave compares the column counter against these to
	 * pick the monster class.
	 */
	public static final int SNAKE = 0;
	public static final int HOUND = 1;
	public static final int ENEMY_ALIEN = 2;
	public static final int AGRESIVE_HOUND = 3;
	public static final int BOSS = 4;

	/**
	 * Wave numbers (1-based, as passed to spawnWave) on which an attack becomes available.
	 */
	public static final int ACTIVATE_PUNCH = 1;
	public static final int ACTIVATE_EXPLOTION = 5;
	public static final int ACTIVATE_CHAIN_LIGHTNING = 9;
	public static final int ACTIVATE_REPAIR = 11;

	/**
	 * Shares the value 9 with ACTIVATE_CHAIN_LIGHTNING, so wave 9 both unlocks chain lightning and
	 * turns on health pack spawning.
	 */
	public static final int ACTIVETE_SPAWN_HEALTHPACKS = 9;
	public static boolean spawnHealthPacks = false;

	public final static int WAVETIMER_VALUE = 480;
	/**
	 * Filled only by init(); index i holds WAVE_(i+1), so spawnWave must subtract one from its
	 * 1-based number before lookup.
	 */
	public static ArrayList<int[][]> waves = new ArrayList<int[][]>();

	public static void init() {

		// Clearing first keeps repeated init() calls from appending a second copy of the tables,
		// which would shift nothing but make waves 31 to 60 repeat waves 1 to 30.
		waves.clear();
		spawnHealthPacks = false;
		waves.add(WAVE_1);
		waves.add(WAVE_2);
		waves.add(WAVE_3);
		waves.add(WAVE_4);
		waves.add(WAVE_5);
		waves.add(WAVE_6);
		waves.add(WAVE_7);
		waves.add(WAVE_8);
		waves.add(WAVE_9);
		waves.add(WAVE_10);
		waves.add(WAVE_11);
		waves.add(WAVE_12);
		waves.add(WAVE_13);
		waves.add(WAVE_14);
		waves.add(WAVE_15);
		waves.add(WAVE_16);
		waves.add(WAVE_17);
		waves.add(WAVE_18);
		waves.add(WAVE_19);
		waves.add(WAVE_20);
		waves.add(WAVE_21);
		waves.add(WAVE_22);
		waves.add(WAVE_23);
		waves.add(WAVE_24);
		waves.add(WAVE_25);
		waves.add(WAVE_26);
		waves.add(WAVE_27);
		waves.add(WAVE_28);
		waves.add(WAVE_29);
		waves.add(WAVE_30);

	}

	/**
	 * Takes a 1-based wave number and adds that wave's monsters to entities, which is also handed
	 * to each monster's constructor.
	 */
	public static void spawnWave(int number, ArrayList<Entity> entities) {
		try {
			// These unlocks run before the table lookup, so they happen even when the wave then
			// falls through to the random branch.
			if (number == ACTIVATE_PUNCH) {
				AttackHandler.makeAvalible(AttackHandler.PUNCH);
			}
			if (number == ACTIVATE_EXPLOTION) {
				AttackHandler.makeAvalible(AttackHandler.EXPLOTION);
			}
			if (number == ACTIVATE_CHAIN_LIGHTNING) {
				AttackHandler.makeAvalible(AttackHandler.CHAIN_LIGHTNING);
			}
			if (number == ACTIVATE_REPAIR) {
				AttackHandler.makeAvalible(AttackHandler.REPAIR);
			}
			if (number == ACTIVETE_SPAWN_HEALTHPACKS) {
				spawnHealthPacks = true;
			}
			// Converts to the list index; from here on number is 0-based, and the catch block also
			// sees this decremented value, e.g. wave 31 reaches the catch as 30.
			number--;
			// Rows are spawn sides 0 to 3, and the row index is passed straight to each monster as
			// its side; the first get() here is where a missing wave throws, before any monster is
			// added.
			for (int sides = 0; sides < waves.get(number).length; sides++) {
				// The column count is read from row 0, so every row of a table must have the same
				// five columns.
				for (int monsterTypes = 0; monsterTypes < waves.get(number)[0].length; monsterTypes++) {
					if (monsterTypes == SNAKE) {
						// Example: WAVE_2 row 1 holds 7 in the SNAKE column, so seven Snakes are
						// built on side 1.
						for (int numberOfMonsters = 0; numberOfMonsters < waves.get(number)[sides][monsterTypes]; numberOfMonsters++) {
							entities.add(new Snake(sides, entities));
						}
					}
					if (monsterTypes == HOUND) {
						for (int numberOfMonsters = 0; numberOfMonsters < waves.get(number)[sides][monsterTypes]; numberOfMonsters++) {
							entities.add(new Hound(sides, entities));
						}
					}
					if (monsterTypes == ENEMY_ALIEN) {
						for (int numberOfMonsters = 0; numberOfMonsters < waves.get(number)[sides][monsterTypes]; numberOfMonsters++) {
							entities.add(new EnemyAlien(sides, entities));
						}
					}
					if (monsterTypes == AGRESIVE_HOUND) {
						for (int numberOfMonsters = 0; numberOfMonsters < waves.get(number)[sides][monsterTypes]; numberOfMonsters++) {
							entities.add(new AggressiveHound(sides, entities));
						}
					}
					if (monsterTypes == BOSS) {
						for (int numberOfMonsters = 0; numberOfMonsters < waves.get(number)[sides][monsterTypes]; numberOfMonsters++) {
							entities.add(new BossMonster(sides, entities));
							// Runs once per boss added, so a wave with several bosses repeats the
							// loop and stop calls each time.
							MusicHandler.loop(MusicHandler.BOSS_MUSIC);
							MusicHandler.stop(MusicHandler.MAIN_MUSIC);
						}
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// No predefined wave for this number: spawn a random one
			for (int i = 0; i < (number * Math.random()) + 10; i++) {
				// Math.random() * 4 truncates to a side 0 to 3, the same range as the table rows.
				entities.add(new Hound((int) (Math.random() * 4), entities));
			}
			// With the minus 10, the bound stays at or below zero until number passes 10, so early
			// fallback waves get no aggressive hounds.
			for (int i = 0; i < (number * Math.random()) - 10; i++) {
				entities.add(new AggressiveHound((int) (Math.random() * 4), entities));
			}
			for (int i = 0; i < (number * Math.random()) + 20; i++) {
				entities.add(new Snake((int) (Math.random() * 4), entities));
			}
			// About a 40 percent chance of one boss, with the same music switch as table waves.
			if (Math.random() > 0.6) {
				entities.add(new BossMonster((int) (Math.random() * 4), entities));
				MusicHandler.loop(MusicHandler.BOSS_MUSIC);
				MusicHandler.stop(MusicHandler.MAIN_MUSIC);

			}

		}
	}
}
