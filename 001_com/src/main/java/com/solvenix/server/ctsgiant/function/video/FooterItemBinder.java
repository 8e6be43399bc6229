/*
 * Renders the footer entry that the video grid appends after its videos. Each footer holder
 * inflates one fixed layout, and binding does nothing because the footer carries no data.
 */
package com.solvenix.server.ctsgiant.function.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvenix.server.ctsgiant.R;
import com.drakeet.multitype.ItemViewBinder;

public class FooterItemBinder extends ItemViewBinder<FooterItem, FooterItemBinder.FooterViewHolder> {
    @Override
    @NonNull
    public FooterViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qf_videoclean_list_bottom, null));
    }

    /**
     * Left empty because the footer view is the same for every bind.
     */
    @Override
    public void onBindViewHolder(@NonNull FooterViewHolder footerViewHolder, FooterItem footerItem) {
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
