// Stand-in for the licence check against the maker's licence server (purchase and activation-code
// check), which cannot be had. It always refuses: nothing is purchased or activated and every
// activation code is refused. It holds no key and nothing can pass it.
package com.pelvanor.prescriptionmaker.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class OtherPurchaseManager {

    /** The answer of a check or an activation, delivered on the main thread. */
    public interface Callback {
        void onResult(boolean purchased);
    }

    public static final Object lock = new Object();
    public static OtherPurchaseManager instance;

    public final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OtherPurchaseManager(Context context) {
        this.context = context;
    }

    public boolean isPurchased() {
        return false;
    }

    public boolean isActivated() {
        return false;
    }

    /** Asks the licence server whether this install is purchased: never. */
    public void check(final Callback callback) {
        mainHandler.post(() -> callback.onResult(false));
    }

    /** Sends an activation code to the licence server: every code is refused. */
    public void activate(final String code, final Callback callback) {
        mainHandler.post(() -> callback.onResult(false));
    }
}
