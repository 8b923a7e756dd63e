/*
 * ImageButton that remembers the visibility last requested through setVisibility.
 * setVisibilityInternal with false changes the shown visibility without touching that record.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton {

    public int userVisibility;

    protected VisibilityImageButton() {
        super(null);
    }

    public final void setVisibilityInternal(int visibility, boolean updateUserVisibility) {
        super.setVisibility(visibility);
        if (updateUserVisibility) {
            userVisibility = visibility;
        }
    }

    /**
     * This can differ from getVisibility after a change made through setVisibilityInternal with
     * false.
     */
    public final int getUserSetVisibility() {
        return userVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityInternal(visibility, true);
    }
}
