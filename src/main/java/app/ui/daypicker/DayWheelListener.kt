package app.ui.daypicker

import app.ui.binding.TimeWheelBinding
import h.f.b.a
import h.f.c.b

class DayWheelListener(
    private val binding: TimeWheelBinding,
    private val picker: DayPickerDialog
) : b {
    override fun a(index: Int) {
        picker.periodItems = picker.dayItems.getOrNull(index)?.periods ?: ArrayList()
        // The old period is read before the adapter is replaced, so the same label can be kept on
        // the new day.
        val oldTimePeriod = binding.wheelTimePeriod.currentItemData as? a
        // If the new day lacks that period, the selection falls back to index 0.
        val newIndex = picker.indexOfItem(picker.periodItems, oldTimePeriod)
        binding.wheelTimePeriod.setAdapter(h.c.a.a.a(picker.periodItems))
        binding.wheelTimePeriod.setCurrentItem(newIndex)

        binding.wheelTimePeriod.doScroll()
    }
}
