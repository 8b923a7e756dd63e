/*
 * Handles two watermark screen buttons: kind 0 saves the watermarks through the activity, and any
 * other kind removes the selected watermark from the view held in the activity's binding, which
 * must already be set.
 */
package app.listeners;

import android.view.View;

import com.pelvanor.prescriptionmaker.WatermarksActivity;

import app.databinding.WatermarksBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarksClickListener implements View.OnClickListener {

    public final WatermarksActivity activity;
    public final int kind;

    public WatermarksClickListener(WatermarksActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.saveWatermarks();
                break;
            default:
                WatermarksBinding binding = activity.binding;

                // Intrinsics throws if the binding is still unset, so the throw null never runs.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.watermarksView.removeSelectedWatermark();
                break;
        }
    }
}
