/*
 * Drives the watermark editor's buttons by kind: 0 launches the activity's image picker intent, 1
 * moves the selected watermark forward, and any other value moves it backward. Both move branches
 * go through the activity's binding, which must be set before the first click.
 */
package app.listeners;

import android.view.View;

import com.pelvanor.prescriptionmaker.WatermarksActivity;

import app.databinding.WatermarksBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarksActionListener implements View.OnClickListener {

    public final WatermarksActivity activity;
    public final int kind;

    public WatermarksActionListener(WatermarksActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                WatermarksBinding binding = activity.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.watermarksView.moveSelectedBackward();
                return;
            case 0:
                // The chosen image comes back to the activity's result handler under request code
                // 2, not to this listener.
                activity.startActivityForResult(activity.pickImageIntent, 2);
                break;
            case 1:
                WatermarksBinding binding0 = activity.binding;

                if (binding0 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding0.watermarksView.moveSelectedForward();
                break;
        }
    }
}
