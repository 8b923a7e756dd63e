/*
 * Lets the user place image watermarks over a rendered preview page of a prescription, then
 * select, drag, scale, fade, reorder and delete them, and save them. onCreate builds the document
 * from customizations read from the launching intent's data URI and paginates it in a
 * DocumentRenderer. It gives the WatermarksView the same page size and loads the stored watermarks
 * into it. One shared touch listener turns taps into selection changes and drags or pinches into
 * moving and scaling the selected watermark. Selection changes show or hide the alpha slider and
 * action row. Picked images arrive through onActivityResult, and saving writes through
 * AttachmentStorage before closing the screen.
 */
package com.pelvanor.prescriptionmaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.listeners.BaseActivity;
import app.listeners.DialogButtonListener;
import app.listeners.FormUtils;
import app.listeners.WatermarksActionListener;
import app.listeners.WatermarksClickListener;
import app.listeners.WatermarksSliderListener;

import app.model.Prescription;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import app.prefs.UsageTracker;
import app.prescription.PrescriptionUtils;
import app.ui2.DialogClickHandler;

import com.google.android.material.slider.Slider;
import com.pelvanor.prescriptionmaker.customviews.WatermarksView;

import app.databinding.WatermarksBinding;

import pdf.PdfDefinition;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import layout.document.DocumentLayout;

import app.watermark.AttachmentStorage;

import app.render.DocumentRenderer;

public final class WatermarksActivity extends BaseActivity {

    /**
     * Built in the constructor. It asks a content picker for any image type, limited to openable
     * items so the returned URI can be read as a stream.
     */
    public final Intent pickImageIntent;
    /**
     * The renderer and the watermarks view both get this width and the height below, so watermark
     * positions and the page share one coordinate space.
     */
    public final int pageWidth = 595;
    public final int pageHeight = 842;
    /**
     * One instance serves both the document view and the watermarks view, so its gesture state
     * carries over whichever view receives the events.
     */
    public final WatermarkTouchListener touchListener = new WatermarkTouchListener();

    /**
     * Index into DocumentLayout.layouts used when no layout's code matches the saved code.
     */
    private final static int DEFAULT_INDEX = 0;

