/*
 * Loops audio tracks from a polling thread. init() loads one WavPlayer per path, sets their
 * volumes and starts the thread, while loop() and stop() only set a flag for a track index. Every
 * 50 ms the thread restarts each flagged track that is no longer playing and stops every unflagged
 * one.
 */
package se.draratia.thegame;

public class MusicHandler implements Runnable {

	//Paths
	public static final String[] PATHS = {"menu.wav", "main.wav", "background.wav", "boss.wav"};

	//Players
	public static final WavPlayer[] players = new WavPlayer[PATHS.length];

	//Constants
	public static final int MENU_MUSIC = 0;
	public static final int MAIN_MUSIC = 1;
	public static final int BACKGROUND_SOUNDS = 2;
	public static final int BOSS_MUSIC = 3;

	//Vars
	private static boolean error = false;
	public static boolean[] play = new boolean[PATHS.length];

	public static boolean init() {
		//load audio files

		for (int i = 0; i < PATHS.length; i++) {
			players[i] = new WavPlayer();
			// A failed load is recorded without stopping the remaining loads; init() then returns
			// false.
			if (!players[i].load(PATHS[i])) {
				error = true;
			}
		}

		players[MENU_MUSIC].setVolume(0);
		players[MAIN_MUSIC].setVolume(-5); 	//AUDIO VOLUME
		players[BACKGROUND_SOUNDS].setVolume(-10);
		players[BOSS_MUSIC].setVolume(0);

		new Thread(new MusicHandler()).start();

		return !error;
	}

	/**
	 * loops selected WavPlayers
	 */
	public static void loop(int id) { 
		play[id] = true;
	}

	/**
	 * stops selected WavPlayers
	 */
	public static void stop(int id) {
		play[id] = false;
	}

	@Override
	public void run() {
		while(true) {
			for (int i = 0; i < PATHS.length; i++) {
				if(play[i]){
					if(!players[i].isPlaying()) {
						players[i].playFromStart();
					} 
				}
				else {
					players[i].stop();
				}
			}

			try { Thread.sleep(50); }
			catch(InterruptedException ie) {}
		}
	}
}
