package app.ui.daypicker

import h.f.c.b

/**
 * It has no state, so one shared instance serves every wheel.
 */
class NoOpWheelListener private constructor() : b {
    override fun a(index: Int) {
    }
    companion object {
        val NO_OP = NoOpWheelListener()
    }
}
