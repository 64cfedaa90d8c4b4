package app.compat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The inflater of the view's context, e.g. for a list item inflated into its parent. */
fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** Hides the soft keyboard from the fragment's window, if it has a view. */
fun Fragment.hideKeyboard() {
    val view = view ?: activity?.currentFocus ?: return
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Shows the soft keyboard for this (focused) view. */
fun View.showSoftInput() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Sets the start drawable (0 removes it) and keeps the other three. */
fun TextView.setDrawableStart(@DrawableRes id: Int) {
    val d = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableOf(id), d[1], d[2], d[3])
}

/** Sets the top drawable (0 removes it) and keeps the other three. */
fun TextView.setDrawableTop(@DrawableRes id: Int) {
    val d = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], drawableOf(id), d[2], d[3])
}

/** Sets the end drawable (0 removes it) and keeps the other three. */
fun TextView.setDrawableEnd(@DrawableRes id: Int) {
    val d = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], drawableOf(id), d[3])
}

private fun TextView.drawableOf(id: Int) = if (id == 0) null else ContextCompat.getDrawable(context, id)
