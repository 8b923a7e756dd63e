/*
 * Finds the customize screen's views once and keeps them in typed final fields, so the screen
 * reaches each one through a field instead of a lookup. A caller gets an instance from inflate,
 * which builds the layout, or from bind, which takes a view that already exists. Both paths end in
 * the private constructor, which fetches every field from the root in declaration order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.customviews.BoxView;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.activity_customize}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class CustomizeBinding {
    /**
     * The layout's top view; inflate and bind both need it to be a ScrollView.
     */
    private final ScrollView rootView;
    public final Button buttonChangeLayout;
    public final Button buttonPickLineColor;
    public final Button buttonPremium;
    public final Button buttonPreview;
    public final Button buttonResetLineColor;
    public final Button buttonSave;
    public final Button buttonWatermarks;
    public final CheckBox checkBoxIncludeAppLogo;
    public final CheckBox checkBoxIncludeDoctorProfileAtBottom;
    public final CheckBox checkBoxIncludeTime;
    public final CheckBox checkBoxRepeatDoctorProfileAtTop;
    public final BoxView lineColorBox;
    public final TextView textViewLayout;
    public final View viewPremium;

    /**
     * Each field is fetched through ViewBinder by its id, one after another in this order, so when
     * a view is missing, "first" in the bind comment means the first one in this list.
     */
    private CustomizeBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.buttonChangeLayout = ViewBinder.requireChildViewById(rootView, R.id.button_change_layout);
        this.buttonPickLineColor = ViewBinder.requireChildViewById(rootView, R.id.button_pick_line_color);
        this.buttonPremium = ViewBinder.requireChildViewById(rootView, R.id.button_premium);
        this.buttonPreview = ViewBinder.requireChildViewById(rootView, R.id.button_preview);
        this.buttonResetLineColor = ViewBinder.requireChildViewById(rootView, R.id.button_reset_line_color);
        this.buttonSave = ViewBinder.requireChildViewById(rootView, R.id.button_save);
        this.buttonWatermarks = ViewBinder.requireChildViewById(rootView, R.id.button_watermarks);
        this.checkBoxIncludeAppLogo = ViewBinder.requireChildViewById(rootView, R.id.checkBox_include_app_logo);
        this.checkBoxIncludeDoctorProfileAtBottom = ViewBinder.requireChildViewById(rootView, R.id.checkBox_include_doctor_profile_at_bottom);
        this.checkBoxIncludeTime = ViewBinder.requireChildViewById(rootView, R.id.checkBox_include_time);
        this.checkBoxRepeatDoctorProfileAtTop = ViewBinder.requireChildViewById(rootView, R.id.checkBox_repeat_doctor_profile_at_top);
        this.lineColorBox = ViewBinder.requireChildViewById(rootView, R.id.line_color_box);
        this.textViewLayout = ViewBinder.requireChildViewById(rootView, R.id.textView_layout);
        this.viewPremium = ViewBinder.requireChildViewById(rootView, R.id.view_premium);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static CustomizeBinding inflate(LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the tree stands alone with no parent
        // layout parameters applied; the caller still has to put getRoot() on screen, for example
        // with setContentView.
        return bind(inflater.inflate(R.layout.activity_customize, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static CustomizeBinding bind(View rootView) {
        // A root of any other type fails this cast with ClassCastException before any child is
        // looked up.
        return new CustomizeBinding((ScrollView) rootView);
    }
}
