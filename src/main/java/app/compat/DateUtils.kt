package app.compat

import java.util.Calendar

/** True when this calendar falls on today's date in its own time zone. */
fun Calendar.isCurrentDay(): Boolean {
    val now = Calendar.getInstance(timeZone)
    return get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
}
