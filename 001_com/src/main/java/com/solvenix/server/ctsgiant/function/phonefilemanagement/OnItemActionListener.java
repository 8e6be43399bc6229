package com.solvenix.server.ctsgiant.function.phonefilemanagement;

/**
 * onItemAction takes the item and an int; onItemSelected takes only the item.
 */
public interface OnItemActionListener<T> {
    void onItemAction(T t, int i);

    void onItemSelected(T t);
}
