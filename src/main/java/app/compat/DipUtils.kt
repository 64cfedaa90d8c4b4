package app.compat

import android.content.Context
import android.view.View

/** dp to px, rounded to the nearest pixel. */
fun Context.dipIntToPx(dip: Int): Int = (dip * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("viewDipIntToPx")
fun View.dipIntToPx(dip: Int): Int = context.dipIntToPx(dip)
