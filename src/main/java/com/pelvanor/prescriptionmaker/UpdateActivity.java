/*
 * Shows whether an app update is available and when the last check happened. onCreate verifies
 * every required view, fills a binding, lazily creates the shared update manager, wires the check
 * and update buttons, then refreshes the screen. refreshUpdateState reads the manager and, through
 * showTopLevelLayout, leaves one of two layouts visible. The update layout is shown when an update
 * is available; otherwise the check layout is shown with the last check date.
 */
package com.pelvanor.prescriptionmaker;

import app.listeners.FormUtils;

import util.ViewBinder;

import app.listeners.BaseActivity;
import ui.Formats;
import ui.UpdateClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.managers.UpdateManager;

import java.text.NumberFormat;
import java.util.Calendar;

import widget.UpdateBinding;

public final class UpdateActivity extends BaseActivity {

    public UpdateManager updateManager;
    public UpdateBinding binding;
    public View[] topLevelViews;

    /**
     * Each lookup first records its ID in missingId, so the exception at the end names the first
     * missing view. Everything after the lookups runs only when all seven views are present.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(true);
        final View root = getLayoutInflater().inflate(2131427374, null, false);
        int missingId = 2131230831;
        final Button checkButton = (Button) ViewBinder.findChildViewById(root, 2131230831);
        if (checkButton != null) {
            missingId = 2131230860;
            final Button updateButton = (Button) ViewBinder.findChildViewById(root, 2131230860);
            if (updateButton != null) {
                missingId = 2131231360;
                final TextView lastCheckedText = (TextView) ViewBinder.findChildViewById(root, 2131231360);
                if (lastCheckedText != null) {
                    missingId = 2131231422;
                    final LinearLayout progressLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231422);
                    if (progressLayout != null) {
                        missingId = 2131231472;
                        final TextView statusText = (TextView) ViewBinder.findChildViewById(root, 2131231472);
                        if (statusText != null) {
                            missingId = 2131231473;
                            final LinearLayout updateAvailableLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231473);
                            if (updateAvailableLayout != null) {
                                missingId = 2131231474;
                                final LinearLayout checkLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231474);
                                if (checkLayout != null) {
                                    final FrameLayout rootLayout = (FrameLayout) root;
                                    final UpdateBinding ba = new UpdateBinding();
                                    ba.checkButton = checkButton;
                                    ba.updateButton = updateButton;
                                    ba.lastCheckedText = lastCheckedText;
                                    ba.progressLayout = progressLayout;
                                    ba.statusText = statusText;
                                    ba.updateAvailableLayout = updateAvailableLayout;
                                    ba.checkLayout = checkLayout;
                                    this.binding = ba;
                                    setContentView(rootLayout);
                                    // Lazily creates the shared update manager
                                    UpdateManager manager;
                                    // Holding the lock makes the check and the creation one step,
                                    // so every caller gets the same instance, built from the
                                    // application context.
                                    synchronized (UpdateManager.lock) {
                                        if (UpdateManager.instance == null) {
                                            final Context applicationContext = getApplicationContext();
                                            UpdateManager.instance = new UpdateManager(applicationContext);
                                        }
                                        manager = UpdateManager.instance;
                                    }
                                    updateManager = manager;
                                    // Built from the binding filled above, so both layouts are
                                    // already set.
                                    topLevelViews = new View[] {(LinearLayout) ba.checkLayout, (LinearLayout) ba.updateAvailableLayout};
                                    ((Button) ba.checkButton).setOnClickListener(new UpdateClickListener(this, 0));
                                    ((Button) ba.updateButton).setOnClickListener(new UpdateClickListener(this, 1));
                                    // Called last because it needs updateManager, binding and
                                    // topLevelViews all set.
                                    refreshUpdateState();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Shows only the given layout of the two, compared by identity; any other argument hides both.
     */
    public final void showTopLevelLayout(final LinearLayout layout) {
        final View[] topViews = topLevelViews;
        final int len = topViews.length;
        for (int i = 0; i < len; ++i) {
            final View view = topViews[i];
            view.setVisibility(view == layout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In the no-update case, also leaves the screen idle: status shown, progress hidden but still
     * taking space, and the check button enabled.
     */
    public final void refreshUpdateState() {
        final UpdateManager um = updateManager;
        if (um.isUpdateAvailable()) {
            final UpdateBinding ba = binding;
            showTopLevelLayout((LinearLayout) ba.updateAvailableLayout);
        } else {
            // Read before the layout is chosen; a time of 0 or less is treated as having no usable
            // last check.
            final Calendar calendar = um.getLastCheckTime();
            final UpdateBinding ba = binding;
            showTopLevelLayout((LinearLayout) ba.checkLayout);
            ((TextView) ba.statusText).setVisibility(View.VISIBLE);
            ((LinearLayout) ba.progressLayout).setVisibility(View.INVISIBLE);
            ((Button) ba.checkButton).setEnabled(true);
            final String date;
            // For example, a calendar at epoch 0 gives the fallback string instead of a formatted
            // date.
            if (calendar.getTimeInMillis() > 0L) {
                final NumberFormat numberFormat = Formats.numberFormat;
                date = FormUtils.helpers.formatDate(this, calendar);
            } else {
                date = getString(2131820941);
            }
            // Either value fills the same outer format string, which is then shown in
            // lastCheckedText.
            final String text = getString(2131820819, date);
            ((TextView) ba.lastCheckedText).setText(text);
        }
    }

    public static final int defaultState = 0;
}
