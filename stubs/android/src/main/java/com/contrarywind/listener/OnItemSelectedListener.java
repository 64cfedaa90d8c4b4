package com.contrarywind.listener;

/**
 * Stand-in for the wheelview library (package com.contrarywind), which is not served here.
 *
 * Told the index a wheel settled on after the user moved it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
