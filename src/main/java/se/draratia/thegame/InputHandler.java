package se.draratia.thegame;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

//A class that handles what buttons are pressed on the keyboard.
public class InputHandler implements KeyListener {

	//Array of what buttons is pressed.
	private static boolean[] states = new boolean[65536];
	
	//Array of what buttons is clicked = if the button is toggled.
	private static boolean[] toggle = new boolean[65536];
	
	//If Game is paused (with the keyboard).
	private static boolean paused = false;

	/**
	 * Key codes index 65536-slot arrays, which hold every virtual key code, VK_ALT_GRAPH (65406)
	 * included.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		//If the key is pressed.
		//If the key if currently pressed.
		states[e.getKeyCode()] = true;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		states[e.getKeyCode()] = false;
		
		//If the key has been toggled.
		if (toggle[e.getKeyCode()]) {
			toggle[e.getKeyCode()] = false;
		} else {
			toggle[e.getKeyCode()] = true;
		}

		// P and Escape both flip pause, on release.
		if (e.getKeyCode() == KeyEvent.VK_P || e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if (paused) {
				paused = false;
			} else {
				paused = true;
			}
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
		//Must apear but does not need to have any code.
	}

	//If a button is locally pressed down.
	public static boolean getState(int keyCode) {
		// True while the key is held down, from press until release.
		return states[keyCode];
	}

	public static void setState(int keyCode, boolean state){
	    states[keyCode] = state;
	}
	
	//If a button's local toggle is toggled or not.
	public static boolean getToggle(int keyCode) {
		return toggle[keyCode];
	}

	//Reset all the buttons to "not pressed down" and not toggled.
	public static void reset() {
		//Reset the game to be not paused.
		paused = false;

		//Reset all the buttons to "not toggled". Set all the buttons to "not pressed down".
		for (int i = 0; i < states.length; i++) {
			states[i] = false;
			toggle[i] = false;
		}
	}

	public static boolean getPausedState() {
		return paused;
	}

}
