package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

/**
 * Starts intents that another app may or may not handle; the callers show their own alert when
 * nothing does.
 */
object ContextExtensions {
    /** Starts the intent; false when no app can handle it. */
    @JvmStatic
    fun tryStartActivity(context: Context, intent: Intent): Boolean = try {
        // Only ActivityNotFoundException becomes false; any other exception from starting still
        // propagates.
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** Starts the create-document intent for result 2, the request code onActivityResult handles. */
    @JvmStatic
    fun tryStartSaveIntent(activity: Activity, intent: Intent): Boolean = try {
        activity.startActivityForResult(intent, 2)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

    /** Starts the intent for the given result; false when no app can handle it. */
    @JvmStatic
    fun tryStartActivityForResult(activity: Activity, intent: Intent, requestCode: Int): Boolean = try {
        // The same requestCode comes back in onActivityResult, so the caller must check for that
        // value there.
        activity.startActivityForResult(intent, requestCode)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
