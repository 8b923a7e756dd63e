/*
 * A compound date field built from the control_date layout: a label, a text field showing the
 * date, and edit and clear buttons. Tapping the overlay or the edit button opens a date picker
 * that starts at the current date or today. A pick sets the date and notifies
 * onDateChangeListener. The date is kept as milliseconds, with -Long.MAX_VALUE meaning "no date",
 * and the control saves that value itself while its children save nothing.
 */
package com.pelvanor.prescriptionmaker.customviews

import android.app.DatePickerDialog
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import app.listeners.FormUtils
import app.listeners.ResourceUtils
import com.pelvanor.prescriptionmaker.R
import databinding.DateControlBinding
import java.util.Calendar

class DateControl : GridLayout {
    private val density: Float

    private val binding: DateControlBinding

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isSaveEnabled = true
        // density and binding must be set before the label, clear-button and date setters run
        // below, because all of them use them.
        density       = ResourceUtils.getDensity(context)

        val view: View = inflate(context, R.layout.control_date, this)

        binding = DateControlBinding.bind(view)
        // Every instance inflates the same layout, so the child ids repeat. If the children saved
        // their own state, instances would overwrite each other's entries.
        disableSaveState(this)

        attrs?.let {
            val array = context.theme.obtainStyledAttributes(it, R.styleable.DateControl, 0, 0)
            label = array.getString(0) ?: ""
            // The first attribute is the label and the second the clear-button visibility, which
            // defaults to shown.
            setClearButtonVisible(
                array.getBoolean(1, true)
            )
            array.recycle()
        }

        // Receives the date picked by the user
        val onDatePicked: (Calendar) -> Unit = { picked ->
            date = picked
            onDateChangeListener?.invoke(date)
        }
        // Lets the user pick a date, starting from the current one
        val pickDateListener = View.OnClickListener {
            val current = date ?: Calendar.getInstance()
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    onDatePicked(Calendar.getInstance().apply { set(year, month, dayOfMonth) })
                },
                current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.rootOverEditText.setOnClickListener(pickDateListener)
        binding.editButton.setOnClickListener(pickDateListener)

        binding.clearButton.setOnClickListener { date = null }
    }

    // The control saves its state itself, so its children don't
    fun disableSaveState(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            child.isSaveEnabled = false
            child.isSaveFromParentEnabled = false
            if (child is ViewGroup) disableSaveState(child)
        }
    }

    /**
     * Sentinel for "no date" in dateMillis and in DateSavedState.savedMillis.
     */
    private val Long.isNull: Boolean
        get() =
            this == -Long.MAX_VALUE

    private var dateMillis: Long = -Long.MAX_VALUE

    /**
     * Rebuilt from dateMillis on every read, so changing the returned Calendar never changes the
     * stored date.
     */
    var date: Calendar?
        get() = if (dateMillis.isNull) null else
            ResourceUtils.toCalendar(dateMillis)
        set(value) {
            // Null stores the sentinel and empties the text. Otherwise the millis stored are those
            // of the calendar after ResourceUtils.setStartOfDay, and the text shows that day in
            // medium date style.
            val day = value?.run { ResourceUtils.toCalendar(timeInMillis).also { ResourceUtils.setStartOfDay(it) } }

            dateMillis = day?.timeInMillis ?: -Long.MAX_VALUE
            binding.editText.setText(day?.run { FormUtils.formatDate(context, this) } ?: "")
        }

    var label: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
            binding.editText.hint = value
        }

    override fun onSaveInstanceState(): Parcelable =
        DateSavedState(super.onSaveInstanceState()).also { savedState ->
            savedState.savedMillis = dateMillis
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        with(state as DateSavedState) {
            super.onRestoreInstanceState(state.superState)
            dateMillis = savedMillis
            date = date // sync binding
        }
    }

    fun setClearButtonVisible(visible: Boolean) {
        binding.clearButton.visibility = if (visible) View.VISIBLE else View.GONE
        // The end padding leaves room for the buttons: 64 dp with the clear button shown and 32 dp
        // without, for example 192 px or 96 px at density 3.
        binding.editText.setPaddingRelative(
                binding.editText.paddingStart, binding.editText.paddingTop,
                ((if (visible) 64 else 32) * density).toInt(), binding.editText.paddingBottom
        )
    }

    /**
     * Child views are enabled separately, since a ViewGroup's enabled state does not carry down to
     * its children.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.root.isEnabled = enabled
        binding.editButton.isEnabled = enabled
        binding.clearButton.isEnabled = enabled
    }

    var onDateChangeListener: ((Calendar?) -> Unit)? = null

    class DateSavedState : BaseSavedState {
        var savedMillis: Long = -Long.MAX_VALUE

        /**
         * A null parcel leaves savedMillis as the "no date" sentinel.
         */
        constructor(parcel: Parcel?) : super(parcel) {
                                                              parcel ?: return
            savedMillis = parcel.readLong()
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        /**
         * The millis are written after the parent data, matching the read order in the parcel
         * constructor.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeLong(savedMillis)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DateSavedState> =
                    object : Parcelable.Creator<DateSavedState> {
                        override fun createFromParcel(parcel: Parcel?): DateSavedState {
                            return DateSavedState(parcel)
                        }

                        override fun newArray(size: Int): Array<DateSavedState?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
    }
}
