package app.listeners

import android.content.Context
import java.util.Calendar
import java.util.Locale

/**
 * Resource, locale and date helpers shared by the forms and views; Java calls them as
 * `AppUtils.x(...)`, Kotlin also as `ResourceUtils.x(...)`.
 */
object AppUtils {
    /**
     * The strings come out in the order of the ids, resolved in the context's locale.
     */
    @JvmStatic
    fun getStrings(ids: IntArray, context: Context): Array<String> =
        Array(ids.size) { context.getString(ids[it]) }

    @JvmStatic
    fun setStartOfDay(calendar: Calendar) {
        // HOUR_OF_DAY rather than HOUR, so afternoon times clear too: 14:35:12.250 becomes
        // 00:00:00.000 on the same date.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun toStringArray(strings: Collection<String>): Array<String> = strings.toTypedArray()

    @JvmStatic
    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    /** The locale of the context's configuration, which LanguagesManager sets to the profile's. */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /**
     * Uses the default time zone and locale of the device.
     */
    @JvmStatic
    fun toCalendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}

typealias ResourceUtils = AppUtils

val Context.density: Float get() = AppUtils.getDensity(this)

fun Collection<String>.toStringArray(): Array<String> = AppUtils.toStringArray(this)
