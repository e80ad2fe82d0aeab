/*
 * Counts elapsed game time with a Swing Timer that fires every 1000 ms and writes the time as
 * zero-padded minutes and seconds into the given label. Call start before stop, because the timer
 * only exists once start has created it.
 */
package us.privotor.memory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

public class Clock {

	private JLabel label;
	private Timer timer;
	private int seconds, minutes;
	private String formattedTime;
	
	/**
	 * Initialize the clock
	 * 
	 * @param label - The label that has to be updated
	 */
	public Clock(JLabel label) {
		this.label = label;
		this.seconds = 0;
		this.minutes = 0;
	}
	
	/**
	 * Start the timer
	 */
	public void start() {
		ActionListener secondPassed = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Rollover happens on the tick after 59 is shown. That tick sees seconds at 60, so
				// it sets minutes to 1, resets seconds and shows "01:00".
				if (seconds % 60 == 0 && seconds != 0) {
					minutes++;
					seconds = 0;
				}
				formattedTime = String.valueOf(minutes)+":"+String.valueOf(seconds);
				// When both values are 10 or more, none of the branches apply and the unpadded
				// string above stands, e.g. "12:34".
				if (minutes < 10 && seconds < 10) {
					formattedTime = "0"+String.valueOf(minutes)+":0"+String.valueOf(seconds);
				}
				else if (seconds < 10) 
					formattedTime = String.valueOf(minutes)+":0"+String.valueOf(seconds);
				else if (minutes < 10) 
					formattedTime = "0"+String.valueOf(minutes)+":"+String.valueOf(seconds);
				
				label.setText("Tempo trascorso: " + formattedTime);
				seconds++;
			} 
		};
		
		timer = new Timer(1000, secondPassed);
		timer.setRepeats(true); 
		timer.start();
	}
	
	/**
	 * Stop the timer
	 */
	public void stop() {
		timer.stop();
	}
	
}
