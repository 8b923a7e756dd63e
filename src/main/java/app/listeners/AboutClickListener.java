/*
 * Handles two click actions on the about screen, chosen by an int fixed at construction: one opens
 * an email draft, the other shares a text message about the app. Both hand an Intent to
 * ContextExtensions.tryStartActivity. When it reports failure, they show an error alert through
 * FormUtils.FormHelpers.showAlert, so a device without a matching app gets a message rather than
 * an unhandled failure.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvanor.prescriptionmaker.AboutActivity;
import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;
import app.utils.ContextExtensions;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * 0 selects the email branch; every other value, negative ones included, falls into the share
     * branch.
     */
    public final int action;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int k) {
        this.action = k;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AboutActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the matching apps to email
                // handlers; the recipient goes separately in EXTRA_EMAIL, which takes a String
                // array rather than a single String.
                mailIntent.setData(Uri.parse("mailto:"));
                mailIntent.putExtra(
                        Intent.EXTRA_EMAIL, new String[]{"contact@mailhost.example"}
                );
                if (!ContextExtensions.tryStartActivity(activity, mailIntent)) {
                    FormUtils.FormHelpers.showAlert(activity,
                            R.string.error, R.string.email_app_not_installed,
                            null,
                            android.R.string.ok, null,
                            null, null,
                            null, 4056);
                }
                return;
            }
            default: {
                Context activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The text/plain type lets any app that accepts plain text receive the share
                // message read from resources.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT, activity.getString(R.string.app_share_message)
                );
                if (!ContextExtensions.tryStartActivity(activity, shareIntent)) {
                    FormUtils.FormHelpers.showAlert(activity,
                            R.string.error, R.string.no_app_to_share_app,
                            null,
                            android.R.string.ok, null,
                            null, null,
                            null, 4056);
                }
                return;
            }

        }
    }
}
