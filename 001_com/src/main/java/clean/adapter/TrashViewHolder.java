package clean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Looks up each row view once per inflated row, so binding does no repeated findViewById.
 */
public class TrashViewHolder extends RecyclerView.ViewHolder {
    /**
     * Same view as the inherited itemView.
     */
    public View itemView;
    public ImageView checkIcon;
    public ImageView typeIcon;
    public TextView sizeText;

    public TextView titleText;


    public TrashViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.typeIcon = itemView.findViewById(2114453601);
        this.checkIcon = itemView.findViewById(2114453594);
        this.titleText = itemView.findViewById(2114453885);
        this.sizeText = itemView.findViewById(2114453877);

    }


}
