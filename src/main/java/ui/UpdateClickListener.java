package ui;

import android.view.View;

import com.pelvanor.prescriptionmaker.R;
import com.pelvanor.prescriptionmaker.UpdateActivity;
import com.pelvanor.prescriptionmaker.ui.LinkOpener;

/**
 * The buttons of UpdateActivity: 0 checks for a newer version, 1 opens the app's store page to
 * update.
 */
public final class UpdateClickListener implements View.OnClickListener {
    private final UpdateActivity activity;
    private final int kind;

    public UpdateClickListener(UpdateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 is taken as the update button.
        if (kind == 0) {
            // While the check runs the progress takes the status's place and the button waits;
            // refreshUpdateState() sets both back.
            activity.binding.checkButton.setEnabled(false);
            activity.binding.statusText.setVisibility(View.INVISIBLE);
            activity.binding.progressLayout.setVisibility(View.VISIBLE);
            // Only a negative result changes the status text. A found update leaves the text to
            // refreshUpdateState(), which runs in both cases.
            activity.updateManager.check(updateAvailable -> {
                if (!updateAvailable) {
                    activity.binding.statusText.setText(R.string.update_none);
                }
                activity.refreshUpdateState();
            });
        } else {
            // The store page is opened by the market: scheme, keyed by this app's own package
            // name.
            LinkOpener.openLink(activity, "market://details?id=" + activity.getPackageName());
        }
    }
}
