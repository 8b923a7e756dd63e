/*
 * Shows the premium purchase screen. It inflates and checks the layout, builds a binding, and
 * switches between four top-level views, starting on the progress bar. On create it fetches
 * storage and the other purchase manager, lazily creates the shared Play Store manager, records
 * that the screen was seen, wires three buttons and starts a purchase check. startPurchase either
 * registers a listener on the Play Store manager and starts it, or, when that store is not
 * available, asks the other purchase manager to check through a callback. The purchased flag,
 * written by showTopLevelView and setLoading, blocks new checks and hides the retry menu item, so
 * both setters call invalidateOptionsMenu to keep the menu in step.
 */
package com.pelvanor.prescriptionmaker;

import util.OtherPurchaseManagerProvider;
import util.PreferencesProvider;
import util.StorageManagerProvider;
import util.ViewBinder;

import app.listeners.BaseActivity;
import ui.ClickListener;
import ui.PurchaseCallback;
import ui.PurchaseStateListener;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import databinding.PremiumPurchaseBinding;

import com.pelvanor.prescriptionmaker.customviews.LinkTextView;
import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;
import com.pelvanor.prescriptionmaker.managers.PlayStoreListener;
import billing.PlayStorePurchaseManager;

import app.prefs.UsageTracker;

import java.net.URLEncoder;

import storage.StorageManager;

public final class PremiumPurchaseActivity extends BaseActivity {

    public StorageManager storageManager;
    public OtherPurchaseManager otherPurchaseManager;
    /**
     * True while the progress bar is the shown top-level view, or after setLoading(true);
     * startPurchase returns early and the retry item is hidden while it is set.
     */
    public boolean purchased;
    public PlayStorePurchaseManager playStorePurchaseManager;
    public Boolean pendingState;
    public PremiumPurchaseBinding binding;
    /**
     * The four views that showTopLevelView switches between, so that at most one of them is
     * visible after each call.
     */
    public View[] topLevelViews;

