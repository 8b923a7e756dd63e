package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.pelvanor.prescriptionmaker.PremiumPurchaseActivity;

import databinding.PremiumPurchaseBinding;

/**
 * Click handler for the premium screen's buttons: kind 0 buys premium through the Play Store,
 * kind 1 sends the entered activation code, any other kind opens the contact link.
 */
public final class ClickListener implements View.OnClickListener {
    public final PremiumPurchaseActivity activity;
    public final int kind;

    public ClickListener(final PremiumPurchaseActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(final View view) {
        final PremiumPurchaseActivity activity = this.activity;
        final PremiumPurchaseBinding ba = activity.binding;
        switch (this.kind) {
        case 0:
            // The store's own screen takes the purchase; the PlayStoreListener added by
            // startPurchase reports the outcome.
            activity.playStorePurchaseManager.launchPurchaseFlow(activity);
            break;
        case 1:
            // The overlay blocks a second tap until OtherPurchaseManager answers.
            activity.setLoading(true);
            // Spaces around a pasted code are dropped before it is sent.
            final String code = ba.codeEdit.getText().toString().trim();
            // Each tap makes its own callback of kind 1, and that callback clears the loading
            // overlay.
            activity.otherPurchaseManager.activate(code, new PurchaseCallback(1, activity));
            break;
        default:
            // The link carries this install's identity, by which the code is issued.
            PremiumPurchaseActivity.updateLinkText(activity, ba);
            final CharSequence text = ba.contactLinkText.getText();
            // Text without spans, or with no link, does nothing. Only the first link is opened.
            if (text instanceof Spanned) {
                final URLSpan[] links = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
                if (links.length > 0) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0].getURL())));
                    } catch (ActivityNotFoundException e) {
                        // No app takes the link; it stays on the screen to be copied.
                    }
                }
            }
            break;
        }
    }
}
