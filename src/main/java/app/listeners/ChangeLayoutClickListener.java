/*
 * Handles two buttons on the layout chooser: kind 0 applies the chosen layout through the
 * activity, and any other kind pages the ViewPager2 forward by one. The pager is read from the
 * activity on each click and must have been assigned by then.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.pelvanor.prescriptionmaker.ChangeLayoutActivity;

import kotlin.jvm.internal.Intrinsics;
import layout.document.DocumentLayout;

public final class ChangeLayoutClickListener implements View.OnClickListener {

    public final ChangeLayoutActivity activity;
    public final int kind;

    public ChangeLayoutClickListener(ChangeLayoutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPager2 viewPager2;

        switch (kind) {
            case 0:
                activity.applyLayout();
                break;
            default:
                ChangeLayoutActivity activity = this.activity;

                viewPager2 = activity.viewPager;

                if (viewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Pages are indexed like DocumentLayout.layouts: with 3 layouts, items 0 and 1
                // advance and item 2 stays put, so the pager never goes past the end.
                int currentItem = viewPager2.getCurrentItem();
                // Move to the next layout unless the last one is shown
                if (currentItem < DocumentLayout.layouts.length - 1) {
                    ChangeLayoutActivity activity0 = this.activity;

                    ViewPager2 viewPager2_ = activity0.viewPager;

                    if (viewPager2_ == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                    // true animates the scroll instead of jumping straight to the page.
                    viewPager2_.setCurrentItem(currentItem + 1, true);
                }
                break;
        }
    }
}