    /**
     * Puts the identity value into a format string and renders the result as HTML in the contact
     * link text. The value is URL-encoded as UTF-8 so it can sit inside a link. The encoding call
     * declares a checked exception, which rethrow passes on unchecked.
     */
    public static final void updateLinkText(final PremiumPurchaseActivity activity, final PremiumPurchaseBinding ba) {
        try {
            final StorageManager storageManager = activity.storageManager;
            final String encoded = URLEncoder.encode(storageManager.getIdentity().value, "utf-8");
            ba.contactLinkText.setText(Html.fromHtml(activity.getString(2131820989, encoded)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shows exactly one of the two activation texts, chosen by whether the other purchase manager
     * reports activation.
     */
    public static final void updateActivationViews(final PremiumPurchaseActivity activity, final PremiumPurchaseBinding ba) {
        final OtherPurchaseManager otherPurchaseManager = activity.otherPurchaseManager;
        if (otherPurchaseManager.isActivated()) {
            ba.notActivatedText.setVisibility(View.GONE);
            ba.activatedText.setVisibility(View.VISIBLE);
        } else {
            ba.notActivatedText.setVisibility(View.VISIBLE);
            ba.activatedText.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each required child view in turn. missingId is advanced before every lookup so
     * that, if a view is absent, the exception at the end names that view's resource. The binding
     * is built and the screen set up only when every lookup succeeds, ending with a first purchase
     * check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(true);
        final View root = getLayoutInflater().inflate(2131427369, null, false);
        int missingId = 2131230826;
        final Button activateButton = (Button) ViewBinder.findChildViewById(root, 2131230826);
        if (activateButton != null) {
            missingId = 2131230852;
            final Button contactButton = (Button) ViewBinder.findChildViewById(root, 2131230852);
            if (contactButton != null) {
                missingId = 2131230867;
                final Button buyButton = (Button) ViewBinder.findChildViewById(root, 2131230867);
                if (buyButton != null) {
                    missingId = 2131230989;
                    final EditText codeEdit = (EditText) ViewBinder.findChildViewById(root, 2131230989);
                    if (codeEdit != null) {
                        missingId = 2131231345;
                        final LinkTextView contactLinkText = (LinkTextView) ViewBinder.findChildViewById(root, 2131231345);
                        if (contactLinkText != null) {
                            missingId = 2131231354;
                            final TextView descriptionText = (TextView) ViewBinder.findChildViewById(root, 2131231354);
                            if (descriptionText != null) {
                                missingId = 2131231414;
                                // This scroll view must exist but is not kept in the binding.
                                if ((ScrollView) ViewBinder.findChildViewById(root, 2131231414) != null) {
                                    missingId = 2131231428;
                                    final LinearLayout optionsLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231428);
                                    if (optionsLayout != null) {
                                        missingId = 2131231418;
                                        final LinearLayout codeLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231418);
                                        if (codeLayout != null) {
                                            missingId = 2131231446;
                                            final ScrollView purchaseScrollView = (ScrollView) ViewBinder.findChildViewById(root, 2131231446);
                                            if (purchaseScrollView != null) {
                                                missingId = 2131231448;
                                                final TextView notActivatedText = (TextView) ViewBinder.findChildViewById(root, 2131231448);
                                                if (notActivatedText != null) {
                                                    missingId = 2131231456;
                                                    final TextView activatedText = (TextView) ViewBinder.findChildViewById(root, 2131231456);
                                                    if (activatedText != null) {
                                                        missingId = 2131231457;
                                                        final LinearLayout purchasedLayout = (LinearLayout) ViewBinder.findChildViewById(root, 2131231457);
                                                        if (purchasedLayout != null) {
                                                            missingId = 2131231458;
                                                            final TextView statusText = (TextView) ViewBinder.findChildViewById(root, 2131231458);
                                                            if (statusText != null) {
                                                                missingId = 2131231460;
                                                                final ProgressBar progressBar = (ProgressBar) ViewBinder.findChildViewById(root, 2131231460);
                                                                if (progressBar != null) {
                                                                    missingId = 2131231461;
                                                                    final FrameLayout progressOverlay = (FrameLayout) ViewBinder.findChildViewById(root, 2131231461);
                                                                    if (progressOverlay != null) {
                                                                        final FrameLayout rootLayout = (FrameLayout) root;
                                                                        final PremiumPurchaseBinding ba = this.binding = new PremiumPurchaseBinding(rootLayout,
                                                                                activateButton, contactButton, buyButton, codeEdit,
                                                                                contactLinkText, descriptionText, optionsLayout, codeLayout,
                                                                                purchaseScrollView, notActivatedText, activatedText,
                                                                                purchasedLayout, statusText, progressBar, progressOverlay);
                                                                        setContentView(rootLayout);
                                                                        // Built after the binding is assigned;
                                                                        // showTopLevelView compares against these four by
                                                                        // identity.
                                                                        topLevelViews = new View[] { ba.progressBar, ba.optionsLayout, ba.purchaseScrollView, ba.purchasedLayout };
                                                                        storageManager = StorageManagerProvider.get(this);
                                                                        // Lazily creates the shared Play Store purchase manager
                                                                        PlayStorePurchaseManager manager;
                                                                        // The lock makes the null check and the creation one
                                                                        // step, so concurrent callers share a single
                                                                        // instance built with the application context rather
                                                                        // than this activity.
                                                                        synchronized (PlayStorePurchaseManager.lock) {
                                                                            if (PlayStorePurchaseManager.instance == null) {
                                                                                final Context applicationContext = getApplicationContext();
                                                                                PlayStorePurchaseManager.instance = new PlayStorePurchaseManager(applicationContext);
                                                                            }
                                                                            manager = PlayStorePurchaseManager.instance;
                                                                        }
                                                                        playStorePurchaseManager = manager;
                                                                        otherPurchaseManager = OtherPurchaseManagerProvider.get(this);
                                                                        final UsageTracker usageTracker = PreferencesProvider.get(this);
                                                                        // Records the seen version as 2. The write and the
                                                                        // change notification happen only when the stored
                                                                        // value (0 if absent) differs, so reopening the
                                                                        // screen notifies no listener.
                                                                        if (usageTracker.preferences.sharedPreferences.getInt("usage.screenPremiumVersionSeen", 0) != 2) {
                                                                            usageTracker.preferences.sharedPreferences.edit().putInt("usage.screenPremiumVersionSeen", 2).apply();
                                                                            usageTracker.changeListener.onChanged();
                                                                        }
                                                                        // The three buttons share one listener class, told
                                                                        // apart by the index 0, 1 or 2.
                                                                        ba.buyButton.setOnClickListener(new ClickListener(this, 0));
                                                                        ba.activateButton.setOnClickListener(new ClickListener(this, 1));
                                                                        ba.contactButton.setOnClickListener(new ClickListener(this, 2));
                                                                        // Runs after every field above is set, since it
                                                                        // reads binding, topLevelViews and both purchase
                                                                        // managers.
                                                                        startPurchase();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; getResourceName turns the last recorded ID into
        // a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(2131558403, menu);
        // Hidden while the flag is true, so retry is not offered while a check shows progress;
        // each invalidateOptionsMenu call rebuilds this menu when the flag changes.
        if (purchased)
            menu.removeItem(R.id.action_retry);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Retry runs the same path as the first check; any other item goes to the base activity.
        if (item.getItemId() == R.id.action_retry) {
            startPurchase();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing while the flag is true. Otherwise, showing the progress bar sets the flag, so a
     * second call before a result arrives returns at once. Each call that passes the guard adds a
     * new listener to the Play Store manager before starting it.
     */
    public final void startPurchase() {
        if (purchased)
            return;
        final PremiumPurchaseBinding ba = binding;
        showTopLevelView(ba.progressBar);
        final PlayStorePurchaseManager playStoreManager = playStorePurchaseManager;
        // When the Play Store is not available, the other purchase manager is asked instead, and
        // it reports through the callback.
        if (playStoreManager.isAvailable()) {
            final PurchaseStateListener purchaseStateListener = new PurchaseStateListener(this);
            final PlayStoreListener playStoreListener = new PlayStoreListener(playStoreManager, purchaseStateListener);
            playStoreManager.listeners.add(playStoreListener);
            playStoreManager.start();
        } else {
            final OtherPurchaseManager otherPurchaseManager = this.otherPurchaseManager;
            otherPurchaseManager.check(new PurchaseCallback(0, this));
        }
    }

    /**
     * Sets the flag directly to the loading value and shows or hides the progress overlay. The
     * menu is rebuilt so the retry item follows the flag.
     */
    public final void setLoading(final boolean loading) {
        purchased = loading;
        invalidateOptionsMenu();
        final int visibility = loading ? View.VISIBLE : View.GONE;
        binding.progressOverlay.setVisibility(visibility);
    }

    /**
     * Makes v the only visible view of the four, compared by identity; a view not in the array
     * leaves all four gone. The flag then becomes true only when v is the progress bar. For
     * example, showing optionsLayout clears the flag and brings back retry.
     */
    public final void showTopLevelView(final View v) {
        final PremiumPurchaseBinding ba = binding;
        final View[] topViews = topLevelViews;
        final int len = topViews.length;
        for (int i = 0; i < len; ++i) {
            final View view = topViews[i];
            view.setVisibility(view == v ? View.VISIBLE : View.GONE);
        }
        purchased = v == ba.progressBar;
        invalidateOptionsMenu();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased, so the Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final int defaultVersion = 0;
}
