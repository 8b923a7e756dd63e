/*
 * One-shot attach listener: on the first attach it removes itself and then passes the view to
 * b0.y, while detaching does nothing.
 */
package app.ui;

import android.view.View;

import m0.b0;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);

        b0.y(view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
