package app.holder;

import android.app.Activity;

/**
 * Holds the screen that a dialog callback reports to.
 */
public final class ActivityHolder {
    /**
     * Final, so a holder always reports to the screen it was built with.
     */
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
