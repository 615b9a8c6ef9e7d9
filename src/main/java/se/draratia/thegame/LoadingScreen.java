/*
 * Shows a borderless full-screen black window with a centred, indeterminate green progress bar and
 * a "Loading..." label above it, then holds the constructing thread for one second so the window
 * is seen. The frame stays on top and hides the mouse pointer until destroy() disposes it.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class LoadingScreen extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Read once when the class loads, so both screen constants reflect the screen size at that
	 * moment only.
	 */
	static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

	public static final int SCREEN_WIDTH = (int) screenSize.getWidth();
	public static final int SCREEN_HEIGHT = (int) screenSize.getHeight();

	private JLabel label;
	private JProgressBar progressbar;

	public LoadingScreen() {
		label = new JLabel("Loading...", SwingConstants.CENTER);
		progressbar = new JProgressBar();

		setSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setUndecorated(true);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		getContentPane().setBackground(Color.BLACK);
		setSize(new Dimension(SCREEN_WIDTH, SCREEN_HEIGHT));
		// With no layout manager, the setBounds rectangles below are the only thing placing the
		// bar and label.
		setLayout(null);
		
		final int progressbarWidth = 500;
		final int progressbarHeight = 25;
		
		// Centres the bar; on a 1920 by 1080 screen it sits at x 710, y 528 (25 / 2 truncates to
		// 12).
		Rectangle progresBarRectangle = new Rectangle(SCREEN_WIDTH / 2 - progressbarWidth / 2, SCREEN_HEIGHT / 2 - progressbarHeight / 2, progressbarWidth, progressbarHeight);
		progressbar.setForeground(Color.GREEN.darker());
		progressbar.setBackground(Color.DARK_GRAY);
		progressbar.setBounds(progresBarRectangle);
		
		final int labelWidth = 500;
		final int labelHeight = 50;
		final int margin = 80;
		
		// Same centring shifted up by the margin; on 1080 pixels high the label top is 540 - 25 -
		// 80 = 435.
		Rectangle labelRect = new Rectangle(SCREEN_WIDTH / 2 - labelWidth / 2, SCREEN_HEIGHT / 2 - labelHeight / 2 - margin, labelWidth, labelHeight );
		label.setFont(FontsAndColors.bigFont);
		label.setForeground(FontsAndColors.mainTextColor);
		label.setBounds(labelRect);
		progressbar.setIndeterminate(true);
		// Transparent image used to hide the mouse pointer
		final Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), new Point(0, 0), "blank cursor");
		this.getContentPane().setCursor(blankCursor);
		
		add(progressbar);
		add(label);
		setAlwaysOnTop(true);
		
		setVisible(true);
		try {
			// The sleep runs after setVisible, so the caller gets the object back only about one
			// second later.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			// On interruption the trace is printed and construction still completes normally.
			e.printStackTrace();
		}

	}

	public void destroy() {
		this.dispose();
	}

}
