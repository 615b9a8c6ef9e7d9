/*
 * Shows a full-screen form with a title, the score, a name field, a hidden hint and submit and
 * skip buttons, then checks the typed name and sends it with the score through ConnectPHP. The
 * constructor stores the score, builds the components, makes the frame visible and then calls the
 * inherited run. actionPerformed listens to both buttons: a valid submit or a skip clears the
 * inherited running flag, while an invalid name only reveals the hint.
 */
package se.draratia.thegame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Lets a player submit a name and the score to a highscore database. 
 *
 */
public class ScoreSubmitter extends FullScreenFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	private static final int TITLE_WIDTH = 800;
	private static final int TITLE_HEIGHT = 60;
	/**
	 * Each X position centres its component as half the screen width minus half the component
	 * width, so a 1920-wide screen puts the 800-wide title at 960 - 400 = 560.
	 */
	private static int TITLE_XPOS = (SCREEN_WIDTH / 2) - TITLE_WIDTH / 2;
	private static final int TITLE_YPOS = 100;
	private static final String TITLE = "SUBMIT HIGHSCORE";
	
	private static final int SCORE_WIDTH = 800;
	private static final int SCORE_HEIGHT = 60;
	private static int SCORE_XPOS = (SCREEN_WIDTH / 2) - SCORE_WIDTH / 2;
	/**
	 * Y positions chain down from the title: title 100, score 170, name field 280, hint 350,
	 * submit button 450 and skip button 606.
	 */
	private static final int SCORE_YPOS = TITLE_YPOS+70;
	private static final String SCORE = "Your score: ";
	
	private static final int TXTF_WIDTH = 600;
	private static final int TXTF_HEIGHT = 60;
	private static int TXTF_XPOS = (SCREEN_WIDTH / 2) - TXTF_WIDTH / 2; 
	private static final int TXTF_YPOS = SCORE_YPOS+110;
	
	private static final int HINT_WIDTH = 1200;
	private static final int HINT_HEIGHT = 60;
	private static int HINT_XPOS = (SCREEN_WIDTH / 2) - HINT_WIDTH / 2; 
	private static final int HINT_YPOS = TXTF_YPOS+70;
	
	private static final int MAX_CHARS = 20; 
	private static final int MIN_CHARS = 3;
	/**
	 * Built from MIN_CHARS and MAX_CHARS, so the message follows any change to the limits that
	 * actionPerformed checks.
	 */
	private static final String WRONG_SIZE_HINT_TEXT = "Name must be between " + MIN_CHARS + " and " + MAX_CHARS + " characters long and only contain letters and numbers";
	
	private static final int BTN_WIDTH = 400;
	private static final int BTN_HEIGHT = 120;
	private static int BUTTON_XPOS = (SCREEN_WIDTH / 2) - BTN_WIDTH / 2; 
	private static final int BUTTON_YPOS = HINT_YPOS+100; 

	private int score = 0;
	private JLabel wrongSizeHint;
	private JLabel title, scoreLbl;
	private JTextField name;
	private JButton submitBtn, skipBtn;
	
	/**
	 * Creates a full screen frame with form elements used for submitting a score to a highscore database,
	 * or skipping the submission. 
	 * 
	 * @param score - to be added to the highscore database. 
	 */
	public ScoreSubmitter(int score) {
		// The score must be set before addComponents, which reads it for the score label.
		this.score = score; 
		addComponents();  
		setVisible(true);
		run();
	}
	
	/*
	 * Creates and adds the components to the panel/frame. 
	 */
	private void addComponents() {
		ImageIcon submitImg1 = new ImageIcon(getClass().getResource("/k_submit1.png"));
		ImageIcon submitImg2 = new ImageIcon(getClass().getResource("/k_submit2.png"));
		ImageIcon skipImg1 = new ImageIcon(getClass().getResource("/k_skip1.png"));
		ImageIcon skipImg2 = new ImageIcon(getClass().getResource("/k_skip2.png"));
		
		title = new JLabel(TITLE, JLabel.CENTER);
		title.setFont(FontsAndColors.smallTitleFont);
		title.setForeground(FontsAndColors.mainTextColor);
		title.setBounds(TITLE_XPOS, TITLE_YPOS, TITLE_WIDTH, TITLE_HEIGHT); 
		panel.add(title);
		
		scoreLbl = new JLabel(SCORE + score, JLabel.CENTER);
		scoreLbl.setFont(FontsAndColors.bigFont);
		scoreLbl.setForeground(FontsAndColors.mainTextColor);
		scoreLbl.setBounds(SCORE_XPOS, SCORE_YPOS, SCORE_WIDTH, SCORE_HEIGHT); 
		panel.add(scoreLbl);
		
		wrongSizeHint = new JLabel(WRONG_SIZE_HINT_TEXT, JLabel.CENTER);
		wrongSizeHint.setFont(FontsAndColors.mainFont);
		// Fully transparent text keeps the hint laid out but invisible until a rejected name turns
		// it red; nothing here hides it again.
		wrongSizeHint.setForeground(new Color(0f, 0f, 0f, 0f));
		wrongSizeHint.setBounds(HINT_XPOS, HINT_YPOS, HINT_WIDTH, HINT_HEIGHT); 
		panel.add(wrongSizeHint);
		
		// The column count only sets the preferred width and does not stop typing past 20
		// characters, which the submit check rejects instead.
		name = new JTextField(MAX_CHARS); 
		name.setHorizontalAlignment(JTextField.CENTER);
		name.setFont(FontsAndColors.bigFont);
		name.setBounds(TXTF_XPOS, TXTF_YPOS, TXTF_WIDTH, TXTF_HEIGHT);
		panel.add(name);
		
		submitBtn = new RolloverButton(submitImg1, submitImg2);
		submitBtn.setBounds(BUTTON_XPOS, BUTTON_YPOS, BTN_WIDTH, BTN_HEIGHT);
		submitBtn.addActionListener(this);
		panel.add(submitBtn);
		
		skipBtn = new RolloverButton(skipImg1, skipImg2);
		skipBtn.setBounds(BUTTON_XPOS, BUTTON_YPOS+BTN_HEIGHT+36, BTN_WIDTH, BTN_HEIGHT);
		skipBtn.addActionListener(this);
		panel.add(skipBtn);
	}
	
	/*
	 * Does some form checking before actually sending the score/name. 
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String nameStr = name.getText().trim(); 
		SoundEffects.play(SoundEffects.MENU_CLICK);
		
		if(event.getSource() == this.submitBtn){
			// The trimmed name must be 3 to 20 ASCII letters and digits; for example "  Al " trims
			// to "Al", length 2, and is rejected.
			if(nameStr.length() <= MAX_CHARS && nameStr.length() >= MIN_CHARS && nameStr.matches("[A-Za-z0-9]+")){
				try {
					new ConnectPHP().setHighscore(nameStr, this.score);
				} catch (MalformedURLException e) {
					System.out.println("Error while submitting high score. ");
				}
				// Cleared even after a MalformedURLException, so a failed submission ends the same
				// way as a successful one.
				this.running = false; 
			} else {
				wrongSizeHint.setForeground(Color.RED); 
			}
		} 
		if(event.getSource() == this.skipBtn){
			this.running = false;
		}
	}
	
}
