/*
 * Form helpers shared by the screens, kept in one companion for Kotlin and Java callers. They
 * format numbers, dates and times (mostly in the context's locale), build alert dialogs whose
 * positive button can either close the dialog or leave closing to its listener, and map spinner
 * positions to values, with position 0 meaning "nothing selected". Spinner styling walks a view
 * tree depth-first with an explicit stack of child cursors. Each spinner found gets a layered
 * arrow background below API 23 and, on every level, a touch listener that opens it on taps but
 * not on drags.
 */
package app.listeners

import app.functions.UnaryFunction
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build.VERSION.SDK_INT
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.pelvanor.prescriptionmaker.R
import drawables.SizedDrawable
import views.ChildViewCursor
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.Stack
import kotlin.math.abs

class FormUtils {
    companion object FormHelpers {
        /** The companion itself, for Java callers that use it as `FormUtils.helpers`. */
        @JvmField val helpers: FormHelpers = this
        /** The companion again, for Java callers that use it as `FormUtils.Helpers`. */
        @JvmField val Helpers: FormHelpers = this

        /**
         * English locale, so the decimal separator is always '.', and grouping off, so 1234.5f
         * gives "1234.5" rather than "1,234.5".
         */
        val englishDecimalFormat: NumberFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
            isGroupingUsed = false
        }

