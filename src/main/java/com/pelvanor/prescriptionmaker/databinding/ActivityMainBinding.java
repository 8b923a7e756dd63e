/*
 * Binds the views of activity_main to final fields in a single step. inflate and bind both pass
 * the root to the constructor. The root must be a FrameLayout, and each child is found by id
 * through ViewBinder.requireChildViewById. Because every field is final and set in the
 * constructor, a binding either exists with all of its views or is never returned.
 */
package com.pelvanor.prescriptionmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvanor.prescriptionmaker.R;

import util.ViewBinder;

/**
 * View binding of {@code R.layout.activity_main}, written by hand as the view-binding generator would:
 * one field for each view with an id that the screen uses.
 */
public final class ActivityMainBinding {
    private final FrameLayout rootView;
    public final Button buttonNewPrescription;
    public final Button buttonNewPrescriptionEmpty;
    public final RecyclerView recyclerViewPrescriptions;
    public final SearchView searchViewPrescriptions;
    public final LinearLayout viewEmpty;
    public final TextView viewEmptySearch;
    public final LinearLayout viewMain;
    public final ProgressBar viewProgress;

    /**
     * Lookups run in declaration order; the first missing id throws, so the remaining fields are
     * never reached.
     */
    private ActivityMainBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.buttonNewPrescription = ViewBinder.requireChildViewById(rootView, R.id.button_new_prescription);
        this.buttonNewPrescriptionEmpty = ViewBinder.requireChildViewById(rootView, R.id.button_new_prescription_empty);
        this.recyclerViewPrescriptions = ViewBinder.requireChildViewById(rootView, R.id.recyclerView_prescriptions);
        this.searchViewPrescriptions = ViewBinder.requireChildViewById(rootView, R.id.searchView_prescriptions);
        this.viewEmpty = ViewBinder.requireChildViewById(rootView, R.id.view_empty);
        this.viewEmptySearch = ViewBinder.requireChildViewById(rootView, R.id.view_empty_search);
        this.viewMain = ViewBinder.requireChildViewById(rootView, R.id.view_main);
        this.viewProgress = ViewBinder.requireChildViewById(rootView, R.id.view_progress);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and false leaves the root unattached, so the caller must
        // pass getRoot() to setContentView itself.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    /**
     * @throws NullPointerException naming the first view the layout lacks
     */
    public static ActivityMainBinding bind(View rootView) {
        // A root that is not a FrameLayout fails with ClassCastException here, before any child
        // lookup.
        return new ActivityMainBinding((FrameLayout) rootView);
    }
}
