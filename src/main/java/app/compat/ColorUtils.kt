package app.compat

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of a resource id, for the context's theme. */
@ColorInt
fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The colour of a resource id, read through the view's context. */
@ColorInt
fun View.getViewColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
