package us.privotor.memory;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.RandomStringUtils;

import us.privotor.memory.card.CanvasCard;
import us.privotor.memory.card.Card;

public class Memory {
	
	/**
	 * Static maps are shared by every Memory instance. A canvas maps to its card, and insertion
	 * order is kept.
	 */
	public static LinkedHashMap<Canvas, Card> pairings = new LinkedHashMap<Canvas, Card>();
	public static ArrayList<CanvasCard> visibleCards = new ArrayList<CanvasCard>();
	
	/* We have to keep track of the couples found, so we can increment this variable every time */
	private static int c = 0;
	
	private static JLabel couples;
	public static boolean inGame;

	private String[] types = {"circle", "square", "triangle", "code", "rocket", "dice", "nodejs",
			"java", "python", "windows", "linux", "computer", "laptop", "android", "apple",
			"netbeans"};
	
	/* a field containing all the cards created */
	private ArrayList<CanvasCard> field = new ArrayList<CanvasCard>();
	
	/**
	 * Instantiate the Memory class
	 * 
	 * @param panel - The panel which will contain the cards
	 * @param labelName - Label that will contain the name of who is playing
	 * @param cards - The number of cards (8, 16 or 32)
	 * @param name - The username
	 * @param coup - Couples found
	 */
	public Memory(JPanel panel, JLabel labelName, int cards, String name, JLabel coup) {
		// When rows are non-zero, GridLayout ignores the column count and derives columns from the
		// components. For example, 16 cards give 4 rows and 4 columns.
		panel.setLayout(new GridLayout((cards / 4), cards, 10, 10));
		couples = coup;
		/* a new game starts with no couples found and no visible cards */
		c = 0;
		visibleCards.clear();
		// While true, the menu refuses to open a second game.
		inGame = true;
		labelName.setText("Sta giocando: " + name);

		System.out.println(types.toString());
		
		/* Create the pairs and add them to the field */
		for (int i = 0; i < (cards / 2); i++) {
			// A 10-character alphanumeric id is shared by both cards of a pair.
			String random = RandomStringUtils.random(10, true, true);
			// card2 is the same object as card1, so both canvases of a pair map to one Card.
			Card card1 = new Card(random, types[i]), card2 = card1;

			System.out.println(System.getProperty("java.class.path"));
			
			// The path is resolved against the working directory. Indexing types limits cards/2 to
			// 16, so 32 cards use every type.
			CanvasCard canvas = new CanvasCard("src/" + types[i] + ".png"), 
					   canvas1 = new CanvasCard("src/" + types[i] + ".png");
			field.add(canvas); 
			field.add(canvas1);
			
			addPair(canvas, card1);
			addPair(canvas1, card2);
		}

		// Shuffling before the panel is filled means the panel order is random.
		Collections.shuffle(field);
		
		/* Once we have generated and shuffled the cards, we can add them to the panel all at once */
		for (int i = 0; i < field.size(); i++) {
			panel.add(field.get(i));
			field.get(i).setBackground(Color.decode("#2f3640"));
		}
	}
		
	/**
	 * Increment the couples founds and update the label
	 */
	public static void updateCouples() {
		/* we increment variable 'c' and update the label */
		c++;
		// couples refers to the label of the most recently created Memory.
		couples.setText("Coppie trovate: " + c);
	}
	
	/**
	 * 
	 * @param c - The canvas
	 * @param ca - The card of the canvas
	 */
	public static void addPair(Canvas c, Card ca) {
		/* put the pair inside of a map */
		pairings.put(c, ca);
	}
	
	/**
	 * Get the card from the canvas provided
	 * @param c - The canvas that contains the card
	 * @return A card, taken from the canvas provided
	 */
	public static Card getCardByCanvas(Canvas c) {
		/* get the value of the provided key (canvas) */
		return pairings.get(c);
	}
	
	/**
	 * Get the cards that are actually visible
	 * @return The first two visible cards
	 */
	public static CanvasCard[] getPair() {
		// Needs at least two visible cards, or get throws IndexOutOfBoundsException.
		return new CanvasCard[] { visibleCards.get(0), visibleCards.get(1) };
	}
	
}
