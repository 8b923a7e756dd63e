/*
 * Declares two no-argument hooks, onStart and onEnd, for transitions.
 */
package app.transition;

public interface TransitionCallbacks<S> {
	void onStart();

	void onEnd();
}
