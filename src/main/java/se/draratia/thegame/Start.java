package se.draratia.thegame;

import javax.swing.JOptionPane;

/**
 * Starts the program and will load data and display a loading screen. 
 *
 */
public class Start {

	public static boolean wait = false;
	
	public static void main(String[] args){
		
		// The loading screen is destroyed before every error dialog and before the main menu, so
		// it never stays on screen behind them.
		LoadingScreen ls = new LoadingScreen(); //Show a loading screen while loading the game. 
		
		//Try to load title screen font. If unsuccessful, exit the program and display message.  
		if(!FontsAndColors.load()){
			ls.destroy();
			JOptionPane.showMessageDialog(null, "Error while loading title font from file, Exitiong program", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		//Try to load sound effects. If unsuccessful, exit the program and display message.  
		if(!SoundEffects.load()){
			ls.destroy();
			JOptionPane.showMessageDialog(null, "Error while loading sound effects. Exitiong program", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		
		//Try to load music. If unsuccessful, exit the program and display message.  
		if(!MusicHandler.init()){
			ls.destroy();
			JOptionPane.showMessageDialog(null, "Error while loading music. Exitiong program", "Error", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
		MusicHandler.loop(MusicHandler.MENU_MUSIC);	
		ls.destroy();
		new MainMenu(); //Then jump into the game.  	
	}
}
