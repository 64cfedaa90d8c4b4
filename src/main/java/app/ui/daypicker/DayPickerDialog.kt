/*
 * A dialog with two wheels, one for a day and one for a time period of that day, which setupWheels
 * builds once the view exists. dayItems holds an optional time-0 entry followed by today and the
 * days after it. periodItems holds the periods of the day under the day wheel. DayWheelListener
 * swaps periodItems when the day changes, and ConfirmClickListener reads both wheel positions
 * against these lists and reports to callback.
 */
package app.ui.daypicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.dordenix.meetup.R
import app.common.DateFormatUtils
import app.compat.isCurrentDay
import app.meet.timefilter.TimeSlot
import app.ui.binding.TimeWheelBinding
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.interfaces.IPickerViewData
import java.util.Calendar
import java.util.Locale

/**
 * Description:
 * 时间选择
 *
 * The defaults give the no-argument constructor that the fragment manager calls when it restores
 * the dialog.
 *
 * @see [androidx.fragment.app.DialogFragment]
 */
class DayPickerDialog(
    private val allDay: Boolean = false,
    private val initialTime: Long? = null,
    private val period: TimeSlot? = null,
) : DialogFragment() {
    /**
     * setStyle has to run before the dialog is created, so it is applied at construction.
     */
    init {
        setStyle(STYLE_NORMAL, R.style.Base_BottomFragmentDialogTheme)
    }

    /**
     * When null, confirming only dismisses.
     */
    var callback: DayItem.OnPeriodSelectedListener? = null
    private var binding: TimeWheelBinding? = null

    /**
     * Day wheel entries in wheel order: index 0 is the time-0 entry when allDay is set, otherwise
     * today.
     */
    val dayItems = ArrayList<DayItem>(30)
    /**
     * Reassigned by DayWheelListener whenever the day wheel moves, and read by index on confirm.
     */
    var periodItems = ArrayList<DayItem.PeriodItem>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TimeWheelBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding is not held after its view is gone; setupWheels does
        // nothing while it is null.
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns the position in [list] whose label equals the label of [item], or 0 if there is none.
     */
    fun indexOfItem(list: List<IPickerViewData>, item: IPickerViewData?): Int {
        if (item == null) {
            return 0
        }
        // Matching is by label, not identity, so a period keeps its place across days: Afternoon
        // at index 2 on today at 11:00 maps to index 3 on a later day, where the ALLDAY item comes
        // first.
        for (i in list.indices) {
            if (list[i].getPickerViewText() == item.getPickerViewText()) {
                return i
            }
        }
        return 0
    }

    /**
     * Acts only while binding is set, so it must run after onCreateView.
     */
    fun setupWheels() {
        val today = Calendar.getInstance().clone() as Calendar
        today.add(Calendar.WEEK_OF_YEAR, +3)
        binding?.apply {
            val dividerColor = ContextCompat.getColor(root.context, R.color.color_D9)
            val wheelAni = AnimationUtils.loadAnimation(context, R.anim.slide_in_top_with_ease)
            root.startAnimation(wheelAni)
            wheelDay.setCyclic(false)
            wheelTimePeriod.setCyclic(false)
            wheelDay.setDividerColor(dividerColor)
            wheelTimePeriod.setDividerColor(dividerColor)
            wheelDay.setLineSpacingMultiplier(4f)
            wheelTimePeriod.setLineSpacingMultiplier(4f)
            wheelDay.setTextSize(17f)
            wheelTimePeriod.setTextSize(17f)

            if (allDay) {
                val allDayItem = Calendar.getInstance()
                allDayItem.timeInMillis = 0
                dayItems.add(DayItem(allDayItem))
            }
            dayItems.addAll(DayItem.createDayItems())

            wheelDay.setAdapter(ArrayWheelAdapter(dayItems))
            var newIndex = 0
            if (initialTime != null && initialTime > 0) {
                val initialDay = Calendar.getInstance()
                initialDay.timeInMillis = initialTime
                DateFormatUtils.clearTimeOfDay(initialDay)
                val initialTimeInMillis = initialDay.timeInMillis
                val today = Calendar.getInstance()
                DateFormatUtils.clearTimeOfDay(today)
                val toTimeInMillis = today.timeInMillis
                // Whole days from today to the initial day, with both times cleared: an
                // initialTime three days ahead gives 3, or 4 when the time-0 entry takes index 0.
                // An index past the list falls back to 0.
                newIndex = ((initialTimeInMillis - toTimeInMillis) / DateFormatUtils.getMillisPerDay()).toInt()
                if (allDay) {
                    newIndex += 1
                }
                if (newIndex >= dayItems.size) newIndex = 0
            }
            wheelDay.setCurrentItem(newIndex)
            val selectedDay = dayItems.getOrNull(wheelDay.currentItem)
            // The period wheel starts with the periods of whatever day the day wheel now shows.
            periodItems = selectedDay?.periods ?: ArrayList()
            wheelTimePeriod.setAdapter(ArrayWheelAdapter(periodItems))
            period?.let { p ->
                var i = 0
                // Keeps the last period whose TimeSlot id matches; if none matches, the wheel goes
                // to index 0.
                periodItems.forEachIndexed { index, periodItem ->
                    if (periodItem.period != null && periodItem.period.id == p.id) {
                        i = index
                    }
                }
                wheelTimePeriod.setCurrentItem(i)
            }
            wheelDay.setOnItemSelectedListener(DayWheelListener(this, this@DayPickerDialog))
            // Period changes need no reaction; ConfirmClickListener reads the position on confirm.
            wheelTimePeriod.setOnItemSelectedListener(NoOpWheelListener.NO_OP)

            root.findViewById<View>(R.id.bt_cancel).setOnClickListener {
                dismissAllowingStateLoss()
            }
            root.findViewById<View>(R.id.bt_confirm).setOnClickListener(ConfirmClickListener(this, this@DayPickerDialog))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared both here and after show, so the window draws no background of its own.
        dialog?.window?.setBackgroundDrawable(null)
        setupWheels()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag).also {
            dialog?.window?.setBackgroundDrawable(null)
        }
    }

    /**
     * A calendar with time 0 marks the leading any-day entry, which gets the fixed label and one
     * period with no TimeSlot.
     */
    class DayItem(val dayCalendar: Calendar) : IPickerViewData {
        val label by lazy {
            if (dayCalendar.timeInMillis > 0) {
                DateFormatUtils.formatRelativeDay(dayCalendar.timeInMillis, false)
            } else {
                "随时有空,对方来定"
            }
        }
        val periods = ArrayList<PeriodItem>()

        init {
            if (dayCalendar.timeInMillis == 0L) {
                periods.add(PeriodItem(null))
            } else {
                // Today offers only periods not yet over, judged by the calendar's hour, which is
                // the current time for the item that createDayItems builds. At 15:00 that leaves
                // Afternoon and Evening. Evening is always added, and ALLDAY never is.
                if (dayCalendar.isCurrentDay()) {
                    val todayHours = dayCalendar.get(Calendar.HOUR_OF_DAY)//in 24 hours format
                    if (todayHours < 12) {
                        periods.add(PeriodItem(TimeSlot.MORNING))
                    }
                    if (todayHours < 14) {
                        periods.add(PeriodItem(TimeSlot.NOON))
                    }
                    if (todayHours < 18) {
                        periods.add(PeriodItem(TimeSlot.AFTERNOON))
                    }
                    if (todayHours < 24) {
                        periods.add(PeriodItem(TimeSlot.EVENING))
                    }
                } else {
                    // Every other day shares the PeriodItem instances in defaultPeriods.
                    periods.addAll(defaultPeriods)
                }
            }
        }

        override fun getPickerViewText(): String = label

        interface OnPeriodSelectedListener {
            fun onDateSelected(time: Long, timePeriod: TimeSlot?)
        }

        class PeriodItem(val period: TimeSlot?) : IPickerViewData {
            /**
             * A null period, used by the time-0 day, shows an empty label.
             */
            override fun getPickerViewText(): String = period?.title ?: ""
        }

        companion object {
            val defaultPeriods = arrayListOf(
                PeriodItem(TimeSlot.ALLDAY),
                PeriodItem(TimeSlot.MORNING),
                PeriodItem(TimeSlot.NOON),
                PeriodItem(TimeSlot.AFTERNOON),
                PeriodItem(TimeSlot.EVENING)
            )

            /**
             * The loop adds the day after cal while cal is not past m, which is the Saturday two
             * weeks ahead at the current time of day. The list therefore runs from today to the
             * day after that Saturday.
             */
            fun createDayItems(): ArrayList<DayItem> {
                val items = ArrayList<DayItem>(32)

                val currentDay = Calendar.getInstance(Locale.getDefault())
                val m = currentDay.clone() as Calendar
                m.add(Calendar.WEEK_OF_YEAR, +2)
                m.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                items.add(DayItem(currentDay))
                var cal = currentDay.clone() as Calendar
                while (cal.timeInMillis <= m.timeInMillis) {
                    cal = cal.clone() as Calendar
                    cal.add(Calendar.DAY_OF_YEAR, +1)
                    val day = DayItem(cal)
                    items.add(day)
                }
                return items
            }
        }
    }
}
