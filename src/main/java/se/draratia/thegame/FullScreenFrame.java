/*
 * Shows a borderless, maximized, always-on-top window. A label fills the content pane and acts as
 * the background, and a transparent null-layout panel sits on top of it, where subclasses place
 * text, sprite images and checkboxes. The constructor loads the sprite sheet into a static image
 * that the add helpers read, and it builds the custom cursor from one sprite. run() shows the
 * numbered background images on the label in turn, one every 50 ms, until running becomes false,
 * and then disposes the window. getBackgroundImages sets the static scale before each scale()
 * call, so backgrounds must be loaded through it.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FullScreenFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	/**
	 * The screen size is read once, when the class loads, and SCREEN_WIDTH and SCREEN_HEIGHT are
	 * derived from it.
	 */
	static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	
	protected final static int SCREEN_WIDTH = (int) screenSize.getWidth(), SCREEN_HEIGHT = (int) screenSize.getHeight();
	/**
	 * WIDTH and HEIGHT are the design resolution the backgrounds are laid out in; scale maps this
	 * area onto the real screen.
	 */
	protected final static int WIDTH = 1920, HEIGHT = 1080;
	private final static String SPRITESHEET_PATH = "/spriteSheetNew.png";
	
	/**
	 * The constructor sets this static image, and addImageLabel and addCheckboxes read it, so
	 * those helpers need a constructed frame first.
	 */
	private static Image sprite_image = null;
	
	
	protected JPanel panel = new JPanel();
	protected JLabel label = new JLabel();
	
	protected boolean running = true;
	
	/**
	 * When true, scale() lays a 50% black layer over every background.
	 */
	protected boolean darken = true;
	
	/**
	 * This static value is shared by all instances; getBackgroundImages writes it and scale()
	 * reads it.
	 */
	protected static double scale = 1;
	
	public FullScreenFrame()
	{
		super("The Krektus Crash");
		
		this.setSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
				
		this.setUndecorated(true);
		this.setExtendedState(Frame.MAXIMIZED_BOTH);
		this.getContentPane().setBackground(Color.BLACK);
		
		label.setSize(WIDTH, HEIGHT);
		this.getContentPane().add(label);
		// The panel is a child of the label, so it sits above the background icon; with a null
		// layout every child needs explicit bounds, which the add helpers set.
		label.add(panel);
		
		panel.setSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
	
		panel.setOpaque(false);
		panel.setLayout(null);
				
		this.setAlwaysOnTop(true);
		sprite_image = new ImageIcon(this.getClass().getResource(SPRITESHEET_PATH)).getImage();
		
		Image cursor = SpriteSheet.getSprite(32, 32, 1, 29, 32, 0.0, sprite_image);
		// The cursor sprite is drawn into a 32x32 ARGB buffer, so the cursor image keeps its
		// transparency.
		BufferedImage bi = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D) bi.getGraphics();
		
		g2d.drawImage(cursor, 0, 0, null);
		
		g2d.dispose();
		
		// The hotspot (2, 0) puts the click point near the top-left corner of the cursor image.
		Cursor mainCursor = Toolkit.getDefaultToolkit().createCustomCursor(bi, new Point(2, 0), "main cursor");
		
		panel.getRootPane().setCursor(mainCursor);
		}
	
	public void run()
	{
		int counter = 0;
		
		// At least /Menybild1.jpg must exist; if it does not, size() is 0 and the modulo below
		// throws ArithmeticException.
		ArrayList<ImageIcon> backgroundImages = getBackgroundImages();
		
		running = true;
		
		while (running)
		{
			counter++;
			
			// counter is already 1 on the first pass, so with 3 images the order shown is index 1,
			// 2, 0, 1 and so on, at 20 changes per second.
			label.setIcon(backgroundImages.get(counter%backgroundImages.size()));
			
			try 
			{
				// An interrupt only cuts one pause short; the loop goes on until running is false.
				Thread.sleep(50);
			} 
			catch (InterruptedException e) 
			{
				//if exception is thrown, we do nothing
			}
		}
		this.dispose();
	}
	
	private boolean validateFilePath(String url)
	{
		// getResource returns null for a resource that is not there, so this works as an existence
		// check.
		if (this.getClass().getResource(url) != null)
			return true;
		
		return false;
	}
	
	public ArrayList<ImageIcon> getBackgroundImages()
	{
		int i = 1;
		ArrayList<ImageIcon> backgrounds = new ArrayList<ImageIcon>();
	
		// The smaller factor keeps the whole 1920x1080 design inside the screen. For a 1280x1024
		// screen, xScale is 0.667 and yScale is 0.948, so scale is 0.667.
		double xScale = SCREEN_WIDTH/(double)WIDTH, yScale = SCREEN_HEIGHT/(double)HEIGHT;
		
		if (xScale < yScale)
		{
			scale = xScale;
		}
		else
		{
			scale = yScale;
		}
		
		// Files are probed as Menybild1.jpg, Menybild2.jpg and so on; the i++ on the load line
		// moves to the next number, so the first missing number ends the list.
		while (validateFilePath("/Menybild" + i + ".jpg"))
		{
			Image image = new ImageIcon(this.getClass().getResource("/Menybild" + i++ + ".jpg")).getImage();
			
			
			image = scale(image);
			
			backgrounds.add(new ImageIcon(image));
			
		}
		return backgrounds;
	}
	
	protected JLabel addLabel(String text, Font font, int x, int y, int width, int height)
	{
		JLabel textLabel = new JLabel(text);
		
		textLabel.setFont(font);
		textLabel.setForeground(FontsAndColors.mainTextColor);
		textLabel.setBounds(x, y, width, height);
		panel.add(textLabel);
		
		return textLabel;
	}
	
	/**
	 * Cuts a 64x64 sprite chosen by spriteX and spriteY from the shared sheet and places it at (x,
	 * y) on the panel.
	 */
	protected void addImageLabel(int spriteX, int spriteY, int x, int y)
	{
		ImageIcon icon = new ImageIcon(SpriteSheet.getSprite(64, 64, spriteX, spriteY, 64, 0, sprite_image));
		
		JLabel imageLabel = new JLabel(icon);
		
		imageLabel.setBounds(x, y, 64, 64);
		
		panel.add(imageLabel);
	}
	
	protected void addCheckboxes(String text, JCheckBox button, int x, int y, int width, int height)
	{
		// Two sprites give the checkbox its unselected look and its selected look.
		ImageIcon icon1 = new ImageIcon(SpriteSheet.getSprite(32, 32, 2, 29, 32, 0, sprite_image));
		ImageIcon icon2 = new ImageIcon(SpriteSheet.getSprite(32, 32, 3, 29, 32, 0, sprite_image));
		
		button.setIcon(icon1);
		
		button.setSelectedIcon(icon2);
		
		button.setOpaque(false);
		button.setBounds(x, y, 64+16, 64);
		panel.add(button);
		
		JLabel textLabel = new JLabel(text);

		textLabel.setFont(FontsAndColors.mainFont);
		textLabel.setForeground(FontsAndColors.mainTextColor);
		// The text starts just past the 80-px checkbox and takes the rest of the given width.
		textLabel.setBounds(x+64+16, y, width-64-16, 64);
		panel.add(textLabel);
	}
	
	Image scale(Image image)
	{
		// The output keeps the source image's pixel size, and anything drawn outside it is
		// clipped.
		BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g2d = (Graphics2D) bi.getGraphics();
		
		
		// The first offset works out to about SCREEN_WIDTH/2. For a 1280-wide screen,
		// -(1920-1280)/2+960 = 640. The image is then drawn centred on this origin at the current
		// scale.
		g2d.translate(-(WIDTH-SCREEN_WIDTH)/2+WIDTH/2, -(HEIGHT-SCREEN_HEIGHT)/2+HEIGHT/2);
		g2d.scale(scale, scale);
		g2d.drawImage(image, -WIDTH/2, -HEIGHT/2, null);
		if (darken)
		{
			g2d.setPaint(new Color(0.0f, 0.0f, 0.0f, 0.5f));
			// This rectangle is in scaled coordinates, so it covers the same 1920x1080 area as the
			// image.
			g2d.fillRect(-WIDTH/2, -HEIGHT/2, WIDTH, HEIGHT);
		}
		
		g2d.dispose();
		
		return bi;
	}
		
}
