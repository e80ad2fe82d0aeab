package us.privotor.memory;

/**
 * Static fields carry the menu's choices into Main, so hold must run before new Main().
 */
public class Helper {
	
	public static int cards;
	public static String username;
	
	/**
	 * A little helper class that helps the transmission
	 * of cards and username in the JFrames
	 * 
	 * @param u - The username
	 * @param c - Number of cards (8, 16 or 32)
	 */
	public static void hold(String u, int c) {
		cards = c;
		username = u;
	}

}
