package ui;

import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;
import com.pelvanor.prescriptionmaker.managers.PlayStoreListener;

import databinding.PremiumPurchaseBinding;

/**
 * Shows the Play Store's purchase state on the premium screen: premium bought, the buy option, or,
 * when the store cannot be reached, the check through OtherPurchaseManager.
 */
public final class PurchaseStateListener implements PlayStoreListener.StateListener {
    public final PremiumPurchaseActivity activity;

    public PurchaseStateListener(final PremiumPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseStateChanged(final boolean available, final boolean premium) {
        final PremiumPurchaseActivity activity = this.activity;
        final PremiumPurchaseBinding ba = activity.binding;
        // Loading ends on every outcome, before one of the three views is shown.
        activity.setLoading(false);
        // Premium is tested first, so an owned purchase shows purchasedLayout whatever available
        // says.
        if (premium) {
            activity.showTopLevelView(ba.purchasedLayout);
        } else if (available) {
            activity.showTopLevelView(ba.optionsLayout);
        } else {
            // As when startPurchase finds no store.
            activity.showTopLevelView(ba.progressBar);
            activity.otherPurchaseManager.check(new PurchaseCallback(0, activity));
        }
    }
}
