/*
 * Caches the four child views of a trash row so binding needs no view lookups.
 */
package clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.solvenix.server.ctsgiant.R;

public class TrashViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public ImageView checkIcon;
    public ImageView typeIcon;
    public TextView sizeText;

    public TextView titleText;


    /**
     * Views are found once per inflated row. itemView is also stored in its own field and is the
     * same view passed to super.
     */
    public TrashViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.typeIcon = itemView.findViewById(R.id.iv_battery_icon);
        this.checkIcon = itemView.findViewById(R.id.img_hand);
        this.titleText = itemView.findViewById(R.id.tv_finish);
        this.sizeText = itemView.findViewById(R.id.tv_expand_title);

    }


}
