package se.draratia.thegame;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

/**
 * Supports loading and playing small .wav-files attached to the classpath. 
 * Supports playing from start or resume, stop etc. 
 *
 */
public class WavPlayer {

	private boolean isLoaded; 
	private Clip clip;
	private String soundPath; 
	private FloatControl volume = null; 
	
	public WavPlayer(){}
	
	/**
	 * Loads a wav file to sound player for a certain file
	 * @param soundPath - where the file resides in the class path
	 * @return whether or not the load was successful.
	 */
	public boolean load(String soundPath){	
		// The path is stored before loading, so getSoundPath returns it even when loading fails.
		// SoundEffects matches players by this string.
		this.soundPath = soundPath;
		try{
			// The class loader resolves the path from the classpath root with no leading slash. A
			// missing file yields a null URL, which ends up in the catch below.
			URL url = getClass().getClassLoader().getResource(soundPath);
			try (AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(url)) {
			 	clip = AudioSystem.getClip();
			 	clip.open(audioInputStream);
			}
		 	volume = (FloatControl)clip.getControl(FloatControl.Type.MASTER_GAIN);
		 	setVolume(+2f); 
		 	isLoaded = true; 
		} catch(Exception ex) {
			isLoaded = false;
		}
		return isLoaded;
	}
	
	/**
	 * Sets the master gain of the clip. 
	 * @param value - gain in decibels; negative values make the sound quieter, positive values louder with risk of clipping. 
	 * @return whether or not the volume was set successfully. 
	 */
	public boolean setVolume(float value){
		if(this.isLoaded){
			// FloatControl.setValue throws IllegalArgumentException for values outside the
			// control's minimum and maximum.
			volume.setValue(value);
			return true; 
		}
		return false; 
	}
	
	/**
	 * Play the clip from the beginning. 
	 * @return whether or not the clip could be played. 
	 */
	public boolean playFromStart(){
		if(isLoaded){
			// Stopping before the rewind makes a clip that is already running restart from the
			// beginning.
			if(clip.isRunning()){
				clip.stop(); 
			}
			clip.setFramePosition(0);
			clip.start();
			return true; 
		}
		return false; 
	}
	
	/**
	 * play the clip from where it last stopped. 
	 * @return whether or not the clip could be played. 
	 */
	public boolean play(){
		if(isLoaded){
			// Resumes from the current frame position, which pause() keeps and stop() resets to 0.
			clip.start();
			return true; 
		}
		return false; 
	}
	
	/**
	 * Stops the clip if it is playing, keeping its position.
	 * @return whether or not the clip is loaded. 
	 */
	public boolean pause(){
		if(isLoaded){
			if(clip.isRunning()){
				clip.stop();
			}
			return true; 
		}
		return false; 
	}
	
	/**
	 * Stops the clip if it is playing and resets it to the beginning.  
	 * @return whether or not the clip is loaded.
	 */
	public boolean stop(){
		if(isLoaded){
			if(clip.isRunning()){
				clip.stop();
			}
			clip.setFramePosition(0);
			return true; 
		}
		return false; 
	}
	
	/**
	 * If the clip is playing this method returns true
	 * @return if the clip is running
	 */
	public boolean isPlaying(){
		if(isLoaded){
			return clip.isRunning();
		}
		return false; 
	}
	
	/**
	 * Returns the path to the sound file.
	 * @return soundPath
	 */
	public String getSoundPath(){
		return soundPath; 
	}
}
