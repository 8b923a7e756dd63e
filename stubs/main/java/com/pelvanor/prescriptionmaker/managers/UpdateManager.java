// Stand-in for the maker's update server, which cannot be had. A check reads the newest version
// from a local setting (KEY_NEWEST_VERSION_CODE in the PREFERENCES SharedPreferences file) instead of
// asking the server, compares it with the installed version and records when it checked. Nothing
// goes on the network.
package com.pelvanor.prescriptionmaker.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Calendar;

public final class UpdateManager {

    /** The result of a check, delivered on the main thread. */
    public interface Callback {
        void onChecked(boolean updateAvailable);
    }

    public static final String PREFERENCES = "update_manager";
    /** The setting that stands in for the server's answer: the newest version code. */
    public static final String KEY_NEWEST_VERSION_CODE = "update.newestVersionCode";
    private static final String KEY_CHECKED_VERSION_CODE = "update.checkedVersionCode";
    private static final String KEY_LAST_CHECK_TIME = "update.lastCheckTime";

    public static final Object lock = new Object();
    public static UpdateManager instance;

    public final Context context;
    public final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    public int getInstalledVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the last check found a version newer than the installed one. */
    public boolean isUpdateAvailable() {
        return preferences.getInt(KEY_CHECKED_VERSION_CODE, 0) > getInstalledVersionCode();
    }

    /** The time of the last check; 0 ms when it never checked. */
    public Calendar getLastCheckTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preferences.getLong(KEY_LAST_CHECK_TIME, 0L));
        return calendar;
    }

    public void check(final Callback callback) {
        mainHandler.post(() -> {
            preferences.edit()
                    .putInt(KEY_CHECKED_VERSION_CODE, preferences.getInt(KEY_NEWEST_VERSION_CODE, 0))
                    .putLong(KEY_LAST_CHECK_TIME, System.currentTimeMillis())
                    .apply();
            callback.onChecked(isUpdateAvailable());
        });
    }
}
