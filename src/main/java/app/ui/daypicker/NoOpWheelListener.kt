/*
 * A shared listener that ignores selections, for wheels that need no reaction.
 */
package app.ui.daypicker

import com.contrarywind.listener.OnItemSelectedListener

class NoOpWheelListener private constructor() : OnItemSelectedListener {
    override fun onItemSelected(index: Int) {
    }
    companion object {
        val NO_OP = NoOpWheelListener()
    }
}
