/*
 * Handles three purchase-related clicks on PremiumPurchaseActivity, selected by action: buying the
 * yearly product, switching an existing subscription, and opening subscription management. Each
 * branch reads state that the activity holds at click time, namely purchaseManager,
 * premiumSkuDetails, oldSku or isMonthly. It passes that state to PlayStorePurchaseManager, with
 * the activity's purchaseCallback where a purchase flow starts.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;

import app.scheduler.KotlinIntrinsics;
import billing.PlayStorePurchaseManager;

public final class PremiumPurchaseClickListener implements View.OnClickListener {
    /**
     * 0 buys, 1 changes the subscription, and any other value opens subscription management; fixed
     * at construction.
     */
    public final int action;
    public final PremiumPurchaseActivity activity;

    public PremiumPurchaseClickListener(PremiumPurchaseActivity premiumPurchaseActivity, int i) {
        this.action = i;
        this.activity = premiumPurchaseActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                PremiumPurchaseActivity premiumActivity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(premiumActivity, "this$0");
                PlayStorePurchaseManager purchaseManager = premiumActivity.purchaseManager;
                // A missing purchaseManager or premiumSkuDetails goes to
                // KotlinIntrinsics.throwUninitializedPropertyAccessException; if that call
                // returns, throw null raises a NullPointerException, so the branch never goes on
                // with a null.
                if (purchaseManager != null) {
                    PlayStorePurchaseManager.ProductPair productPair = premiumActivity.premiumSkuDetails;
                    if (productPair == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("premiumSkuDetails");
                        throw null;
                    }
                    // Action 0 always buys the yearly product of the pair.
                    purchaseManager.launchPurchaseFlow(premiumActivity, productPair.yearlySku, premiumActivity.purchaseCallback);
                    return;
                }
                KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                throw null;
            }
            case 1: {
                PremiumPurchaseActivity premiumActivity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(premiumActivity, "this$0");
                String str = premiumActivity.oldSku;
                // With oldSku null the click is ignored, and purchaseManager and premiumSkuDetails
                // are not checked at all.
                if (str != null) {
                    PlayStorePurchaseManager purchaseManager = premiumActivity.purchaseManager;
                    if (purchaseManager != null) {
                        PlayStorePurchaseManager.ProductPair productPair = premiumActivity.premiumSkuDetails;
                        if (productPair != null) {
                            SkuDetails skuDetails = productPair.monthlySku;
                            String sku = productPair.yearlySku.getSku();
                            KotlinIntrinsics.checkNotNullExpressionValue(sku, "premiumSkuDetails.yearly.sku");
                            // Passes the monthly SkuDetails, the yearly product's id string and
                            // oldSku, with the activity's purchaseCallback.
                            purchaseManager.launchSubscriptionChange(premiumActivity, skuDetails, sku, str, premiumActivity.purchaseCallback);
                            return;
                        }
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("premiumSkuDetails");
                        throw null;
                    }
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                    throw null;
                }
                return;
            }
            default: {
                PremiumPurchaseActivity premiumActivity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(premiumActivity, "this$0");
                Boolean bool = premiumActivity.isMonthly;
                // A null isMonthly makes the click do nothing.
                if (bool != null) {
                    // The unboxed flag picks the management target: true opens "premium" and false
                    // opens "premium.yearly", each after checking purchaseManager.
                    if (bool) {
                        PlayStorePurchaseManager purchaseManager = premiumActivity.purchaseManager;
                        if (purchaseManager != null) {
                            purchaseManager.openSubscriptionManagement(premiumActivity, "premium");
                            return;
                        }
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                        throw null;
                    }
                    PlayStorePurchaseManager purchaseManager2 = premiumActivity.purchaseManager;
                    if (purchaseManager2 != null) {
                        purchaseManager2.openSubscriptionManagement(premiumActivity, "premium.yearly");
                        return;
                    }
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                    throw null;
                }
                return;
            }

        }
    }
}
