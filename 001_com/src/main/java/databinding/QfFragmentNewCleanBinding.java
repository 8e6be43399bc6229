/*
 * Exposes eight views of one layout under two names each: two lists, a back icon, a clean button,
 * a status text, two container layouts and a title. The constructor stores every incoming view in
 * a pair of final fields, so both names always point to the same object, and a change made through
 * one name shows through the other.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QfFragmentNewCleanBinding extends BaseBinding {
    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final RecyclerView childList;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView cleanButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final LinearLayout scanningLayout;

    @NonNull
    public final TextView categoryTitle;

    // The same views again, under the names the older clean.ui classes use.
    @NonNull
    public final RecyclerView rvGroups;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView btnClean;

    @NonNull
    public final TextView tvScanText;

    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final LinearLayout layoutScanning;

    @NonNull
    public final TextView tvType;

    /**
     * The parameters are positional, and several share a type: two RecyclerViews, two
     * LinearLayouts and three TextViews. A subclass that passes them out of order still compiles
     * but binds the wrong view under both names.
     */
    protected QfFragmentNewCleanBinding(Object component, View root, int localFieldCount, RecyclerView groupList, RecyclerView childList, ImageView backButton, TextView cleanButton, TextView statusText, LinearLayout detailLayout, LinearLayout scanningLayout, TextView categoryTitle) {
        super(component, root, localFieldCount);
        this.groupList = groupList;
        // Each alias is assigned right after its primary field, from the same parameter. A new
        // view needs both of its fields set here, because a final field left unassigned will not
        // compile.
        this.rvGroups = groupList;
        this.childList = childList;
        this.rvItems = childList;
        this.backButton = backButton;
        this.ivBack = backButton;
        this.cleanButton = cleanButton;
        this.btnClean = cleanButton;
        this.statusText = statusText;
        this.tvScanText = statusText;
        this.detailLayout = detailLayout;
        this.layoutResult = detailLayout;
        this.scanningLayout = scanningLayout;
        this.layoutScanning = scanningLayout;
        this.categoryTitle = categoryTitle;
        this.tvType = categoryTitle;
    }
}
