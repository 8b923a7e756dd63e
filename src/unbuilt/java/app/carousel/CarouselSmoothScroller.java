/*
 * Gives a CarouselLayoutManager the scroll vector and child distance that a smooth scroll needs,
 * working only along x.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.o_2;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Smooth scroller for a {@link CarouselLayoutManager}.
 */
public final class CarouselSmoothScroller extends o_2 {
    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Nullable
    @Override
    public final PointF a(int targetPosition) {
        // No vector is returned while the layout manager's z is null.
        if (layoutManager.z == null) {
            return null;
        }
        // The x component is g1 for the target position minus u, and y is always 0.
        float pixelsToScroll = (float) layoutManager.g1(layoutManager.z.a, targetPosition)
                - layoutManager.u;
        return new PointF(pixelsToScroll, 0);
    }

    @Override
    public final int f(View child, int snapPreference) {
        // Difference between the current scroll offset and the child's scroll position.
        float currentX = layoutManager.g1(layoutManager.z.a,
                layoutManager.T(child));
        // The same kind of difference as in a, taken in the opposite order and truncated to int.
        int distanceToCenter = (int) (layoutManager.u - currentX);
        return distanceToCenter;
    }
}
