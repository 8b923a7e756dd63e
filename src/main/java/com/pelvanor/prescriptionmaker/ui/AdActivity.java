/*
 * Shows one full-screen ad chosen at random from Ads.AD_LIST, with the system bars hidden. The
 * chosen index is saved in the instance state, so the same ad comes back when the activity is
 * recreated. Tapping the ad opens the link for that index, and the close button finishes the
 * activity. A shared purchase manager is checked on each resume, so the ad closes once a purchase
 * is recorded.
 */
package com.pelvanor.prescriptionmaker.ui;

import ads.Ads;

import app.listeners.BaseActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.pelvanor.prescriptionmaker.databinding.ActivityAdBinding;
import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;

import kotlin.random.Random;

public final class AdActivity extends BaseActivity {
    /**
     * Used as the child position in addView, so the ad goes in at index 0 and any children already
     * in the frame draw above it.
     */
    public static final int DEFAULT_INDEX;
    public OtherPurchaseManager purchaseManager;
    /**
     * Picks both the view factory in Ads.AD_LIST and the link in viewAd, so the shown ad and its
     * link always match.
     */
    public int adIndex;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAdBinding binding = ActivityAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Context applicationContext = getApplicationContext();
        // Shared purchase manager, created once per process
        synchronized (OtherPurchaseManager.lock) {
            // The null check runs inside the lock, so two activities created at the same moment
            // still share one instance.
            if (OtherPurchaseManager.instance == null) {
                OtherPurchaseManager.instance = new OtherPurchaseManager(applicationContext.getApplicationContext());
            }
            purchaseManager = OtherPurchaseManager.instance;
        }

        FrameLayout adView = binding.frameLayoutFullscreen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = adView.getWindowInsetsController();
            // If there is no controller, the bars are simply left visible.
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            adView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
            );
        }

        // Random.nextInt(Ads.AD_COUNT) returns a value from 0 to AD_COUNT-1; for example, 3 ads
        // give 0, 1 or 2. Kotlin throws an exception if AD_COUNT is not positive.
        if (savedInstanceState != null) {
            adIndex = savedInstanceState.getInt("AdIndex");
        } else {
            adIndex = Random.Default.nextInt(Ads.AD_COUNT);
        }
        View ad_root = Ads.AD_LIST.get(adIndex).createView.invoke(this);
        adView.addView(ad_root, DEFAULT_INDEX);
        ad_root.setOnClickListener(v -> viewAd());
        binding.buttonClose.setOnClickListener(v -> finish());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This also runs after the user comes back from a purchase flow, so a purchase made
        // elsewhere closes the ad.
        if (purchaseManager.isPurchased()) finish();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("AdIndex", adIndex);
    }

    /**
     * Because super is not called, Back does not finish the activity.
     */
    @Override
    public final void onBackPressed() {
        // Intentionally disabled
    }

    private void viewAd() {
        LinkOpener.openLink(this, StringManager.get(getApplicationContext()).getAd(adIndex));
    }
}
