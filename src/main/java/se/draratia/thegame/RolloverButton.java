package se.draratia.thegame;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * An image button with no border or background. The first image shows normally, the second while
 * the pointer is over the button or it is pressed.
 */
public class RolloverButton extends JButton {
	private static final long serialVersionUID = 1L;

	public RolloverButton(ImageIcon image, ImageIcon rolloverImage) {
		super(image);
		setRolloverIcon(rolloverImage);
		setPressedIcon(rolloverImage);
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
	}
}
