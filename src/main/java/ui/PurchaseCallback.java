package ui;

import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;
import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;

import databinding.PremiumPurchaseBinding;

/**
 * OtherPurchaseManager's answer to the premium screen: kind 0 for the purchase check made when the
 * Play Store is not available, kind 1 for an entered activation code.
 */
public final class PurchaseCallback implements OtherPurchaseManager.Callback {
    public final int kind;
    public final PremiumPurchaseActivity activity;

    public PurchaseCallback(final int kind, final PremiumPurchaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(final boolean purchased) {
        final PremiumPurchaseActivity activity = this.activity;
        final PremiumPurchaseBinding ba = activity.binding;
        // Loading is cleared first on every answer, so the overlay never stays after a reply.
        activity.setLoading(false);
        if (purchased) {
            activity.showTopLevelView(ba.purchasedLayout);
            // A purchase skips the activation views update below.
            return;
        }
        if (this.kind == 0) {
            // Not purchased: the activation-code path, with the contact link for asking for a code.
            ba.statusText.setText(R.string.premium_store_unavailable);
            PremiumPurchaseActivity.updateLinkText(activity, ba);
            activity.showTopLevelView(ba.purchaseScrollView);
        } else {
            ba.statusText.setText(R.string.premium_code_refused);
        }
        PremiumPurchaseActivity.updateActivationViews(activity, ba);
    }
}
