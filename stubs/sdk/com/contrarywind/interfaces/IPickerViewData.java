// Stand-in for PickerView's item interface (com.contrarywind.interfaces.IPickerViewData): the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
