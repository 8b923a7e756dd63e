/*
 * Applies window insets to a bottom sheet view. On each dispatch it rebuilds the view's side and
 * bottom padding and, where the behavior's flags allow, its left, right and top margins. It then
 * stores inset values on the BottomSheetBehavior and, when flagged, calls J() on it. Padding is
 * computed from the values held in initialPadding, so repeated dispatches replace the padding
 * rather than add to it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

import f0.b_2;
import m0.p0_2;
import m0.r_2;
import sheet.SheetDialogHolder;

public final class BottomSheetInsetsListener implements r_2 {

    public final SheetUtils.SheetHolder container;
    public final SheetUtils.InitialPadding initialPadding;

    public BottomSheetInsetsListener(SheetUtils.SheetHolder container, SheetUtils.InitialPadding initialPadding) {
        this.container = container;
        this.initialPadding = initialPadding;
    }

    @Override
    public final p0_2 a(View v, p0_2 insets) {
        /*
          Initial padding of the view.
         */
        int initialPadLeft = initialPadding.left;
        int initialPadRight = initialPadding.right;
        int initialPadBottom = initialPadding.bottom;

        // The holder must be a SheetDialogHolder: any other SheetHolder throws ClassCastException
        // here, and a null one fails at requireNonNull.
        SheetDialogHolder container = (SheetDialogHolder) this.container;
        Objects.requireNonNull(container);

        /*
          System bar insets and mandatory system gesture insets.
         */
        b_2 systemBars = insets.b(7);
        b_2 gestureInsets = insets.b(32);

        BottomSheetBehavior behavior = container.behavior;
        // This value is written on every dispatch, regardless of the flags below.
        behavior.w = systemBars.b;

        /*
          Update padding of the view.
         */
        final boolean isRtl = SheetUtils.isLayoutRtl(v);
        // Starting from the current values leaves a side unchanged when its flag is off.
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();

        if (container.behavior.o) {
            container.behavior.v = insets.c();
            // Example: an initial bottom of 16 and an insets.c() of 48 give a bottom padding of
            // 64, and 48 is stored in behavior.v.
            bottomPadding = initialPadBottom + container.behavior.v;
        }

        if (container.behavior.p) {
            // In a right-to-left layout the initial right padding is used for the left side.
            // Example: initial left 16, right 8, RTL and systemBars.a 24 give a left padding of
            // 32.
            leftPadding = (isRtl ? initialPadRight : initialPadLeft) + systemBars.a;
        }
        if (container.behavior.q) {
            rightPadding = (isRtl ? initialPadLeft : initialPadRight) + systemBars.c;
        }

        boolean needToRequestLayout = false;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        if (container.behavior.s && marginLayoutParams.leftMargin != systemBars.a) {
            marginLayoutParams.leftMargin = systemBars.a;
            needToRequestLayout = true;
        }
        if (container.behavior.t && marginLayoutParams.rightMargin != systemBars.c) {
            marginLayoutParams.rightMargin = systemBars.c;
            needToRequestLayout = true;
        }
        if (container.behavior.u && marginLayoutParams.topMargin != systemBars.b) {
            marginLayoutParams.topMargin = systemBars.b;
            needToRequestLayout = true;
        }
        // setLayoutParams runs only when a margin actually changed, which avoids a layout pass
        // when the same insets arrive again.
        if (needToRequestLayout) {
            v.setLayoutParams(marginLayoutParams);
        }

        // The top padding is kept as it is.
        v.setPadding(
                leftPadding,
                v.getPaddingTop(),
                rightPadding,
                bottomPadding);

        /*
          Record the bottom gesture inset when enabled.
         */
        if (container.forceLayout) {
            container.behavior.m = gestureInsets.d;
        }

        // J() is called only when behavior.o or forceLayout is set.
        if (container.behavior.o || container.forceLayout) {
            container.behavior.J();
        }

        // The insets are returned as received, without modification.
        return insets;
    }
}
