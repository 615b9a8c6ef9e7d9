/*
 * Loads the font, sound effects and music from the shipped resources, checking that each load
 * succeeds, the large title font has its declared size and every music player can start.
 */
package se.draratia.thegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartUpTest {

	@Test
	void theFontSoundsAndMusicLoadFromTheShippedResources() {
		assertTrue(FontsAndColors.load());
		assertEquals(FontsAndColors.LARGE_TITLE_SIZE, FontsAndColors.largeTitleFont.getSize());
		assertTrue(SoundEffects.load());
		assertTrue(MusicHandler.init());
		for (WavPlayer p : MusicHandler.players)
			assertTrue(p.playFromStart());
	}
}
