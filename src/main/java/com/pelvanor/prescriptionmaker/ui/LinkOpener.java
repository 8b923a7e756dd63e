package com.pelvanor.prescriptionmaker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Link opening for the screens.
 */
public final class LinkOpener {
    private LinkOpener() {
    }

    /**
     * Opens the link in the app that handles it; does nothing when no app does.
     */
    public static void openLink(Context context, String link) {
        // A null link throws here. A link that no app can handle ends in the catch below.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser or store app: the link stays unopened.
        }
    }
}
