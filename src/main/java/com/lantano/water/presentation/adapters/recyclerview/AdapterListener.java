package com.lantano.water.presentation.adapters.recyclerview;

/**
 * The listener interface.
 */
public interface AdapterListener {

    /**
     * Event triggered when an item has been clicked.
     *
     * @param itemPosition The clicked item position.
     * @param action       When the mouse clicks on different areas of an item (ViewGroup), this field is used to identify the area through the layout @ID.
     */
    void onListItemClick(int itemPosition, int action);
}
