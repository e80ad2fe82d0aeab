package us.privotor.memory;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class Main extends JFrame {
	
	private static final long serialVersionUID = 1L;
	private static JPanel contentPane;
	private static JFrame f;
	private Memory memory;
	private Clock clock;

	/**
	 * Initialize the game
	 */
	public Main() throws IOException {
		this.setResizable(false);
		// DISPOSE_ON_CLOSE closes only this game window and leaves the menu running.
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent){
            		// Clearing the flag on close lets the menu start a new game. Otherwise it
            		// keeps refusing with "Sei già in gioco".
            		Memory.inGame = false;
            		clock.stop();
            }        
        });
		
		/* set bounds based on number of cards */
		if (Helper.cards == 8) this.setBounds(100, 100, 1004, 476);
		else this.setBounds(100, 100, 1004, 910);
		
		contentPane = new JPanel();
		contentPane.setBorder(new LineBorder(new Color(0, 0, 0)));
		setContentPane(contentPane);
		// With a null layout, every child added here must get explicit bounds or it will not
		// appear.
		contentPane.setLayout(null);
		
		/* add panel which will display all the cards */
		JPanel panel = new JPanel();
		FlowLayout flowLayout = (FlowLayout) panel.getLayout();
		flowLayout.setAlignOnBaseline(true);
		panel.setBackground(Color.decode("#dcdde1"));
		
		/* set panel's bounds based on number of cards */
		if (Helper.cards == 8) panel.setBounds(5, 5, 700, 435);
		else panel.setBounds(5, 5, 700, 870);
		
		/* add panel to the JFrame */
		contentPane.add(panel);
		
		/* add panel which will contain all the information:
		 * - User
		 * - Couples found
		 * - Elapsed time
		 * */
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(717, 5, 275, 429);
		contentPane.add(panel_1);
		// The labels fill the three rows in the order they are added: name, couples, elapsed time.
		panel_1.setLayout(new GridLayout(3, 1, 0, 0));
		
		/* add label which will contain the username of who is playing */
		JLabel lblNewLabel = new JLabel("Nome: {{nome}}");
		// The placeholder text is replaced by Memory with the player's name.
		lblNewLabel.setFont(new Font("Ubuntu Light", Font.BOLD, 16));
		panel_1.add(lblNewLabel);
		
		/* add label which will contain the number of couples found */
		JLabel lblCoppieTrovate = new JLabel("Coppie trovate: 0");
		lblCoppieTrovate.setFont(new Font("Ubuntu Light", Font.BOLD, 16));
		panel_1.add(lblCoppieTrovate);

		/* add label which will contain the elapsed time */
		JLabel lblTempo = new JLabel("Tempo trascorso: ");
		lblTempo.setFont(new Font("Ubuntu Light", Font.BOLD, 16));
		panel_1.add(lblTempo);
		
		/* now we can actually start the game using the information passed by the helper class */
		memory = new Memory(panel, lblNewLabel, Helper.cards, Helper.username, lblCoppieTrovate);
		
		/* start the clock, too */
		clock = new Clock(lblTempo);
		// Counting starts when the frame is built, before the caller makes it visible.
		clock.start();
	}
}