    public WatermarksActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickImageIntent = intent;
    }

    public WatermarksBinding binding;

    public AttachmentStorage watermarksManager;

    public DocumentRenderer documentRenderer;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only results for request code 2 are handled here; every other code returns after the
        // superclass call.
        if (requestCode != 2) {
            return;
        }

        // A cancelled pick or a result without a URI is ignored silently. Only an image that
        // addWatermark rejects leads to the error alert.
        if (resultCode == RESULT_OK && intent != null) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }

            if (!binding.watermarksView.addWatermark(data)) {
                FormUtils.FormHelpers.showAlert(this, R.string.error, R.string.load_image_error, null, android.R.string.ok, null, null, null, null, 4056);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = WatermarksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setHomeUpEnabled(true);

        // Setup WatermarksManager
        watermarksManager = AttachmentStorage.Companion.getInstance(this);

        // Setup DocumentRenderer
        Prescription prescription = PrescriptionUtils.buildPrescription(PreferencesManager.Companion.getInstance(this).getDoctorProfile());
        Customizations.Companion companion = Customizations.Companion;
        Uri data = getIntent().getData();
        // The screen cannot open without customizations: a launching intent with no data URI makes
        // onCreate throw NullPointerException here.
        Objects.requireNonNull(data);

        Customizations customizations = companion.fromUri(data);

        // Find the layout with the saved code, falling back to the default one
        String code = customizations.layoutCode;
        DocumentLayout layout = null;
        for (DocumentLayout candidate : DocumentLayout.layouts) {
            // Objects.equals tolerates nulls, so a null layoutCode matches only a candidate whose
            // code is also null.
            if (Objects.equals(candidate.code, code)) {
                layout = candidate;
                break;
            }
        }
        if (layout == null) {
            layout = DocumentLayout.layouts[DEFAULT_INDEX];
        }
        PdfDefinition build = layout.build(this, prescription, customizations);
        int i = pageWidth;
        int i2 = pageHeight;
        DocumentRenderer documentRenderer2 = new DocumentRenderer(i, i2, build);
        // Pagination runs once, before the renderer is attached to the document view.
        documentRenderer2.paginate();
        documentRenderer = documentRenderer2;

        // Setup views
        binding.documentView.setDocumentRenderer(documentRenderer2);
        WatermarksView watermarksView = binding.watermarksView;
        // The view's page size may be set only once. If it were already set, onCreate throws
        // rather than overwrite it.
        if (watermarksView.isPageSizeSet()) {
            throw new IllegalArgumentException("Page size should only be set once");
        }
        watermarksView.setPageWidth(pageWidth);
        watermarksView.setPageHeight(pageHeight);
        watermarksView.invalidate();
        // Stored watermarks are loaded after width and height are set, so they are laid out
        // against the final page size.
        binding.watermarksView.setWatermarks(watermarksManager.getWatermarks());
        // The integer passed to each shared listener class picks which action it performs for its
        // button.
        binding.buttonAddWatermark.setOnClickListener(new WatermarksActionListener(this, 0));
        binding.buttonSaveWatermarks.setOnClickListener(new WatermarksClickListener(this, 0));
        binding.buttonDeleteWatermark.setOnClickListener(new WatermarksClickListener(this, 1));
        binding.buttonMoveFront.setOnClickListener(new WatermarksActionListener(this, 1));
        binding.buttonMoveBack.setOnClickListener(new WatermarksActionListener(this, 2));
        Slider sliderAlpha = binding.sliderAlpha;
        WatermarksSliderListener sliderListener = new WatermarksSliderListener(this);
        sliderAlpha.addOnChangeListener(sliderListener);
        binding.watermarksView.setOnSelectionChangeListener(new SelectionChangeListener());
        // Run once at startup so the slider and action row match the initial selection state
        // before any selection event fires.
        updateActionVisibility();

        binding.viewDocument.setOnTouchListener(touchListener);
        binding.watermarksView.setOnTouchListener(touchListener);

        // The main menu's "new" dot on the signature item goes once this screen has been seen.
        UsageTracker usageTracker = UsageTracker.get(this);
        // The key is written, and changeListener notified, only when the stored value differs from
        // 1, so repeat visits cause no extra notifications.
        if (usageTracker.preferences.sharedPreferences.getInt("usage.screenSignatureVersionSeen", 0) != 1) {
            usageTracker.preferences.sharedPreferences.edit().putInt("usage.screenSignatureVersionSeen", 1).apply();
            usageTracker.changeListener.onChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Release resources
        binding.sliderAlpha.clearOnChangeListeners();
        // documentRenderer is assigned only in onCreate, so this release depends on onCreate
        // having reached that point.
        documentRenderer.release();
    }

    @Override
    public final void onBackPressed() {
        // The prompt appears only when the view reports unsaved changes; otherwise back behaves
        // normally.
        if (binding.watermarksView.getDirty()) {
            FormUtils.FormHelpers.showAlert(this, R.string.save_watermarks_changes_ques, R.string.save_watermarks_changes_message, null, R.string.save, R.string.discard, android.R.string.cancel, new DialogButtonListener(this, 4), new DialogClickHandler(this, 6), 3096);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the slider and action
     * row's layout space, so the page view does not shift when the selection changes. On
     * selection, the slider is also synced to the selected watermark's alpha.
     */
    public final void updateActionVisibility() {
        WatermarksView watermarksView = binding.watermarksView;

        View view = binding.viewSliderAlpha;
        View view2 = binding.viewActions;
        if (watermarksView.getHasSelection()) {
            view.setVisibility(0);
            view2.setVisibility(0);
            binding.sliderAlpha.setValue(watermarksView.getSelectionAlpha());
            return;
        }
        view.setVisibility(4);
        view2.setVisibility(4);
    }
    class WatermarkTouchListener implements View.OnTouchListener {
        /**
         * selectionHit records whether the last down landed on a watermark. averageDistance is the
         * pointers' mean distance from the centroid (centerX, centerY) and serves as the baseline
         * for pinch scaling. moved and primaryDown together decide whether a gesture is a tap.
         */
        private boolean selectionHit = false;
        private float averageDistance = 0.0f;
        private boolean moved = false;
        private float centerX = 0.0f;
        private float centerY = 0.0f;
        private boolean primaryDown = false;

        // Recomputes the pointer centroid and the mean pointer distance from it,
        // leaving out the pointer that is going up unless z is set
        private void updateCentroid(MotionEvent motionEvent, boolean z) {
            int actionIndex = motionEvent.getActionIndex();
            int i = 0;
            float f = 0.0f;
            int pointerCount = motionEvent.getPointerCount();
            // With z, every pointer counts. Without z, the lifting pointer is left out, and if
            // that leaves none, i stays 0 and the stored state is untouched. Example: pointers at
            // (0,0) and (10,0) and index 1 lifting gives centroid (0,0) and distance 0.
            if (z) {
                i = pointerCount;
            } else {
                int i2 = pointerCount - 1;
                if (i2 > 0) {
                    i = i2;
                }
            }
            if (i > 0) {
                float f2 = 0.0f;
                float f3 = 0.0f;
                for (int i3 = 0; i3 < pointerCount; i3++) {
                    if (i3 != actionIndex || z) {
                        f2 += motionEvent.getX(i3);
                        f3 += motionEvent.getY(i3);
                    }
                }
                float f4 = i;
                float f5 = f2 / f4;
                float f6 = f3 / f4;
                for (int i4 = 0; i4 < pointerCount; i4++) {
                    if (i4 != actionIndex || z) {
                        float x = motionEvent.getX(i4);
                        float y = motionEvent.getY(i4);
                        double d = (double) 2;
                        // Euclidean distance of each counted pointer from the new centroid; the
                        // sum is averaged below.
                        f += (float) Math.sqrt((float) Math.pow((double) (x - f5), d) + (float) Math.pow((double) (y - f6), d));
                    }
                }
                this.centerX = f5;
                this.centerY = f6;
                this.averageDistance = f / f4;
            }
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int i;
            int actionMasked = motionEvent.getActionMasked();
            boolean z = false;
            // A tap tolerates one intermediate event before it counts as a drag
            if (actionMasked == 0) {
                // Trace: DOWN, MOVE, UP keeps primaryDown true and counts as a tap. DOWN, MOVE,
                // MOVE, UP clears primaryDown on the second MOVE, so the UP is not a tap.
                this.primaryDown = true;
                this.moved = false;
            } else if (actionMasked != 1) {
                if (this.moved) {
                    this.primaryDown = false;
                } else {
                    this.moved = true;
                }
            }
            // The masked actions are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 5 POINTER_DOWN,
            // 6 POINTER_UP.
            if (actionMasked != 0) {
                double d = (double) 2;
                if (actionMasked != 1) {
                    if (actionMasked != 2) {
                        if (actionMasked != 5) {
                            if (actionMasked == 6) {
                                updateCentroid(motionEvent, false);
                            }
                        } else {
                            // The baseline is recomputed whenever a pointer is added or removed,
                            // so the next MOVE measures deltas against the current set of fingers.
                            // Without this, adding a finger would make the watermark jump.
                            updateCentroid(motionEvent, true);
                        }
                    } else {
                        // Move by the centroid shift and scale by the change of the pointers' spread
                        int pointerCount = motionEvent.getPointerCount();
                        float f = 0.0f;
                        for (int i2 = 0; i2 < pointerCount; i2++) {
                            f += motionEvent.getX(i2);
                        }
                        float newCenterX = f / ((float) pointerCount);
                        int pointerCount2 = motionEvent.getPointerCount();
                        float f3 = 0.0f;
                        for (int i3 = 0; i3 < pointerCount2; i3++) {
                            f3 += motionEvent.getY(i3);
                        }
                        float newCenterY = f3 / ((float) pointerCount2);
                        // The drag delta is the centroid shift since the last stored centroid,
                        // which comes from the previous MOVE or the most recent pointer change.
                        binding.watermarksView.dragSelected(newCenterX - this.centerX, newCenterY - this.centerY);
                        int pointerCount4 = motionEvent.getPointerCount();
                        float f4 = 0.0f;
                        for (int i4 = 0; i4 < pointerCount4; i4++) {
                            float x = motionEvent.getX(i4);
                            float y = motionEvent.getY(i4);
                            f4 += (float) Math.sqrt((float) Math.pow((double) (x - newCenterX), d) + (float) Math.pow((double) (y - newCenterY), d));
                        }
                        float f5 = f4 / ((float) pointerCount4);
                        float f6 = this.averageDistance;
                        // A single finger has spread 0, so it only drags. The check also avoids
                        // dividing by zero. Example: spread growing from 50 to 75 calls
                        // scaleSelected(1.5).
                        if (f5 > 0.0f && f6 > 0.0f) {
                            binding.watermarksView.scaleSelected(f5 / f6);
                        }
                        this.centerX = newCenterX;
                        this.centerY = newCenterY;
                        this.averageDistance = f5;
                    }
                } else {
                    // With one pointer this recomputation is a no-op. For a tap, performClick
                    // keeps accessibility click handling, and a down that missed every watermark
                    // clears the selection.
                    updateCentroid(motionEvent, false);
                    if (this.primaryDown) {
                        if (view != null) {
                            view.performClick();
                        }
                        if (!this.selectionHit) {
                            binding.watermarksView.clearSelection();
                        }
                    }
                }
            } else {
                updateCentroid(motionEvent, true);
                // Hit testing happens only on the watermarks view. A down on the document view
                // leaves selectionHit false, so a tap there clears the selection.
                if (view == binding.watermarksView) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    z = ((WatermarksView) view).selectAt(motionEvent.getX(), motionEvent.getY());
                }
                this.selectionHit = z;
            }
            // Always consuming the event keeps the rest of the gesture coming to this listener.
            return true;
        }
    }
    /**
     * Kotlin one-argument callback that receives the newly selected index. It ignores the index
     * and only refreshes the slider and action visibility, returning Unit.INSTANCE as the
     * Function1 contract needs.
     */
    public final class SelectionChangeListener extends Lambda<Unit> implements Function1<Integer, Unit> {
        public SelectionChangeListener() {
            super(1);
        }

        @Override
        public final Unit invoke(Integer selectedIndex) {
            selectedIndex.intValue();
            updateActionVisibility();
            return Unit.INSTANCE;
        }
    }
    public final void saveWatermarks() {
        Integer titleRes;
        int messageRes;
        try {
            // The screen closes only after a successful write. FileNotFoundException is caught
            // before its superclass IOException, so it gets the read-error message and other I/O
            // failures get the write-error one. Any other exception propagates.
            watermarksManager.saveWatermarks(binding.watermarksView.getWatermarks());
            finish();
            return;
        } catch (FileNotFoundException fileNotFoundException) {
            titleRes = R.string.error;
            messageRes = R.string.save_watermarks_read_error_message;
        } catch (IOException ioException) {
            titleRes = R.string.error;
            messageRes = R.string.save_watermarks_write_error_message;
        }
        FormUtils.FormHelpers.showAlert(this, titleRes, messageRes, null, android.R.string.ok, null, null, null, null, 4056);
    }
}
