// Stand-in for the link part of the in-house ad service (ads.Ads), which cannot be had: the link of
// each ad in Ads.AD_LIST, in the same order. The one placeholder ad links to this app's store page.
package com.pelvanor.prescriptionmaker.ui;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public final class StringManager {
    private final List<String> adLinks;

    private StringManager(Context context) {
        adLinks = Collections.singletonList("market://details?id=" + context.getPackageName());
    }

    public static StringManager get(Context context) {
        return new StringManager(context);
    }

    /** The link of the ad at this index of Ads.AD_LIST. */
    public String getAd(int index) {
        return adLinks.get(index);
    }
}
