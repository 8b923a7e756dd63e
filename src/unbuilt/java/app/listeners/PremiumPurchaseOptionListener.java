/*
 * Handles four clicks on PremiumPurchaseActivity, selected by action: buying the monthly product,
 * switching an existing subscription, buying the product that matches the activity's isMonthly
 * flag, and delegating to handleClick. The first three read purchaseManager and premiumSkuDetails
 * from the activity at click time. They then call into PlayStorePurchaseManager with the
 * activity's purchaseCallback, so those fields must be set before such a click.
 */
package app.listeners;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;

import app.scheduler.KotlinIntrinsics;
import billing.PlayStorePurchaseManager;

public final class PremiumPurchaseOptionListener implements View.OnClickListener {
    public final int action;
    public final PremiumPurchaseActivity activity;

    public PremiumPurchaseOptionListener(PremiumPurchaseActivity premiumPurchaseActivity, int i) {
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
                if (purchaseManager != null) {
                    PlayStorePurchaseManager.ProductPair productPair = premiumActivity.premiumSkuDetails;
                    // A missing value goes to
                    // KotlinIntrinsics.throwUninitializedPropertyAccessException; the throw null
                    // after it stops the branch even if that call returns.
                    if (productPair == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("premiumSkuDetails");
                        throw null;
                    }
                    // Action 0 buys the monthly product of the pair.
                    purchaseManager.launchPurchaseFlow(premiumActivity, productPair.monthlySku, premiumActivity.purchaseCallback);
                    return;
                }
                KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                throw null;
            }
            case 1: {
                PremiumPurchaseActivity premiumActivity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(premiumActivity, "this$0");
                String str = premiumActivity.oldSku;
                // With oldSku null the click is ignored and nothing else is checked.
                if (str != null) {
                    PlayStorePurchaseManager purchaseManager = premiumActivity.purchaseManager;
                    if (purchaseManager != null) {
                        PlayStorePurchaseManager.ProductPair productPair = premiumActivity.premiumSkuDetails;
                        if (productPair != null) {
                            SkuDetails skuDetails = productPair.yearlySku;
                            String sku = productPair.monthlySku.getSku();
                            KotlinIntrinsics.checkNotNullExpressionValue(sku, "premiumSkuDetails.monthly.sku");
                            // Passes the yearly SkuDetails, the monthly product's id string and
                            // oldSku, the reverse pairing of the action 1 branch in
                            // PremiumPurchaseClickListener.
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
            case 2: {
                PremiumPurchaseActivity activity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                Boolean bool = activity.isMonthly;
                // A null isMonthly makes this branch do nothing; otherwise the flag decides which
                // product of the pair is bought.
                if (bool != null) {
                    boolean isMonthly = bool;
                    PlayStorePurchaseManager purchaseManager = activity.purchaseManager;
                    // purchaseManager is checked before premiumSkuDetails, so when both are
                    // missing the reported name is purchaseManager.
                    if (purchaseManager == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("purchaseManager");
                        throw null;
                    }
                    PlayStorePurchaseManager.ProductPair productPair = activity.premiumSkuDetails;
                    SkuDetails skuDetails;
                    // Both arms repeat the premiumSkuDetails check, so a missing pair fails
                    // whichever product is chosen; true selects monthlySku and false selects
                    // yearlySku.
                    if (isMonthly) {
                        if (productPair == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("premiumSkuDetails");
                            throw null;
                        }
                        skuDetails = productPair.monthlySku;
                    } else {
                        if (productPair == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("premiumSkuDetails");
                            throw null;
                        }
                        skuDetails = productPair.yearlySku;
                    }
                    purchaseManager.launchPurchaseFlow(activity, skuDetails, activity.purchaseCallback);
                }
                return;
            }
            default: {
                PremiumPurchaseActivity premiumActivity = this.activity;
                KotlinIntrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // Any action other than 0, 1 or 2 is handed to the activity unchanged.
                premiumActivity.handleClick();
                return;
            }
        }
    }
}
