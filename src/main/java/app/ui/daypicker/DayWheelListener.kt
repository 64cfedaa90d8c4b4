/*
 * When the day wheel moves, replaces the dialog's periodItems with that day's periods and rebuilds
 * the period wheel. It keeps the earlier period by label if the new day has it, otherwise it uses
 * index 0.
 */
package app.ui.daypicker

import app.ui.binding.TimeWheelBinding
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.interfaces.IPickerViewData
import com.contrarywind.listener.OnItemSelectedListener

class DayWheelListener(
    private val binding: TimeWheelBinding,
    private val picker: DayPickerDialog
) : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
        picker.periodItems = picker.dayItems.getOrNull(index)?.periods ?: ArrayList()
        // Read before setAdapter, while currentItemData still comes from the old list.
        val oldTimePeriod = binding.wheelTimePeriod.currentItemData as? IPickerViewData
        val newIndex = picker.indexOfItem(picker.periodItems, oldTimePeriod)
        binding.wheelTimePeriod.setAdapter(ArrayWheelAdapter(picker.periodItems))
        binding.wheelTimePeriod.setCurrentItem(newIndex)

        binding.wheelTimePeriod.doScroll()
    }
}
