// Stand-in for the Google Play Billing purchase manager: Play Billing is served by no registry here.
// It answers unpaid and unavailable; only a test's own call (setPremiumForTest) sets premium.
package billing;

import android.app.Activity;
import android.content.Context;

import com.pelvanor.prescriptionmaker.managers.PlayStoreListener;

import app.util.ListenerRegistry;

public final class PlayStorePurchaseManager {
    public static final Object lock = new Object();
    public static PlayStorePurchaseManager instance;

    public final Context context;
    public final ListenerRegistry<Object> listeners = new ListenerRegistry<>();
    private boolean premium;

    public PlayStorePurchaseManager(Context context) {
        this.context = context;
    }

    public static PlayStorePurchaseManager get(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new PlayStorePurchaseManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public boolean isPremium() {
        return premium;
    }

    /** The store cannot be reached. */
    public boolean isAvailable() {
        return false;
    }

    /** No store to connect to: nothing starts. */
    public void start() {
    }

    /** No store to buy from: no purchase happens; the listeners are told the unchanged state. */
    public void launchPurchaseFlow(Activity activity) {
        for (Object listener : listeners.items) {
            if (listener instanceof PlayStoreListener) {
                ((PlayStoreListener) listener).onStateChanged();
            }
        }
    }

    public void setPremiumForTest(boolean premium) {
        this.premium = premium;
    }
}
