package app.transition;

/**
 * Interface for setting a progress value while the transition plays.
 *
 * @param <S> The specific type of transition state.
 */
public interface ProgressListener<S> {
	/**
	 * Sets the progress of the transition for the given state.
	 *
	 * @param savedState       The state that is currently being transitioned towards or
	 *                         away from.
	 * @param progressFraction The progress of the transition.
	 * @param isTransient      Whether the change is transient.
	 */
	void onProgressChanged(S savedState, float progressFraction, boolean isTransient);
}
