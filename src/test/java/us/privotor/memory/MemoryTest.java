/*
 * Plays the memory game through its Swing windows. Each test opens the menu with Menu.main, fills
 * the name field and card-count combo box, presses "Gioca!", then checks the windows, labels and
 * CanvasCard components it finds by walking the component tree. Clicks and field changes run on
 * the event thread, and the test thread polls with waitFor because windows and dialogs appear
 * asynchronously. Memory.visibleCards and Memory.inGame are static and shared across tests, so
 * they carry over from one test to the next unless reset.
 */
package us.privotor.memory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import us.privotor.memory.card.CanvasCard;

/**
 * Plays the game as Menu and Main join it, under an X server
 */
public class MemoryTest {

	@AfterEach
	public void closeWindows() {
		// Every window is disposed and the static in-game flag cleared, so the next test starts
		// from a closed state.
		for (Window window : Window.getWindows()) window.dispose();
		Memory.inGame = false;
	}

	@Test
	public void blankNameIsRefused() throws Exception {
		play(start(), "   ", "8");
		assertEquals("L'username deve almeno essere di un carattere!", dialogMessage());
		// The click handler was held up by the modal dialog, so this empty task waits for the
		// handler to finish before checking that no game window appeared.
		SwingUtilities.invokeAndWait(() -> {});
		assertNull(showing(Main.class));
	}

	@Test
	public void oneGameAtATimeAndANewOneAfterClosing() throws Exception {
		Menu menu = start();
		play(menu, "Mario", "16");
		Main game = waitFor(() -> showing(Main.class));
		assertEquals(16, find(game, CanvasCard.class).size());
		assertTrue(texts(game).containsAll(List.of("Sta giocando: Mario", "Coppie trovate: 0")));

		// A second start while the first game is still open is expected to be refused with a
		// dialog.
		play(menu, "Luigi", "8");
		assertEquals("Sei gi\u00e0 in gioco", dialogMessage());

		/* find a pair and leave a third card face up, then close the game */
		List<CanvasCard> cards = find(game, CanvasCard.class);
		CanvasCard[] pair = pair(cards);
		click(pair[0]);
		click(pair[1]);
		assertTrue(texts(game).contains("Coppie trovate: 1"));
		cards.removeAll(List.of(pair));
		click(cards.get(0));
		// The close request goes through the event thread as a user's close would. A third card is
		// still face up, yet the next game is expected to start and count its first pair.
		SwingUtilities.invokeAndWait(() -> game.dispatchEvent(new WindowEvent(game, WindowEvent.WINDOW_CLOSING)));

		play(menu, "Luigi", "8");
		Main second = waitFor(() -> showing(Main.class));
		pair = pair(find(second, CanvasCard.class));
		click(pair[0]);
		click(pair[1]);
		assertTrue(texts(second).contains("Coppie trovate: 1"));
	}

	@Test
	public void pairsStayUpAndDifferentCardsTurnBack() throws Exception {
		play(start(), "Mario", "8");
		Main game = waitFor(() -> showing(Main.class));
		List<CanvasCard> cards = find(game, CanvasCard.class);
		CanvasCard[] pair = pair(cards);
		click(pair[0]);
		click(pair[1]);
		assertTrue(texts(game).contains("Coppie trovate: 1"));
		/* a face up card can't be clicked again */
		click(pair[0]);
		// A matched pair empties visibleCards, and the click on a face-up card returns early, so
		// the list stays empty.
		assertTrue(Memory.visibleCards.isEmpty());

		cards.removeAll(List.of(pair));
		CanvasCard first = cards.get(0);
		// This removes first and its twin, so cards.get(0) and cards.get(1) are both certain to
		// differ from first.
		cards.removeAll(List.of(pair(cards)));
		click(first);
		click(cards.get(0));
		/* a third card isn't turned while two are visible */
		click(cards.get(1));
		assertEquals(List.of(first, cards.get(0)), Memory.visibleCards);
		// The mismatch timer fires after one second. Polling for up to about ten seconds waits for
		// both cards to turn back.
		waitFor(() -> Memory.visibleCards.isEmpty());
		assertTrue(texts(game).contains("Coppie trovate: 1"));
		/* turned face down, the card can be clicked again */
		click(first);
		assertEquals(List.of(first), Memory.visibleCards);
	}

