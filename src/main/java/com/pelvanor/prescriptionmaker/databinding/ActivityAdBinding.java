package com.pelvanor.prescriptionmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pelvanor.prescriptionmaker.R;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.activity_ad}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class ActivityAdBinding {
    private final FrameLayout rootView;
    public final Button buttonClose;
    public final FrameLayout frameLayoutFullscreen;

    private ActivityAdBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.buttonClose = ViewBinder.requireChildViewById(rootView, R.id.button_close);
        // The root is the fullscreen frame itself, so both fields hold the same view.
        this.frameLayoutFullscreen = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout parameters from the XML are not applied until it is
        // attached.
        return bind(inflater.inflate(R.layout.activity_ad, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static ActivityAdBinding bind(View rootView) {
        // A root that is not a FrameLayout fails here with a ClassCastException.
        return new ActivityAdBinding((FrameLayout) rootView);
    }
}
