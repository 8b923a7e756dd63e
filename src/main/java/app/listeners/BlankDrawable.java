package app.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * A transparent drawable that takes the red dot's layer in a menu icon while there is no notice.
 */
public final class BlankDrawable extends ColorDrawable {
    public BlankDrawable() {
        // Draws nothing but, unlike a missing drawable, still fills the slot.
        super(Color.TRANSPARENT);
    }
}
