/*
 * Stand-in for the Scrollable library's delegate: asks whether the inner scrolling content can
 * still scroll in a direction (negative up, positive down).
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
