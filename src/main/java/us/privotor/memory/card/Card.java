package us.privotor.memory.card;

/**
 * The card of a pair: both canvases of a pair share the same Card
 */
public class Card {

	private String id;
	private String type;
	
	/**
	 * Create the card of a pair
	 * 
	 * @param id - A random id, shared by both canvases of the pair
	 * @param type - The type of the card, e.g. "circle"
	 */
	public Card(String id, String type) {
		this.id = id;
		this.type = type;
	}

}
