/*
 * Cuts one square cell from a sheet into a new transparent image, rotated by angle radians about
 * its centre.
 */
package se.draratia.thegame;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class SpriteSheet {

	/**
	 * Rips out a sprite from a sprite sheet and rotates it. 
	 */
	public static Image getSprite(int imagewidth, int imageheight, int col, int row, int size, double angle, Image sheet){
		BufferedImage bufferedImage = new BufferedImage(imagewidth, imageheight, BufferedImage.TYPE_INT_ARGB); 
		Graphics2D g2d = (Graphics2D) bufferedImage.getGraphics();

        g2d.translate(imagewidth/2, imageheight/2);
        g2d.rotate(angle);
        // With col 1, row 3, size 64 the source cell is x 64-128, y 192-256, scaled to fill the
        // image around the centred origin.
        g2d.drawImage(sheet, -(imagewidth/2), -(imageheight/2), (imagewidth/2), (imageheight/2), col*size, row*size, (col+1)*size, (row+1)*size, null);
        g2d.dispose();
        
		return bufferedImage;
	}
}
