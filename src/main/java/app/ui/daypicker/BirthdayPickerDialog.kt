package app.ui.daypicker

import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

/** A picker shown as a dialog at the bottom of the screen. */
interface PickerDialog {
    fun show()
    fun dismiss()
}

/**
 * The birthday picker: year, month and day wheels (the picker library's date picker), opening at
 * [date]; confirming hands the chosen day to the listener.
 */
class BirthdayPickerDialog(
    context: Context,
    listener: OnTimeSelectListener,
    date: Calendar?
) : TimePickerView(context, listener, date), PickerDialog

/** Builds a [BirthdayPickerDialog]; [setDate] is the day it opens at (today if unset). */
class BirthdayPickerBuilder(
    private val context: Context,
    private val listener: OnTimeSelectListener
) {
    private var date: Calendar? = null

    fun setDate(date: Calendar): BirthdayPickerBuilder {
        this.date = date
        return this
    }

    fun build(): BirthdayPickerDialog = BirthdayPickerDialog(context, listener, date)
}
