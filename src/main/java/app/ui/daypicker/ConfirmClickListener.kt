/*
 * Handles the confirm button: looks up the day and period under the two wheels in the dialog's
 * lists, reports the day to the dialog's callback, then always dismisses the dialog.
 */
package app.ui.daypicker

import android.view.View
import app.common.DateFormatUtils
import app.ui.binding.TimeWheelBinding
import java.util.Calendar
import java.util.logging.Logger

class ConfirmClickListener(
    private val binding: TimeWheelBinding,
    private val dialog: DayPickerDialog
) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val date = dialog.dayItems.getOrNull(binding.wheelDay.currentItem)?.dayCalendar
        val timePeriod =
            dialog.periodItems.getOrNull(binding.wheelTimePeriod.currentItem)?.period
        date?.let {
            // Cloned so the DayItem's own calendar is not changed; a time of 0 skips clearing and
            // reaches the callback unchanged.
            val cal = it.clone() as Calendar
            if (cal.timeInMillis > 0) {
                DateFormatUtils.clearTimeOfDay(cal)
            }
            Logger.getGlobal().info("选择时间:${DateFormatUtils.formatDateTime(cal.timeInMillis)}")
            dialog.callback?.onDateSelected(cal.timeInMillis, timePeriod)
        }
        dialog.dismissAllowingStateLoss()
    }
}
