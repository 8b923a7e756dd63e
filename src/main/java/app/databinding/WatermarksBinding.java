/*
 * Gathers the watermark editor's views into typed final fields, each looked up once when the
 * binding is built. The screen then reaches the document preview, the watermark layer, the alpha
 * slider and the action buttons through these fields. inflate builds the layout and hands it to
 * bind; bind accepts any view that already exists and passes it to the private constructor, which
 * fills the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.DocumentView;
import com.pelvanor.prescriptionmaker.customviews.WatermarksView;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.activity_watermarks}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class WatermarksBinding {
    /**
     * Top view of the layout; bind casts the given view to this type.
     */
    private final LinearLayout rootView;
    public final Button buttonAddWatermark;
    public final Button buttonDeleteWatermark;
    public final Button buttonMoveBack;
    public final Button buttonMoveFront;
    public final Button buttonSaveWatermarks;
    public final DocumentView documentView;
    public final Slider sliderAlpha;
    public final LinearLayout viewActions;
    public final FrameLayout viewDocument;
    public final LinearLayout viewSliderAlpha;
    public final WatermarksView watermarksView;

    /**
     * Fields are filled in declaration order with one ViewBinder lookup per id. When the layout
     * lacks a view, the build stops at the first such field and no binding is returned.
     */
    private WatermarksBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.buttonAddWatermark = ViewBinder.requireChildViewById(rootView, R.id.button_add_watermark);
        this.buttonDeleteWatermark = ViewBinder.requireChildViewById(rootView, R.id.button_delete_watermark);
        this.buttonMoveBack = ViewBinder.requireChildViewById(rootView, R.id.button_move_back);
        this.buttonMoveFront = ViewBinder.requireChildViewById(rootView, R.id.button_move_front);
        this.buttonSaveWatermarks = ViewBinder.requireChildViewById(rootView, R.id.button_save_watermarks);
        this.documentView = ViewBinder.requireChildViewById(rootView, R.id.document_view);
        this.sliderAlpha = ViewBinder.requireChildViewById(rootView, R.id.slider_alpha);
        this.viewActions = ViewBinder.requireChildViewById(rootView, R.id.view_actions);
        this.viewDocument = ViewBinder.requireChildViewById(rootView, R.id.view_document);
        this.viewSliderAlpha = ViewBinder.requireChildViewById(rootView, R.id.view_slider_alpha);
        this.watermarksView = ViewBinder.requireChildViewById(rootView, R.id.watermarks_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static WatermarksBinding inflate(LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the inflated tree stands alone until
        // the screen installs getRoot().
        return bind(inflater.inflate(R.layout.activity_watermarks, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static WatermarksBinding bind(View rootView) {
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new WatermarksBinding((LinearLayout) rootView);
    }
}
