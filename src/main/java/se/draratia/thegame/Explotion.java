/*
 * Attack that deals 40 damage and draws one fixed sprite over the target's current sprite
 * position, so it follows the target as it moves.
 */
package se.draratia.thegame;

import java.awt.Graphics2D;
import java.awt.Image;

public class Explotion extends Attack {

	public static final int DAMAGE = 40;
	static int ICON_XPOS = 3, ICON_YPOS = 12;
	protected static Image icon = SpriteSheet.getSprite(64, 64, ICON_XPOS, ICON_YPOS, 64, 0, Game.sprite_image);
	
	public Explotion(Entity source, Entity target) {
		super(source, target);
		damage = DAMAGE;	
		image = SpriteSheet.getSprite(64,64, 4, 13, 64, 0, Game.sprite_image);
		
	}

	@Override
	protected void render(Graphics2D g2d) {
		// Offsets by half the target's image size; the target must already have an image.
		g2d.drawImage(image, (int)target.getxPos() - target.getImage().getWidth(null)/2, (int)target.getyPos() - target.getImage().getHeight(null)/2 , null);
		
	}
}
