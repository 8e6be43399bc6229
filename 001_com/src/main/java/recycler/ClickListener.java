/*
 * A callback that receives the item shown in a tapped list row.
 */
package recycler;

/**
 * Told when a list row is tapped, with the item that row shows.
 */
public interface ClickListener<T> {
    void onClick(T data);
}