	@Test
	public void clockShowsElapsedMinutesAndSeconds() throws Exception {
		JLabel label = new JLabel();
		Clock clock = new Clock(label);
		clock.start();
		Field field = Clock.class.getDeclaredField("timer");
		field.setAccessible(true);
		Timer timer = (Timer) field.get(clock);
		// The Swing timer is stopped so that only the manual ticks below advance the clock.
		timer.stop();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < 62; i++) {
			for (ActionListener tick : timer.getActionListeners()) tick.actionPerformed(null);
			shown.add(label.getText().replace("Tempo trascorso: ", ""));
		}
		assertEquals(List.of("00:00", "00:01"), shown.subList(0, 2));
		assertEquals(List.of("00:09", "00:10"), shown.subList(9, 11));
		// After tick i the label shows i seconds, so index 59 reads 00:59 and index 60 rolls over
		// to 01:00.
		assertEquals(List.of("00:59", "01:00", "01:01"), shown.subList(59, 62));
	}

	/**
	 * Open the menu as the program does
	 */
	private static Menu start() throws Exception {
		Menu.main(new String[0]);
		return waitFor(() -> showing(Menu.class));
	}

	/**
	 * Fill the menu and press "Gioca!" on the event thread, which a message dialog blocks
	 */
	private static void play(Menu menu, String name, String cards) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			find(menu, JTextField.class).get(0).setText(name);
			find(menu, JComboBox.class).get(0).setSelectedItem(cards);
		});
		// Here invokeLater is used instead of invokeAndWait, because a modal dialog opened by the
		// click would block the caller until it closes, and the test thread is the one that closes
		// it.
		for (JButton button : find(menu, JButton.class))
			if ("Gioca!".equals(button.getText())) SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Wait for the message dialog, close it and give its message
	 */
	private static Object dialogMessage() throws Exception {
		JDialog dialog = waitFor(() -> showing(JDialog.class));
		Object message = find(dialog, JOptionPane.class).get(0).getMessage();
		SwingUtilities.invokeAndWait(dialog::dispose);
		return message;
	}

	private static void click(CanvasCard card) throws Exception {
		// A single MOUSE_CLICKED event dispatched straight to the canvas reaches CanvasCard's
		// mouseClicked without a real mouse.
		SwingUtilities.invokeAndWait(() -> card.dispatchEvent(
				new MouseEvent(card, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
	}

	/**
	 * The first card and the other card of its pair
	 */
	private static CanvasCard[] pair(List<CanvasCard> cards) {
		List<CanvasCard> pair = new ArrayList<CanvasCard>();
		for (CanvasCard card : cards)
			if (Memory.getCardByCanvas(card) == Memory.getCardByCanvas(cards.get(0))) pair.add(card);
		return pair.toArray(new CanvasCard[0]);
	}

	private static List<String> texts(Container root) {
		List<String> texts = new ArrayList<String>();
		for (JLabel label : find(root, JLabel.class)) texts.add(label.getText());
		return texts;
	}

	private static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows())
			if (type.isInstance(window) && window.isShowing()) return type.cast(window);
		return null;
	}

	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			// A matching container is both added and searched, so components in nested panels are
			// found too.
			if (child instanceof Container) found.addAll(find((Container) child, type));
		}
		return found;
	}

	private static <T> T waitFor(Callable<T> found) throws Exception {
		for (int i = 0; i < 100; i++) {
			T t = found.call();
			// Both null and Boolean.FALSE mean "not yet", so one helper serves window lookups and
			// boolean conditions. The limit is 100 tries of 100 ms, about ten seconds.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			Thread.sleep(100);
		}
		throw new AssertionError("Timed out waiting");
	}
}
