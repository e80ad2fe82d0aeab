package us.privotor.memory.card;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

import us.privotor.memory.Memory;

public class CanvasCard extends Canvas {

	private static final long serialVersionUID = 1L;
	private Image image;
	private boolean faceUp;
	
	/**
	 * Create a face down card, which turns face up when clicked
	 * 
	 * @param imagePath - The picture shown when the card is face up
	 */
	public CanvasCard(String imagePath) {
		image = Toolkit.getDefaultToolkit().getImage(imagePath);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				/* a face up card can't be turned, and only two cards at a time are visible */
				if (faceUp || Memory.visibleCards.size() == 2) return;
				turn(true);
				Memory.visibleCards.add(CanvasCard.this);
				if (Memory.visibleCards.size() == 2) compare();
			}
		});
	}
	
	/**
	 * Compare the two visible cards: a pair stays face up,
	 * two different cards turn face down after a second
	 */
	private static void compare() {
		final CanvasCard[] pair = Memory.getPair();
		if (Memory.getCardByCanvas(pair[0]) == Memory.getCardByCanvas(pair[1])) {
			Memory.updateCouples();
			Memory.visibleCards.clear();
			return;
		}
		Timer timer = new Timer(1000, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				pair[0].turn(false);
				pair[1].turn(false);
				Memory.visibleCards.clear();
			}
		});
		timer.setRepeats(false);
		timer.start();
	}
	
	/**
	 * Turn the card face up or face down
	 * 
	 * @param up - True to show the picture, false to show only the background
	 */
	private void turn(boolean up) {
		faceUp = up;
		repaint();
	}
	
	/**
	 * Paint the picture over the background, if the card is face up
	 */
	@Override
	public void paint(Graphics g) {
		if (faceUp) g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}

}
