/*
 * Abstract base for moving game objects, holding position, velocity, health and a sprite list, and
 * providing drawing, animation, collision and lookup. A static list shared by all instances is
 * searched by getClosestEntity, getBase and getPlayer, and compareTo orders entities by yPos.
 * Subclasses must fill images with at least 32 sprites, with the second half holding red copies,
 * and must implement update. animate chooses the current frame from velocity, and render draws
 * nothing while image is still null, so an entity stays invisible until animate has chosen a
 * frame.
 */
package se.draratia.thegame;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public abstract class Entity implements Comparable<Entity> {
	
	/**
	 * Indexes into each direction's three frames, so the walk cycle plays 0, 1, 2, 1 and repeats.
	 */
	protected static final int[] ANIMATION_MASK = {0, 1, 2, 1};
	protected static final int NUMBER_OF_IMAGES = 32;
	/**
	 * The red copy of sprite i is stored at i + 16.
	 */
	protected static final int RED_IMAGE_OFSET = NUMBER_OF_IMAGES/2;
	protected int animationCounter = 0;
	protected int animationImageIndex = 0;
	/**
	 * Each instance gets its own random speed in [1.2, 1.7).
	 */
	protected double movmentSpeed = 1.2 + Math.random() * 0.5;
	/**
	 * Static, so one list is shared by every entity; checkCollition's parameter of the same name
	 * shadows it.
	 */
	protected static ArrayList<Entity> entities = new ArrayList<Entity>();
	protected ArrayList<Image> images = new ArrayList<Image>();
	private ArrayList<Attack> attacks = new ArrayList<Attack>();
	protected HealthBar hb = new HealthBar(11, -12, 40 , 6, "", false);
	protected BufferedImage bufferedImage;
	protected Image image = null;
	protected Image redImage = null;
	protected Image attackImage = null;
	protected Image redAttackImage = null;
	protected double xPos = 0, yPos = 0, xSpeed = 0,
			ySpeed = 0, xAcceleration = 0,
			yAcceleration = 0, direction = 0, health = 0, maxHealth = 0,
			damage = 0;		
	protected int scoreToKill = 0;
	protected int animationSpeed = 0;
	protected boolean beenBounced = false;
	protected boolean attacking = false;
	protected int attackTimerMaxValue = 60;
	protected int attackTimer = 0;
	protected boolean showAttackImage = false;
	
	
	public abstract void update();
	
	protected Entity(double xPos, double yPos) {
		this.xPos = xPos;
		this.yPos = yPos;
	}
	
	/**
	 * The sprite is centred on (xPos, yPos) by translating to its top-left corner. The red copy is
	 * drawn opaque and the normal sprite is drawn over it with alpha 0.5 + health/(2*maxHealth).
	 * Full health gives 1.0, hiding the red copy; 17.5 of 35 gives 0.75; zero health gives 0.5, so
	 * the red copy shows through.
	 */
	protected void render(Graphics2D g2d){
		if(image != null) {
			double scale = 1;
			g2d.translate(xPos - (image.getWidth(null) / 2), yPos - (image.getHeight(null) / 2));
			
			g2d.scale(scale, scale);

			float alpha = (float) (0.5 + (health/(maxHealth*2)));
			
			if ( alpha < 0)
				alpha = 0;
			if ( alpha > 1)
				alpha = 1;
			
			if(showAttackImage) {
				g2d.drawImage(redAttackImage, 0, 0, null);
				AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
				g2d.setComposite(ac);
				g2d.drawImage(attackImage, 0, 0, null);
				// The composite is reset to opaque so the health bar and later drawing are not
				// faded.
				ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1);
				g2d.setComposite(ac);
			} else { 
				g2d.drawImage(redImage, 0, 0, null);
				AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
				g2d.setComposite(ac);
				g2d.drawImage(image, 0, 0, null);
				ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1);
				g2d.setComposite(ac);
			}
			
			if(Settings.isShowHealthBars()) {
				// The health bar is drawn in the translated space, so its offsets are relative to
				// the sprite corner.
				hb.setPercentage(100*health/maxHealth);
				hb.render(g2d);
			}
			
			// The transform is undone in reverse order, returning the caller's Graphics2D to its
			// state before this call; with scale 1 both scale calls change nothing.
			g2d.scale(1/scale, 1/scale);
			g2d.translate(-(xPos - (image.getWidth(null) / 2)), -(yPos - (image.getHeight(null) / 2)));
		}		
	}
	
	// Gets distance from entity
	public double getDistanceFrom(double xPos, double yPos) {
		return Math.sqrt(Math.pow(xPos - this.xPos,2) + Math.pow(yPos - this.yPos,2));
	}
	
	// Calc direction to the x and y coordinate in radians
	public double getDirectionFrom(double xPos, double yPos){
		// The y difference is negated because screen y grows downward. With this entity at (0,0)
		// and the point at (0,10), below it on screen, the result is PI/2. Negative atan2 results
		// are shifted into [0, 2*PI).
		double direction = Math.atan2(-(this.yPos - yPos), (this.xPos - xPos));
		if(direction < 0)
			direction += 2*Math.PI;
		if(direction > 2*Math.PI)
			direction -= 2*Math.PI;
		return direction;
	}
	
	protected double getDirectionDifference(Entity target) {
		// Subtracts the angle toward the target from this entity's heading and wraps the result
		// into [-PI, PI]; a heading of 0.1 against 6.2 gives -6.1, which wraps to about 0.18.
		double directionDiffrence = this.direction - target.getDirectionFrom(xPos, yPos);
		
		if(directionDiffrence < -Math.PI)
			directionDiffrence += 2*Math.PI;
		if(directionDiffrence > Math.PI)
			directionDiffrence -= 2*Math.PI;

		
		return directionDiffrence;
	}
	
	public Rectangle getCollisionBox() {
		if(this.image != null) {
			// The box is the lower half of the sprite at half its width, centred on xPos; a 64x64
			// sprite at (100,100) gives (84,100,32,32).
			return new Rectangle((int) (xPos - (image.getWidth(null)/4)), (int) (yPos), image.getWidth(null)/2, image.getHeight(null)/2);
		} else {
			// A zero-size box never intersects anything, so an entity without an image never
			// collides.
			return new Rectangle(0,0,0,0);
		}
	}
	
	// Returns the first entity not touched now but touched after moving by the given step
	public Entity checkCollition(double xSpeed, double ySpeed, ArrayList<Entity> entities) {
		// The position is shifted and then restored. Keep the two steps paired.
		// Entities already overlapping before the step are skipped, which lets an entity move out
		// of an overlap.
		Rectangle r1 = getCollisionBox();
		setxPos(getxPos()+xSpeed);
		setyPos(getyPos()+ySpeed);
		
		Rectangle r2 = getCollisionBox();
		
		setxPos(getxPos()-xSpeed);
		setyPos(getyPos()-ySpeed);
		
		// If the list holds this entity, its own box meets r1 and it is skipped. When several
		// entities are hit, the first in list order is returned.
		for(Entity e : entities) {
			if(!r1.intersects(e.getCollisionBox())){
				if (r2.intersects(e.getCollisionBox())){
					return e;
				}
			}
		}
		return null;
	}
	
	/**
	 * animationSpeed must be positive, or the division throws. With animationSpeed 10 and the
	 * counter at 25, 25/10 is 2, which selects frame 2. A horizontal speed above about 0.707 times
	 * movmentSpeed picks right or left, otherwise the vertical speed picks down or up. Frames 0-2,
	 * 3-5, 6-8 and 9-11 walk down, right, left and up, and 12-15 are the matching attack sprites.
	 * When nearly still, no branch runs and the previous frame stays.
	 */
	protected void animate(){
		animationCounter++;
		animationImageIndex = ANIMATION_MASK[(animationCounter/animationSpeed) % ANIMATION_MASK.length];
		
		// Walking right.
		if(this.xSpeed > movmentSpeed*Math.sin(Math.PI/4)){
			image = images.get(3 + animationImageIndex);
			redImage = images.get(3 + animationImageIndex + RED_IMAGE_OFSET);
			attackImage = images.get(13);
			redAttackImage = images.get(13 + RED_IMAGE_OFSET);	
		}
		// Walking left
		else if(this.xSpeed < -movmentSpeed*Math.sin(Math.PI/4)){
			image = images.get(6 + animationImageIndex);
			redImage = images.get(6 + animationImageIndex + RED_IMAGE_OFSET);
			attackImage = images.get(14);
			redAttackImage = images.get(14 + RED_IMAGE_OFSET);	
		}
		// Walking down
		else if(this.ySpeed > 0.1) {
			image = images.get(0 + animationImageIndex);
			redImage = images.get(0 + animationImageIndex + RED_IMAGE_OFSET);
			attackImage = images.get(12);
			redAttackImage = images.get(12 + RED_IMAGE_OFSET);
		}
		// Walking up
		else if(this.ySpeed < -0.1) {
			image = images.get(9 + animationImageIndex);
			redImage = images.get(9 + animationImageIndex + RED_IMAGE_OFSET);
			attackImage = images.get(15);
			redAttackImage = images.get(15 + RED_IMAGE_OFSET);	
		}
		
				
	}
	/**
	 * Starts at 9999, so anything farther is never chosen. Bounced entities are skipped. With
	 * enemy true only Monsters count, and with false any entity counts. Returns null if nothing
	 * qualifies.
	 */
	protected Entity getClosestEntity(boolean enemy){
		double min = 9999;
		double distance = 0;
		Entity closestEntity = null;
		for(int i = 0; i < entities.size(); i++){
			if(!(entities.get(i)).beenBounced){
				if(entities.get(i) instanceof Monster && enemy || !enemy ){ 
					distance = getDistance(entities.get(i),this.xPos, this.yPos); 
					if(distance < min){
						closestEntity = entities.get(i);
						min = distance;
					}
				}
			}
		}
		return closestEntity;
	}
	
	protected void clearBounce(){
		setBeenBounced(false);
	}
	
	protected boolean isInsideGame(){
		// Positions exactly on an edge still count as inside.
		if(xPos > Game.WIDTH || xPos < 0 || yPos > Game.HEIGHT || yPos < 0)
			return false;
		else
			return true;
	} 
	private double getDistance(Entity a, double xPos, double yPos){
		double dx = a.xPos - xPos;
		double dy = a.yPos - yPos;
		return Math.sqrt(dx*dx+dy*dy);
	}
	
	// Deal damage to entity
	public void damage(double damage) {
		// While health stays above half of maxHealth, the heading turns by a random whole number
		// of radians from -3 to 3; a random value of 0.9 gives 0.8*PI, about 2.51, which truncates
		// to 2. The heading is then wrapped. Below half health the heading no longer changes.
		this.health -= damage;
		
		// Change direction
		if(health > maxHealth/2) {
			this.direction += (int)(2* (Math.random()*Math.PI) - Math.PI);
			
			// Keep direction within 0 to 2*PI
			if(this.direction < 0)
				this.direction += 2*Math.PI;
			if(this.direction > 2*Math.PI)
				this.direction -= 2*Math.PI;
		}
	}
	
	@Override
	public int compareTo(Entity e) {
		// Sorting with this ordering puts entities with smaller yPos first.
		if(this.yPos == e.yPos)
			return 0;
		if(this.yPos > e.yPos)
			return 1;
		else
			return -1;
	}
	
	/**
	 * Falls back to the first entity when no Base exists, and throws on an empty list.
	 */
	public static Entity getBase() {
		for(Entity e: entities) {
			if(e instanceof Base)
				return e;
		}
		return entities.get(0);
	}
	
	/**
	 * Same fallback as getBase, returning the first entity when no Player exists.
	 */
	public static Entity getPlayer() {
		for(Entity e: entities) {
			if(e instanceof Player)
				return e;
		}
		return entities.get(0);
	}

	// Getters and setters ////////////////////////////////////////////////////
	
	public double getxPos() {
		return xPos;
	}

	public void setxPos(double xPos) {
		this.xPos = xPos;
	}


	public double getyPos() {
		return yPos;
	}

	public void setyPos(double yPos) {
		this.yPos = yPos;
	}


	public Image getImage() {
		return image;
	}


	public void setImage(Image image) {
		this.image = image;
	}


	public double getDamage() {
		return damage;
	}


	public void setDamage(int damage) {
		this.damage = damage;
	}


	public double getDirection() {
		return direction;
	}


	public void setDirection(int direction) {
		this.direction = direction;
	}


	public double getHealth() {
		return health;
	}


	public void setHealth(double health) {
		this.health = health;
	}


	public double getMaxHealth() {
		return maxHealth;
	}


	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getScoreToKill() {
		return scoreToKill;
	}

	public void setScoreToKill(int scoreToKill) {
		this.scoreToKill = scoreToKill;
	}
	
	@Override
	public String toString(){
		return "  xPos:" + (int)xPos +  "  yPos:" + (int)yPos;
	}
	
	public boolean getBeenBounced(){
		return beenBounced;
	}
	
	public void setBeenBounced(boolean beenBounced){
		this.beenBounced = beenBounced;
	}

	public ArrayList<Attack> getAttacks() {
		// Returns the entity's own list, so changes made by callers affect this entity.
		return attacks;
	}

	public void setAttacks(ArrayList<Attack> attacks) {
		this.attacks = attacks;
	}

}
