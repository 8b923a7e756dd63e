/*
 * Callback with no arguments, signalled through onComplete.
 */
package billing2;

public interface ResultCallback {
    void onComplete();
}
