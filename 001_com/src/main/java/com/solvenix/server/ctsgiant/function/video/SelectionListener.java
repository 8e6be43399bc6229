/*
 * Callback through which a list cell asks its owner to toggle an item.
 */
package com.solvenix.server.ctsgiant.function.video;

public interface SelectionListener<T> {
    void onToggle(T item);
}
