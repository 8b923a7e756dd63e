/*
 * Forwards a slider's value to the watermark view as the selected watermark's alpha, but only for
 * changes the user makes.
 */
package app.listeners;

import com.pelvanor.prescriptionmaker.WatermarksActivity;

import app.databinding.WatermarksBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;

public final class WatermarksSliderListener implements Slider.OnChangeListener {

    public final WatermarksActivity activity;

    public WatermarksSliderListener(WatermarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Changes made from code arrive with fromUser false and are ignored, so setting the slider
        // from code does not write back into the view.
        if (fromUser) {
            WatermarksBinding binding = activity.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The cast truncates toward zero: 127.9 becomes 127.
            binding.watermarksView.setSelectionAlpha((int) value);
        }
    }
}
