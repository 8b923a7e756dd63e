package widget;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of {@code R.layout.activity_update} (UpdateActivity), written by hand as the view-binding
 * generator would. UpdateActivity looks its views up by their numeric ids itself and sets these
 * fields.
 */
public final class UpdateBinding {
    /**
     * Every field stays null until UpdateActivity assigns it.
     */
    public Button checkButton;
    public Button updateButton;
    public TextView lastCheckedText;
    public LinearLayout progressLayout;
    public TextView statusText;
    public LinearLayout updateAvailableLayout;
    public LinearLayout checkLayout;
}