        /**
         * Indexed by zero-based month as Calendar.MONTH returns it, so index 1 is February, which
         * is fixed at 28.
         */
        @JvmField val daysInMonth = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31) // days in each month

        // Clicks the view when the touch ends, unless it moved more than 25 px vertically
        class SpinnerTouchListener : View.OnTouchListener {
            // Total vertical path since the press began, not net displacement, so moving down 15
            // px and back up 15 px counts as 30.
            private var scrollDistance   = 0f
            // Y of the previous event, updated after every event at the end of onTouch.
            private var lastY            = 0f
            private var isPressed        = false
            private var hasMoved         = false

            // Always returns true and consumes every event, so the view's own touch handling never
            // runs and a click comes only from performClick below.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // A new press clears the drag state; lastY is set after the when.
                    MotionEvent.ACTION_DOWN -> {
                        isPressed = true
                        hasMoved = false
                        scrollDistance = 0f
                    }
                    // Sums the absolute steps over the batched historical samples, then the
                    // current one. With lastY 100, history 110 and 105, and current y 120: 10 + 5
                    // + 15 = 30, which is over 25, so hasMoved is set.
                    MotionEvent.ACTION_MOVE -> {
                        var sum = scrollDistance
                        var last = lastY
                        for (i in 0 until event.historySize) {
                            val historicalY = event.getHistoricalY(i)
                            sum += abs(historicalY - last)
                            last = historicalY
                        }
                        scrollDistance = sum + abs(event.y - last)
                        // Once set, hasMoved stays true until the gesture ends or a new press
                        // resets it.
                        if (scrollDistance > 25) hasMoved = true
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        isPressed = true
                        hasMoved = false
                        scrollDistance = 0f
                        lastY = event.y
                    }
                    // Clicks only if a press started and the finger did not move too far; clearing
                    // isPressed stops a second up event from clicking again.
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_UP -> if (isPressed) {
                        if (!hasMoved) v.performClick()
                        isPressed = false
                        hasMoved = false
                    }
                }
                lastY = event.y
                return true
            }
        }

        /**
         * Empty strings are skipped entirely. A newline is added only between existing text and
         * the new line: "a" then "b" gives "a\nb", and "a\n" then "b" also gives "a\nb".
         */
        fun appendLine(string: String, stringBuilder: StringBuilder) {
            if (string.isNotEmpty()) {
                if (stringBuilder.isNotEmpty()) {
                    if (stringBuilder.last() != '\n')
                        stringBuilder.append('\n')
                }
                stringBuilder.append(string)
            }
        }

        /**
         * Each button is added only when its string resource is given, and messageText wins over
         * messageRes. The neutral button has no listener, so it only closes the dialog. With
         * closeOnError false, the positive listener is kept off the builder and attached after
         * show, so clicks run it without closing the dialog; the listener must dismiss it when
         * done.
         */
        @JvmStatic
        fun showAlert(
            context: Context,
            @StringRes titleRes: Int? = null,
            @StringRes messageRes: Int? = null,
            messageText: String? = null,
            @StringRes positiveRes: Int? = null,
            @StringRes negativeRes: Int? = null,
            @StringRes neutralRes: Int? = null,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            closeOnError: Boolean = true
        ) {
            AlertDialog.Builder(context).apply {
                if (titleRes != null) setTitle(titleRes)
                if (messageText != null) setMessage(messageText)
                else if (messageRes != null) setMessage(messageRes)
                if (positiveRes != null) setPositiveButton(
                    positiveRes,
                    if (closeOnError) positiveListener else null
                )
                if (negativeRes != null) setNegativeButton(negativeRes, negativeListener)
                if (neutralRes != null) setNeutralButton(neutralRes, null)
            }.create().apply {
                // The positive button handles its clicks itself, so the dialog stays open
                if (positiveRes != null && !closeOnError) {
                    // getButton returns the button only once the dialog is shown, so the listener
                    // is replaced inside the show callback.
                    setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        positiveListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
                    }}
                }
            }.show()
        }

        /**
         * showAlert for Java callers that pass a trailing mask of unset parameters; the alert
         * always closes itself after a click.
         */
        @JvmStatic
        fun showAlert(
            context: Context,
            @StringRes titleRes: Int?,
            @StringRes messageRes: Int?,
            messageText: String?,
            @StringRes positiveRes: Int?,
            @StringRes negativeRes: Int?,
            @StringRes neutralRes: Int?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?,
            @Suppress("UNUSED_PARAMETER") defaultsMask: Int
        ) = showAlert(context, titleRes, messageRes, messageText, positiveRes, negativeRes, neutralRes,
                positiveListener, negativeListener, true)

        /**
         * Uses the default limit of three fraction digits, so 0.12345f gives "0.123".
         */
        fun formatEnglish(float: Float): String = englishDecimalFormat.format(float)

        /**
         * Pattern "0.###" keeps at least one integer digit and up to three fraction digits, with
         * the locale's separator: 3f gives "3", and 2.5f gives "2,5" in a locale using a comma.
         */
        fun formatDecimal(context: Context, float: Float): String = NumberFormat.getNumberInstance(ResourceUtils.getLocale(context)).run {
            this as DecimalFormat
            applyPattern("0.###")
            format(float)
        }

        /**
         * Medium date style, short time style and their combination, all in the locale from
         * ResourceUtils.getLocale.
         */
        fun formatDate(context: Context, calendar: Calendar): String = DateFormat.getDateInstance(
                DateFormat.MEDIUM, ResourceUtils.getLocale(context)
        ).format(calendar.time)

        fun formatTime(context: Context, calendar: Calendar): String = DateFormat.getTimeInstance(
                DateFormat.SHORT, ResourceUtils.getLocale(context)
        ).format(calendar.time)

        fun formatDateTime(context: Context, calendar: Calendar): String = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT, ResourceUtils.getLocale(context)
        ).format(calendar.time)

        // The first spinner item stands for "nothing selected"
        fun <T> Spinner.selectedItemOrNull(l: (Int) -> T): T? {
            // Position 0 and a negative "no selection" position both give null; any other position
            // is shifted down one, so position 3 calls l(2).
            val position = selectedItemPosition
            return if (position <= 0) null else l(position - 1)
        }

        fun <T> Spinner.setSelectedValue(value: T?, values: Array<T>) {
            // Inverse of selectedItemOrNull. Null selects 0, a value at index 2 selects 3, and a
            // value missing from values gives indexOf -1 + 1 = 0, which also means "nothing
            // selected".
            setSelection(value?.let { values.indexOf(it) + 1 } ?: 0)
        }

        /** The spinner helpers under the names Java callers use. */
        fun <T> selectedItemOrNull(spinner: Spinner, mapper: UnaryFunction<*, *>): T? =
            @Suppress("UNCHECKED_CAST")
            spinner.selectedItemOrNull { (mapper as UnaryFunction<Int, T>).apply(it) }

        fun <T> selectSpinnerValue(spinner: Spinner, value: T?, values: Array<T>) = spinner.setSelectedValue(value, values)

        fun styleSpinnersIn(view: View) = view.styleSpinnersInDepth()

        /**
         * Below API 23, the background is replaced by a state list whose layers carry a 24 dp
         * arrow. The touch listener is set on every API level.
         */
        fun Spinner.styleSpinner() {
            if (SDK_INT < 23) {
                val context = this.context
                val density = ResourceUtils.getDensity(context)
                val arrowDropDown =
                    ContextCompat.getDrawable(context, R.drawable.icon_arrow_dropdown_black)
                if (arrowDropDown != null) {
                    // 24 dp in pixels, for example 48 px at density 2.
                    val size = (24 * density).toInt()
                    val sizedArrow = SizedDrawable(arrowDropDown, size, size)

                    // Puts the sized arrow into the arrow layer of a layered background
                    fun createStateDrawable(@DrawableRes layerDrawableId: Int): Drawable? {
                        val layerDrawable = ContextCompat.getDrawable(context, layerDrawableId)
                        if (layerDrawable is LayerDrawable) {
                            // mutate keeps the layer change from reaching other drawables loaded
                            // from the same resource; a drawable that is not a LayerDrawable is
                            // returned unchanged.
                            layerDrawable.mutate()
                            layerDrawable.setDrawableByLayerId(
                                    R.id.drawable_arrow_dropdown, sizedArrow
                            )
                        }
                        return layerDrawable
                    }

                    val drawableLayeredFocused = createStateDrawable(R.drawable.bg_spinner_state_focused_and_pressed)
                    val drawableLayered = createStateDrawable(R.drawable.bg_spinner_state_default)

                    // Set state drawables to spinner
                    background = StateListDrawable().apply {
                        // A state list uses the first entry that matches, so the empty state set,
                        // which matches everything, must come last.
                        addState(
                            intArrayOf(android.R.attr.state_pressed), drawableLayeredFocused
                        )
                        addState(
                            intArrayOf(android.R.attr.state_focused), drawableLayeredFocused
                        )
                        addState(
                            intArrayOf(), drawableLayered
                        )
                    }
                }
            }
            // Opens the spinner only on taps, not on drags
            setOnTouchListener(SpinnerTouchListener())
        }

        /**
         * Depth-first walk using a stack instead of recursion. The Spinner check comes before the
         * ViewGroup check because a Spinner is itself a ViewGroup; its children are never visited.
         */
        fun View.styleSpinnersInDepth() {
            val stack = Stack<ChildViewCursor>()

            fun View.recurseIntoThis() {
                if (this is Spinner)
                    styleSpinner()
                else if (this is ViewGroup)
                    ChildViewCursor(this).run(stack::push)
            }
            recurseIntoThis()
            while (stack.isNotEmpty()) {
                // A cursor pushed during next() is on top at the next pass, so a child's children
                // are walked before its remaining siblings. An exhausted cursor is popped to
                // resume the parent.
                with(stack.peek()) {
                    if (hasNext()) {
                        next().recurseIntoThis()
                    } else {
                        stack.pop()
                    }
                }
            }
        }

        /** [getColorCompat] called with the context as an argument. */
        @JvmName("getColorCompatOf")
        fun getColorCompat(context: Context, @ColorRes colorRes: Int) = context.getColorCompat(colorRes)

        /**
         * API 23 and later use Context.getColor; older levels use the Resources overload taking
         * only the id.
         */
        fun Context.getColorCompat(@ColorRes colorRes: Int) = if (SDK_INT >= 23) {
            getColor(colorRes)
        } else {
            resources.getColor(colorRes)
        }

        /**
         * Only API 23 and later are tinted; older levels leave the view as it is. The view must
         * have a background. SRC_IN paints colorError wherever the background is opaque.
         */
        fun tintError(context: Context, view: View) {
            if (SDK_INT >= 23)
                view.background.setColorFilter(
                        context.getColorCompat(R.color.colorError), PorterDuff.Mode.SRC_IN
                )
        }

        /**
         * Calls the listener with the opposite focus state and then the real one, so focus-driven
         * logic runs again without moving focus. A focused view gets false, then true; with no
         * listener nothing happens.
         */
        fun refocusView(view: View) {
            val hasFocus = view.hasFocus()
            view.onFocusChangeListener?.run {
                onFocusChange(view, hasFocus.not())
                onFocusChange(view, hasFocus)
            }
        }
    }
}
