package app.compat

/** Removes and returns the element at [index], or returns null when the index is out of range. */
fun <T> MutableList<T>.removeAtOrNull(index: Int): T? =
    if (index in indices) removeAt(index) else null

/** Replaces the element at [index] and returns the old one, or returns null when out of range. */
fun <T> MutableList<T>.setOrNull(index: Int, element: T): T? =
    if (index in indices) set(index, element) else null
