/*
 * Callback pair for list items: an action at a position, and a selection.
 */
package com.solvenix.server.ctsgiant.function.phonefilemanagement;

public interface OnItemActionListener<T> {
    void onItemAction(T item, int position);

    void onItemSelected(T item);
}
