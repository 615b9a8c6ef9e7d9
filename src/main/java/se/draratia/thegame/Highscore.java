package se.draratia.thegame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//A list of the peoples with highest score for the game.
public class Highscore extends FullScreenFrame implements ActionListener{
	//Class for the highscore.
	//Extended by FullScreenFrame.
	//Implements ActionListener to know then a button is pressed.
	
	private static final long serialVersionUID = 1L;
	
	//Fields.
	//Button constants.
	private static final int BTN_WIDTH = 400;
	private static final int BTN_HEIGHT = 120;
	
	//Table constants.
	private static final int CELL_WIDTH = 240;
	private static final int CELL_HEIGHT = 54;
	
	//Title constants.
	private static final int TITLE_WIDTH = 1600;
	private static final int TITLE_HEIGHT = 60;
	/**
	 * Centres the title horizontally; with SCREEN_WIDTH 1920 this is 960 - 800 = 160.
	 */
	private static int TITLE_XPOS = SCREEN_WIDTH / 2 - TITLE_WIDTH / 2;
	private static final int TITLE_YPOS = 40;
	private static final String TITLE = "HIGHSCORE";
	
	//Table constants.
	private static final int TABLE_WIDTH = SCREEN_WIDTH / 2;
	private static final int TABLE_HEIGHT = SCREEN_HEIGHT / 2;
	/**
	 * The table is half the screen wide, so centring it puts its left edge at a quarter of the
	 * screen width.
	 */
	private static int TABLE_XPOS = SCREEN_WIDTH / 2 - TABLE_WIDTH / 2;
	private static final int TABLE_YPOS = 140;

	//The actual component that is shown on the screen.
	private JLabel title;
	private JButton back; //The back button.

	//To build a JTable you need headers for every column and the values for the table.
	private Object[] headers = {"", "Name", "Score", ""};
	/**
	 * Ten rows of four columns: blank, name, score, blank, matching headers. getData replaces this
	 * array.
	 */
	private Object[][] data = new Object[10][4];
	private JTable table; //JTable to show the highscore in.

	//Constructor for the class.
	//Draws up all the components.
	public Highscore() {

		//Put all the data from the server in the Object[][] data.
		//Then draw the highscore on the screen.
		try {
			// If loading the scores throws, the table is never built, but the title and back
			// button are still added below.
			data = getData();

			drawHighscore();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//Title label.
		title = new JLabel(TITLE, JLabel.CENTER);
		title.setText(TITLE);
		title.setFont(FontsAndColors.smallTitleFont);
		title.setForeground(FontsAndColors.mainTextColor);
		title.setBounds(TITLE_XPOS, TITLE_YPOS, TITLE_WIDTH, TITLE_HEIGHT);

		//We add panel to the frame and every component has to be on the panel.
		panel.add(title);

		//From the class RolloverButton. Handles hover-pressed states for the button.
		ImageIcon backImg1 = new ImageIcon(getClass().getResource("/k_back1.png"));
		ImageIcon backImg2 = new ImageIcon(getClass().getResource("/k_back2.png"));
		back = new RolloverButton(backImg1, backImg2);

		//Set the location and size of the button and add it to the panel.
		back.setBounds(SCREEN_WIDTH / 2 - BTN_WIDTH / 2, (int) (SCREEN_HEIGHT * 0.8) - BTN_HEIGHT / 2, BTN_WIDTH, BTN_HEIGHT);
		panel.add(back);

		//Adding listener
		back.addActionListener(this);

		//Show the highscore on the screen.
		setVisible(true);
		
		//Set the background-image for the current frame.
		ArrayList<ImageIcon> backgroundImages = getBackgroundImages();
		label.setIcon(backgroundImages.get(0));
	}
	
	/**
	 * Must run after data is filled, because the JTable is built from the array as it is now. The
	 * background is set fully transparent so the frame's background image shows through.
	 */
	private void drawHighscore() throws IOException {
		//The table from the Object[][] data and headers.
		table = new JTable(data, headers);
		
		//Every cell in a JTable is outlined by a grid.
		table.setShowGrid(false);
		
		//Space between the cells.
		table.setIntercellSpacing(new Dimension(0, 0));		
		
		//Not clickable cells.
		table.setEnabled(false);
		
		//Set the height and width of the cells.
		setCellSize();
		
		//The style of the text inside the cells.
		table.setFont(FontsAndColors.bigFont);
		//Color for the text.
		table.setForeground(FontsAndColors.mainTextColor);
		
		//Set where on the screen the table should be drawn.
		table.setBounds(TABLE_XPOS, TABLE_YPOS, TABLE_WIDTH, TABLE_HEIGHT);
		
		//Background.
		table.setBackground(new Color(0F, 0F, 0F, 0F)); 
		panel.add(table);
	}
	
	private void setCellSize(){
		//Set the height and width of all the cells.
		
		//Create new DefaultTableCellRenderer to change how the cells are placed.
		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		
		//Getting the third column and making the text right alined.
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		// Column 2 is Score; right alignment lines the numbers up.
		table.getColumnModel().getColumn(2).setCellRenderer(rightRenderer);
		
		//Set the width of all the columns.
		for (int i = 0; i < 4; i++) {
			// All four columns get the same preferred width, so they share the table width evenly.
			// With SCREEN_WIDTH 1920 the table is 960 wide, which is 4 × 240.
			table.getColumnModel().getColumn(i).setPreferredWidth(CELL_WIDTH);
		}
		
		//Set the height of all the rows.
		table.setRowHeight(CELL_HEIGHT);
	}
	
	private Object[][] getData() throws IOException {
		//Gets the data from the server and build an Object[][].
		
		//The data.
		Object[][] data = new Object[10][4];
		ConnectPHP connection = new ConnectPHP();
		//Get the highscore from the server.
		BufferedReader reader = connection.getHighscore();
		int i = 0;

		//Place the data longer down row a row in the Object[][] data.
		String inputLine;
		// At most 10 lines fit in the array. Each line needs a space, because the first two
		// space-separated words become name and score. A name with a space in it would push its
		// second word into the Score column. Rows not read stay null and show as empty cells.
		while ((inputLine = reader.readLine()) != null) {
			String[] words = inputLine.split(" "); //Split the data into a String Array.
			data[i][0] = ""; //First Column is empty.
			data[i][1] = words[0]; //Second Column is Name.
			data[i][2] = words[1]; //Third Column is Score.
			data[i][3] = ""; //Fourth Column is empty.
			i++; //Continue on next row.
		}
		reader.close();
		
		//After the data is set, return the data.
		return data;
	}

	//If the user press any button.
	//Is only set to the back button currently.
	@Override
	public void actionPerformed(ActionEvent e) {
		SoundEffects.play(SoundEffects.MENU_CLICK);
		
		// The sound plays for any action, before the source is checked.
		if (e.getSource() == back) {
			// Closes only this highscore frame.
			dispose();
		}
	}
}
