package com.contrarywind.interfaces;

/**
 * Stand-in for the wheelview library (package com.contrarywind), which is not served here.
 *
 * An item that supplies its own text for a wheel; other items are shown with toString().
 */
public interface IPickerViewData {
    String getPickerViewText();
}
