/*
 * Builds the start window, where the player types a name and picks 8, 16 or 32 cards. Pressing the
 * button checks that the name is not blank and stores both values in Helper. If no game is
 * running, it then opens a Main game window, which reads those Helper values in its constructor.
 */
package us.privotor.memory;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class Menu extends JFrame {

	private JPanel contentPane;
	private final JButton btnNewButton = new JButton("Gioca!");
	private final JPanel panel = new JPanel();
	private final JPanel panel_1 = new JPanel();
	private final JPanel panel_2 = new JPanel();
	private final JLabel label = new JLabel("Nome");
	private final JTextField user = new JTextField();
	private final JLabel lblCarte = new JLabel("Carte");

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread. If construction fails, the
		// stack trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Menu frame = new Menu();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public Menu() {
		lblCarte.setHorizontalAlignment(SwingConstants.LEFT);
		lblCarte.setFont(new Font("Ubuntu", Font.PLAIN, 12));
		user.setToolTipText("");
		
		user.setColumns(10);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(new Font("Ubuntu", Font.PLAIN, 12));
		// Closing the menu ends the program, whereas the game window only disposes itself and
		// leaves the menu open.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 266, 298);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		JLabel lblNewLabel = new JLabel("Memory bruttissimo");
		lblNewLabel.setFont(new Font("Ubuntu Light", Font.ITALIC, 20));
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		contentPane.add(lblNewLabel, BorderLayout.NORTH);
		btnNewButton.setForeground(UIManager.getColor("Button.foreground"));
		btnNewButton.setFont(new Font("Ubuntu", Font.BOLD, 19));
		btnNewButton.setBackground(UIManager.getColor("CheckBox.background"));
		contentPane.add(btnNewButton, BorderLayout.SOUTH);

		contentPane.add(panel, BorderLayout.CENTER);
		// With 3 rows and 0 columns, GridLayout works out the column count from the component
		// count. With the two panels added here that gives one column, and the third row stays
		// empty.
		panel.setLayout(new GridLayout(3, 0, 0, 10));
		panel.add(panel_2);
		// Places the name label and text field side by side, with the field fixed at 161 px and a
		// 20 px gap on the right. They sit on a shared baseline below a top gap of up to 24 px.
		GroupLayout gl_panel_2 = new GroupLayout(panel_2);
		gl_panel_2.setHorizontalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 256, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addComponent(label, GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(user, GroupLayout.PREFERRED_SIZE, 161, GroupLayout.PREFERRED_SIZE)
					.addGap(20))
		);
		gl_panel_2.setVerticalGroup(
			gl_panel_2.createParallelGroup(Alignment.TRAILING)
				.addGap(0, 60, Short.MAX_VALUE)
				.addGroup(gl_panel_2.createSequentialGroup()
					.addContainerGap(24, Short.MAX_VALUE)
					.addGroup(gl_panel_2.createParallelGroup(Alignment.BASELINE)
						.addComponent(label, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addComponent(user, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel_2.setLayout(gl_panel_2);
		panel.add(panel_1);
		
		// The model holds only the strings "8", "16" and "32", so the listener can always parse
		// the selection. The combo box is final so the anonymous listener can use it.
		final JComboBox ccards = new JComboBox();
		ccards.setModel(new DefaultComboBoxModel(new String[] {"8", "16", "32"}));
		GroupLayout gl_panel_1 = new GroupLayout(panel_1);
		gl_panel_1.setHorizontalGroup(
			gl_panel_1.createParallelGroup(Alignment.TRAILING)
				.addGroup(Alignment.LEADING, gl_panel_1.createSequentialGroup()
					.addContainerGap()
					.addComponent(lblCarte, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED, 63, Short.MAX_VALUE)
					.addComponent(ccards, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
					.addGap(27))
		);
		gl_panel_1.setVerticalGroup(
			gl_panel_1.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, gl_panel_1.createSequentialGroup()
					.addContainerGap(24, Short.MAX_VALUE)
					.addGroup(gl_panel_1.createParallelGroup(Alignment.BASELINE)
						.addComponent(lblCarte, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
						.addComponent(ccards, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
		panel_1.setLayout(gl_panel_1);
		btnNewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String username = user.getText();
				int cards = Integer.valueOf((String) ccards.getSelectedItem());
				
				// Trimming rejects names made only of spaces. The name itself is passed on
				// untrimmed.
				if (username.trim().isEmpty()) {
					JOptionPane.showMessageDialog(null, "L'username deve almeno essere di un carattere!");
					return;
				}
				
				// This must come before new Main(), whose constructor reads Helper.cards and
				// Helper.username. It also runs when a game is already open, but the running game
				// keeps the values it was built with.
				Helper.hold(username, cards);
				// Memory's constructor sets inGame to true, and closing the game window sets it
				// back to false, so only one game window can be open at a time.
				if (Memory.inGame) JOptionPane.showMessageDialog(null, "Sei gi\u00e0 in gioco");
				else {
					try {
						Main game = new Main();
						game.setVisible(true);
					} catch (IOException e1) {
						e1.printStackTrace();
					}		
				}
			}
		});
	}
}
