/*
 * Callbacks from the two garbage lists to the hosting screen.
 */
package app.clean.ui;

public interface GarbageClickListener {
    void onItemClick(int position);

    void onChildSelected(int position);

    void onToggleAll(int position);
}
