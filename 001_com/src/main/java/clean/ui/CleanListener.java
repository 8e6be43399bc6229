/*
 * Callbacks that the garbage adapters send to their host, each with an adapter position.
 */
package clean.ui;

public interface CleanListener {
    void onChildToggled(int position);

    void onGroupSelected(int position);

    void onGroupClean(int position);
}
