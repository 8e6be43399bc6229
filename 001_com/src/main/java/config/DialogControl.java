/*
 * A single callback that is asked for each dialog name and answers whether that dialog may appear.
 */
package config;

/**
 * Decides whether the SDK host may show its own dialogs. AppConfig may give none.
 */
public interface DialogControl {
    boolean canShowDialog(String name);
}
