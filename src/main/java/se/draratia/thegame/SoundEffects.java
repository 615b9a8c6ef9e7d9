package se.draratia.thegame;

import java.util.ArrayList;

/**
 * Plays sound effects. Each sound is loaded NUMBER_OF_PLAYERS times, so the same sound 
 * can play at most that many times at the same moment. 
 *
 */
public class SoundEffects {
	private static final int NUMBER_OF_PLAYERS = 5;
	
	/**
	 * The order must match the index constants below, because play(id) indexes this array
	 * directly.
	 */
	public static final String[] SOUNDPATHS = new String[]{"click.wav", "hover.wav", "punch.wav", "lightning.wav", "bomb.wav", "bombBeep.wav", "repair.wav", "healthPack.wav", "bossHurt.wav", "bossKill.wav"};
	
	public static final int MENU_CLICK = 0;
	public static final int MENU_HOVER = 1;
	public static final int PUNCH = 2; 
	public static final int LIGHTNING = 3;
	public static final int BOMB = 4;
	public static final int BOMB_BEEP = 5;
	public static final int REPAIR = 6;
	public static final int HEALTH_PACK = 7;
	public static final int BOSS_HURT = 8;
	public static final int BOSS_KILL = 9;

	private static ArrayList<WavPlayer> players = new ArrayList<>(); 
	private static boolean error = false; 
	
	/**
	 * Loads wav-files into memory. 
	 * @return whether or not the load process was successful. 
	 */
	public static boolean load(){
		players.clear();
		// The outer loop runs over copies, so players ends up with 5 x 10 = 50 entries: five
		// groups of one player per sound.
		for (int i = 0; i < NUMBER_OF_PLAYERS; i++) {
			for (int j = 0; j < SOUNDPATHS.length; j++) {
				WavPlayer p = new WavPlayer();
				if(!p.load(SOUNDPATHS[j])){
					// Players that failed to load are still added. error is never reset, so once
					// it is set, load() keeps returning false.
					error = true;
					System.out.println("Error while loading file: \"" + SOUNDPATHS[j] + "\"");
				}
				players.add(p); 
			}
		}
		//Change volume for special WavPlayers.
		for (WavPlayer p : players) {
			// The gains are in decibels and replace the default that WavPlayer.load applies.
			// setVolume does nothing on a player that failed to load.
			if(p.getSoundPath().equals(SOUNDPATHS[PUNCH])){
				p.setVolume(-6f);
			}
			if(p.getSoundPath().equals(SOUNDPATHS[LIGHTNING])){
				p.setVolume(-6f);
			}
			if(p.getSoundPath().equals(SOUNDPATHS[BOMB])){
				 p.setVolume(+3f); //louder, with risk of clipping
			}
			if(p.getSoundPath().equals(SOUNDPATHS[BOMB_BEEP])){
				 p.setVolume(-15f); //quiet
			}
		}
		
		return !error; 
	}
	
	public boolean errorHasOccurred(){
		return error; 
	}
	
	/**
	 * Plays a sound effect on the first free player that can play it.
	 * @param id - index into SOUNDPATHS
	 * @return whether or not the play was successful.
	 */
	public static boolean play(int id){
		for (WavPlayer p : players) {
			// Uses the first copy of this sound that is not running. If all five copies are busy,
			// the sound is dropped and false is returned. An id outside 0..9 throws
			// ArrayIndexOutOfBoundsException.
			if(idToString(id).equals(p.getSoundPath()) && !p.isPlaying() && p.playFromStart()){
				return true; 
			}
		}
		return false; 
	}

	private static String idToString(int id){
		return SOUNDPATHS[id];
	}

}
