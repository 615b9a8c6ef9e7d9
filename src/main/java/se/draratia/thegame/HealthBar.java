/*
 * Draws a labelled bar whose filled width and colour follow a percentage, with the name text
 * ending just left of the bar.
 */
package se.draratia.thegame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public class HealthBar 
{
	private String text = "";
	
	private static final int VERTICAL_TEXT_OFFSET = 4;
	
	private int xPos = 0, yPos = 0, width = 0, height = 0; 
	
	private boolean showBorder = true;
	
	private double percentage = 0.0;
	
	private Color outlineColor = new Color(0, 0, 0), fillColor = null;
	
	public HealthBar(int x, int y, int width, int height, String name, boolean border)
	{
		xPos = x;
		// The constructor moves y up by height minus 4, but setPosition stores y as given, so the
		// two use different reference points.
		yPos = y-height+VERTICAL_TEXT_OFFSET;
		
		this.width = width;
		this.height = height;
		
		percentage = 100.0;
		
		text = name;
		
		showBorder = border;
	}
	
	public void setPosition(int x, int y)
	{
		xPos = x;
		yPos = y;
	}
	
	public void render(Graphics2D g2d)
	{
		g2d.setStroke(new BasicStroke(1));
		
		g2d.setColor(FontsAndColors.mainTextColor);
		g2d.setFont(FontsAndColors.smallFont);
		
		// The text width is measured so the string ends 4 px left of the bar.
		int textX = xPos-g2d.getFontMetrics(FontsAndColors.smallFont).stringWidth(text)-VERTICAL_TEXT_OFFSET;
		int textY = yPos+height-VERTICAL_TEXT_OFFSET;
		
		g2d.drawString(text, textX, textY);
		
		// Red falls and green rises with the percentage: at 100 the colour is red 0, green 0.8,
		// and at 50 it is red 0.5, green 0.4, always half transparent.
		fillColor = new Color((float)(1.0-percentage*0.01), (float)(percentage*0.008), 0.0f, 0.5f); 
		
		g2d.setColor(fillColor);
		
		g2d.setStroke(new BasicStroke(1));
		
		g2d.fillRect(xPos, yPos, (int)(width*(percentage/100.0)), height);
		
		// With a border the outline is drawn with a 3-px stroke; otherwise it is 1 px.
		if (showBorder)
			g2d.setStroke(new BasicStroke(3));
		
		g2d.setColor(outlineColor);
		g2d.drawRect(xPos, yPos, width, height);
		
		g2d.setStroke(new BasicStroke(1));
	}
	
	public void setPercentage(double percentage)
	{
		// Negative values are clamped to 0, so the filled width is never negative.
		if (percentage < 0)
			percentage = 0.0;
		
		this.percentage = percentage;
	}
}
