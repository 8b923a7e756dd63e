package app.transition;

/**
 * Interface which can be implemented to provide a name for the given state.
 */
public interface Labeled {
	/**
	 * Gets the label of the given state object.
	 */
	String getLabel();
}
