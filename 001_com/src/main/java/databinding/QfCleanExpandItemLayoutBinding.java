/*
 * Holds the views of an expandable clean list row: an icon, a name text, a size text and a check
 * mark. All are final and set once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class QfCleanExpandItemLayoutBinding extends BaseBinding {
    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView checkView;

    // The same views again, under the names the older clean.ui classes use.
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView checkIcon;

    /**
     * Takes only four views. The extra fields are filled from the same arguments, so no further
     * lookup is needed.
     */
    protected QfCleanExpandItemLayoutBinding(Object component, View root, int localFieldCount, ImageView appIcon, TextView nameText, TextView sizeText, ImageView checkView) {
        super(component, root, localFieldCount);
        this.appIcon = appIcon;
        this.iconImage = appIcon;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.checkView = checkView;
        this.checkIcon = checkView;
    }
}
