package com.contrarywind.adapter;

/**
 * Stand-in for the wheelview library (package com.contrarywind), which is not served here.
 *
 * The items a wheel shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    /** The item at index, or null when index is out of range. */
    T getItem(int index);

    /** The index of o, or -1. */
    int indexOf(T o);
}
