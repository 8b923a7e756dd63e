package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import m0.b0;

import n0.j_2;

/**
 * Dismisses a view on request by sliding it one full width off screen and hiding it, then tells the
 * behavior's dismiss listener.
 */
public final class SwipeDismissHandler implements j_2 {

  public final SwipeDismissBehavior behavior;

  public SwipeDismissHandler(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public boolean a(View view) {
    // Returns false, and moves nothing, when the behavior declines this view.
    if (behavior.s(view)) {
      // layout direction 1 is right-to-left
      boolean layoutDirectionRtl = b0.e.d(view) == 1;
      // Direction 0 means swipe toward the start edge and 1 toward the end, so which of them means
      // left flips with RTL.
      boolean swipeLeft = (behavior.d == 0 && layoutDirectionRtl) || (behavior.d == 1 && !layoutDirectionRtl);
      int translation = view.getWidth();
      // Shifting by the full width places the view entirely outside its own bounds, e.g. -480 for
      // a 480-pixel view swiped left.
      b0.r(view, swipeLeft ? -translation : translation);
      view.setAlpha(0);
      if (behavior.getListener() != null) {
        behavior.getListener().onDismiss(view);
      }
      return true;
    } else {
      return false;
    }
  }

}
