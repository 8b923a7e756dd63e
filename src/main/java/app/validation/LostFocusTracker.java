/*
 * A flag that one field pair's two focus listeners share, set once the pair loses focus.
 */
package app.validation;

public final class LostFocusTracker {
    public boolean lostFocus;
}
