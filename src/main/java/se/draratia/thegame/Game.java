/*
 * Runs one game session on a Canvas inside its own borderless, maximized window. The constructor
 * builds the window and starts a thread on run(). run() calls init() to load images, music and the
 * starting entities, then drives a fixed 60-tick-per-second loop that calls tick() for logic and
 * render() for drawing. When the loop ends, run() calls stop(), which submits the score and
 * returns to the main menu. tick() updates and removes entities, spawns waves once no monsters
 * remain, counts score, fills the info bar, and handles pause, the game-over fade and key
 * combinations. render() draws in the 1920x1080 design space, scaled to fit the screen and framed
 * in black.
 */
package se.draratia.thegame;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class Game extends Canvas implements Runnable 
{
	private static final long serialVersionUID = 1L;
	
	static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	//window dimensions
	public static final int SCREEN_WIDTH = (int) screenSize.getWidth(), SCREEN_HEIGHT = (int) screenSize.getHeight();
	public static final int WIDTH = 1920, HEIGHT = 1080;
	
	public static final String TITLE = "The Krektus Crash";
	
	public static final String SPRITESHEET_PATH = "/spriteSheetNew.png", BACKGROUND_PATH = "/background.png", 
								PAUSED_PATH = "/paused.png", GAMEOVER_PATH = "/gameover.png";
	
	public static final int GAMEOVER_FADE_SPEED = 6;
	
	/**
	 * These are static so entities such as HealthPack can cut sprites from sprite_image; they stay
	 * null until init() runs on the game thread.
	 */
	public static Image sprite_image = null, background_image = null, paused_image = null, gameover_image = null;

	private JFrame frame = null;
	/**
	 * The list is handed to Player and Level.spawnWave, which may add to it; each tick it is
	 * sorted by the entities' natural order, which is the order render() draws them in.
	 */
	private ArrayList<Entity> entities = new ArrayList<Entity>();
	private InfoBar infobar = null;
	private Player player = null;
	
	/**
	 * After game over this rises from 0 to 1000; render() uses it divided by 1000 as the alpha of
	 * a black overlay.
	 */
	private int gameOverFadeCounter = 0;
	
	/**
	 * The flag is static and shared with isRunning(); once it is false, run() leaves its loop and
	 * calls stop().
	 */
	private static boolean running = true;
	
	/**
	 * hasCheated stops score submission in stop(); waitForStart freezes the wave countdown and the
	 * score while the intro text is shown.
	 */
	private boolean paused = false, gameOver = false, hasCheated = false, waitForStart = false;
	
		
	/**
	 * The timers count ticks. init() overwrites waveTimer with 300, and scoreCounter first waits
	 * 6*60 = 360 ticks, which is 6 s at 60 ticks per second.
	 */
	private int score = 0, waveTimer = 30*1000, waveNumber = 0, scoreCounter = 6*60;
	
	private double scale = 1.0;
	
	/**
	 * These hold the last second's tick and frame counts, refreshed once per second by run().
	 */
	protected int updatesPerSek = 0, framesPerSek = 0;
	
	public Game()
	{
		System.out.println("Game. new game created");
		frame = new JFrame(TITLE);
		frame.setBackground(Color.BLACK);
		this.setBackground(Color.BLACK);
		frame.add(this);
		frame.setResizable(false);
		frame.setUndecorated(true);
		frame.setSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);
		frame.setAlwaysOnTop(true);
		
		//custom cursor
		Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), "blank cursor");
		frame.getContentPane().setCursor(blankCursor);
		
		// The thread starts at once, so init() and the loop run on the game thread, not the event
		// thread.
		new Thread(this).start();
	}

	public void stop()
	{
		System.out.println("game: stop method called. ");
		MusicHandler.stop(MusicHandler.MAIN_MUSIC);
		MusicHandler.stop(MusicHandler.BACKGROUND_SOUNDS);
		MusicHandler.stop(MusicHandler.BOSS_MUSIC);
		MusicHandler.loop(MusicHandler.MENU_MUSIC);

		// Only a finished game (game over) with a positive score and no cheats is submitted.
		if (score > 0 && !hasCheated && gameOver)
		{
			new ScoreSubmitter(score);
		}

		frame.dispose();
		Start.wait = false;
		new MainMenu();
	}

	public static boolean isRunning()
	{
		return running;
	}
	
	public void run()
	{
		long lastTime = System.nanoTime();
        // One tick lasts 1e9/60, about 16,666,667 ns.
        double nsPerTick = 1000000000.0D / 60.0D;

        int ticks = 0;
        int frames = 0;

        long lastTimer = System.currentTimeMillis();
        double delta = 0.0D;
        init();
        
        while (running)
        {
            long now = System.nanoTime();
            // delta gathers elapsed time in tick units, and the inner loop runs one tick per whole
            // unit; a 50 ms stall gives 3 catch-up ticks and then one render.
            delta += (now - lastTime) / nsPerTick;
            lastTime = now;
            boolean souldRender = false;
            while (delta >= 1.0D)
            {
                ticks++;
                tick();
                delta -= 1.0D;
                souldRender = true;
            }
			// Frames are drawn only after at least one tick, so rendering never goes above 60
			// frames per second; between ticks the loop spins without sleeping.
			if (souldRender)
			{
				frames++;
				render();
			}
			if (System.currentTimeMillis() - lastTimer >= 1000L)
			{
                // Adding 1000 to lastTimer, instead of setting it to the current time, keeps the
                // one-second windows aligned.
                lastTimer += 1000L;

                updatesPerSek = ticks;
 				framesPerSek = frames; 
                frames = 0;
                ticks = 0;
            }
        }
        
        stop();
	}
	
	private void init()
	{
		// The loading screen stays up while resources load, and it is destroyed once setup is
		// done.
		LoadingScreen ls = new LoadingScreen();
		
		sprite_image = new ImageIcon(this.getClass().getResource(SPRITESHEET_PATH)).getImage();
		background_image = new ImageIcon(this.getClass().getResource(BACKGROUND_PATH)).getImage();
		
		paused_image = new ImageIcon(this.getClass().getResource(PAUSED_PATH)).getImage();
		gameover_image = new ImageIcon(this.getClass().getResource(GAMEOVER_PATH)).getImage();
		
		// The player starts at one third of the width, at mid height; the base starts at the
		// centre.
		player = new Player(WIDTH/3, HEIGHT/2, entities);
		
		MusicHandler.stop(MusicHandler.MENU_MUSIC);
		MusicHandler.loop(MusicHandler.MAIN_MUSIC);
		MusicHandler.loop(MusicHandler.BACKGROUND_SOUNDS);
		
		infobar = new InfoBar();
		Level.init();
		AttackHandler.init();
		
		entities.add(player);
		entities.add(new Base(WIDTH/2, HEIGHT/2));
		
		// Uses the same fit rule as FullScreenFrame: the smaller factor wins. For 2560x1440 both
		// factors are 1.333.
		double xScale = SCREEN_WIDTH/(double)WIDTH, yScale = SCREEN_HEIGHT/(double)HEIGHT;
		
		if (xScale < yScale)
		{
			scale = xScale;
		}
		else
		{
			scale = yScale;
		}
		
		ls.destroy();
		
		InputHandler.reset();
		addKeyListener(new InputHandler());
		
		frame.setVisible(true);
		// The key listener is on this canvas, so it needs focus; tick() asks for focus again
		// whenever it is lost.
		requestFocus();
		running = true;
		
		
		// 300 ticks is 5 s before wave 1, unless the intro text holds the countdown.
		waveTimer = 300;
		
	}
	
	private void tick()
	{
		if (!hasFocus())
			requestFocus();
		
		if (running)
		{
			paused = InputHandler.getPausedState();
			
			if (!gameOver && !paused)
			{
				//display first intro text
				if (waveTimer == 100 && waveNumber == 0 && Settings.isShowHelpText())
				{
					// The intro shows when the countdown reaches exactly 100 before wave 1.
					// Stepping to 99 stops it from showing again while waitForStart freezes the
					// countdown.
					waveTimer--;
					waitForStart = true;

					InformationText.DisplayText(InformationText.GAME_START_INFO);	
				}
				
				//start game when space is pressed durning intro
				if (InputHandler.getState(KeyEvent.VK_SPACE))
					waitForStart = false;
				
				//hide first intro text if needed
				if (!waitForStart && InformationText.getString().equals(InformationText.GAME_START_INFO))
				{
					// The text is hidden only if the intro text is still the one displayed, so
					// other messages are left alone.
					InformationText.hide();
				}
			
				if (Level.spawnHealthPacks)
				{
					// There is a 0.16% chance per tick while the player is below half health,
					// which is about one pack every 625 ticks, roughly 10 s.
					if (player.getHealth() < player.getMaxHealth()/2 && Math.random() < 0.0016)
					{
						entities.add(new HealthPack());
					}
				}
			
				AttackHandler.tick();
			
				//update all entities
				for (int i = 0; i < entities.size(); i++)
				{
					Entity e = entities.get(i);
					
					e.update();
					
					if (e.getHealth() <= 0)
					{
						entities.remove(e);
						// Removing an entity shifts the next one into index i, so i steps back to
						// visit it. The dead entity's kill score is added, and losing the Base or
						// the Player ends the game.
						i--;
						score += e.getScoreToKill();
						if (e instanceof Base || e instanceof Player)
							gameOver = true;
					}
				}
				int numberOfMonsters = 0, numberOfBosses = 0;
				
				//count monsters
				for(Entity e : entities)
				{
					if (e instanceof Monster)
						numberOfMonsters++;
					if (e instanceof BossMonster)
						numberOfBosses++;
				}
			
				// With no boss left, the boss music is stopped and the main music looped on every
				// such tick.
				if (numberOfBosses == 0)
				{
					MusicHandler.stop(MusicHandler.BOSS_MUSIC);
					MusicHandler.loop(MusicHandler.MAIN_MUSIC);
				}
				// The wave countdown runs only while no monsters remain and the intro has been
				// dismissed.
				if (numberOfMonsters == 0 && !waitForStart)
					waveTimer--;
			
				// When the countdown drops below 0, it resets to Level.WAVETIMER_VALUE and the
				// next wave number is spawned.
				if (waveTimer < 0)
				{
					waveTimer = Level.WAVETIMER_VALUE;
					waveNumber++;
					Level.spawnWave(waveNumber, entities);
				}
				
				scoreCounter--;
				if (scoreCounter < 0 && !waitForStart)
				{
					score++;
					// The gap between points shrinks by 6 ticks per wave: 240 ticks at wave 0, 180
					// at wave 10, and 0 or less from wave 40, which gives a point every tick.
					scoreCounter = 4*60-waveNumber*6;
				}
				
				infobar.setPlayerHealthPresentage(Entity.getPlayer().getHealth()/Entity.getPlayer().getMaxHealth()*100.0);
			
				infobar.setBaseHealthPresentage(Entity.getBase().getHealth()/Entity.getBase().getMaxHealth()*100.0);
			
				infobar.setScore(score);
				infobar.setWaveNumber(waveNumber);
				InformationText.tick();
			
				// Sorting happens after all updates, so the next render draws in the new order.
				Collections.sort(entities);
			}
			
			// After game over, every entity takes 100 damage per tick and is removed once dead,
			// while the counter rises by 6; after 167 ticks (about 2.8 s) it passes 1000, gets
			// capped, and the game stops.
			if (gameOver && gameOverFadeCounter != 1000)
			{
				for (int i = 0; i < entities.size(); i++)
				{
					Entity e = entities.get(i);
					
					e.damage(100);
					
					e.update();
					
					if (e.getHealth() <= 0)
					{
						entities.remove(e);
						i--;
					}
				}
				
				gameOverFadeCounter += GAMEOVER_FADE_SPEED;
				if (gameOverFadeCounter > 1000)
				{
					// The cap keeps the overlay alpha in render() at 1.0 at most.
					gameOverFadeCounter = 1000;
					running = false;
				}
			}
			
			// Each key pair sets hasCheated, so stop() will not submit the score; holding Q and O
			// adds a health pack on every tick.
			if (InputHandler.getState(KeyEvent.VK_Q) && InputHandler.getState(KeyEvent.VK_O))
			{	
				hasCheated = true;
				entities.add(new HealthPack());
			}
			if (InputHandler.getState(KeyEvent.VK_A) && InputHandler.getState(KeyEvent.VK_L))
			{
				hasCheated = true;
				AttackHandler.makeAvalible(AttackHandler.PUNCH);
				AttackHandler.makeAvalible(AttackHandler.EXPLOTION);
				AttackHandler.makeAvalible(AttackHandler.CHAIN_LIGHTNING);
				AttackHandler.makeAvalible(AttackHandler.REPAIR);
			}
			// Holding S and K caps waveTimer at 60 and takes one extra tick off it each tick. At
			// 0, everything except the Base and the Player is cleared and the next wave starts.
			if (InputHandler.getState(KeyEvent.VK_S) && InputHandler.getState(KeyEvent.VK_K))
			{
				hasCheated = true;
				if (waveTimer > 60)
					waveTimer = 60;
				
				waveTimer--;
				
				if (waveTimer == 0)
				{
					//remove all monsters, and then start next wave
					int index = 0;
					boolean done = false; 
					// index stays put after a removal, so the shifted element is checked next; the
					// loop ends when get() throws past the end of the list.
					while(!done)
					{
						try
						{
							if (!(entities.get(index) instanceof Base) && !(entities.get(index) instanceof Player))
								entities.remove(index);
							else
								index++;
						}
						catch(Exception e)
						{
							done = true;
						}
					}
					waveTimer = 60;
					waveNumber++;
					Level.spawnWave(waveNumber, entities);
				}
			}
			
			// Escape ends the game only while it is paused or over.
			if (InputHandler.getState(KeyEvent.VK_ESCAPE))
				if (paused || gameOver)
					running = false;
		}		
	}
	
	private void render()
	{
		if (running)
		{
			BufferStrategy bs = getBufferStrategy();
				
			if (bs == null)
			{
				// The first call only creates triple buffering and skips drawing; drawing starts
				// with the next frame.
				createBufferStrategy(3);
				return;
				
			}
				
			Graphics g = bs.getDrawGraphics();
			Graphics2D g2d = (Graphics2D) g;
			
			// The magenta fill covers the whole screen before the transform is set.
			g2d.setColor(Color.MAGENTA);
			g2d.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		
			{
				AffineTransform T = new AffineTransform();
				
				// The design centre is mapped to the screen centre. For 1280x1024 at scale 0.667,
				// design point (0,0) lands at (0, 152).
				T.translate(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
				T.scale(scale, scale);
				T.translate(-(double)WIDTH/2, -(double)HEIGHT/2);
				g2d.setTransform(T);
				
				g2d.drawImage(background_image, WIDTH/2-background_image.getWidth(null)/2, HEIGHT/2-background_image.getHeight(null)/2, null);
			
				for (int i = 0; i < entities.size(); i++)
				{
					Entity e = entities.get(i);
					e.render(g2d);
				}
								
				infobar.render(g2d);
				InformationText.render(g2d);
			
				if (gameOver)
				{
					g2d.setColor(new Color(0.0f, 0.0f, 0.0f, gameOverFadeCounter/1000.0f));
					g2d.fillRect(0, 0, WIDTH, HEIGHT);
				}
				if (paused)
				{
					g2d.setColor(new Color(0.0f, 0.0f, 0.0f, 0.6f)); //this value is what affects the strength of the "fade effect" while the game is paused.
					g2d.fillRect(0, 0, WIDTH, HEIGHT);
					g2d.setColor(Color.BLACK);
					
					g2d.drawImage(paused_image, WIDTH/2-paused_image.getWidth(null)/2, HEIGHT/2-paused_image.getHeight(null)/2-14, null);
				}
				
				// The four 400-px black bars lie just outside the design area and overlap it by 2
				// px; they hide the magenta and anything else beyond the area when the screen's
				// aspect ratio differs.
				final int BACK_EDGE_WIDTH = 400;
				g2d.setColor(Color.BLACK);
				g2d.fillRect(0, -BACK_EDGE_WIDTH+2, WIDTH, BACK_EDGE_WIDTH);
				g2d.fillRect(0, HEIGHT-2, WIDTH, BACK_EDGE_WIDTH);
				
				g2d.fillRect(-BACK_EDGE_WIDTH+2, 0, BACK_EDGE_WIDTH, HEIGHT);
				g2d.fillRect(WIDTH-2, 0, BACK_EDGE_WIDTH, HEIGHT);
				
			}
			
			g2d.dispose();
			bs.show();
		}
	}
}
