/*
 * Binds each video entry to a grid cell with a rounded thumbnail and a check icon. Glide loads the
 * thumbnail from the entry's file path, center-crops it and rounds it with an 8 dp radius
 * converted to pixels. Tapping the cell hands the entry to the selection listener, which flips its
 * checked flag, and then redraws the icon from the new value.
 */
package com.solvenix.server.ctsgiant.function.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.VideoFileInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvenix.server.ctsgiant.R;
import com.drakeet.multitype.ItemViewBinder;
import com.lbe.matrix.SystemInfo;

import java.io.File;

public class ShortVideoItemBinder extends ItemViewBinder<VideoFileInfo, ShortVideoItemBinder.VideoItemViewHolder> {
    public Context context;
    /**
     * Receives every tap and must change the item's checked state, since the icon is redrawn only
     * from that state.
     */
    public SelectionListener<VideoFileInfo> listener;

    public ShortVideoItemBinder(Context context, SelectionListener<VideoFileInfo> selectionListener) {
        this.context = context;
        this.listener = selectionListener;
    }

    public final void setCheckIcon(ImageView imageView, boolean checked) {
        if (checked) {
            imageView.setImageResource(R.drawable.qf_ic_videoclean_selected);
        } else {
            imageView.setImageResource(R.drawable.qf_ic_videoclean_unselect);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoItemViewHolder videoItemViewHolder, final VideoFileInfo videoFileInfo) {
        setCheckIcon(videoItemViewHolder.checkIcon, videoFileInfo.isChecked());
        // Each bind sets a new click listener that replaces the old one, so a recycled cell
        // toggles the item it currently shows.
        Glide.with(videoItemViewHolder.thumbnail).load(new File(videoFileInfo.getUrl())).apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(SystemInfo.dpToPx(this.context, 8)))).into(videoItemViewHolder.thumbnail);
        videoItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles first so that the icon update below reads the new value.
                ShortVideoItemBinder.this.listener.onToggle(videoFileInfo);
                ShortVideoItemBinder.this.setCheckIcon(videoItemViewHolder.checkIcon, videoFileInfo.isChecked());
            }
        });
    }

    @Override
    @NonNull
    public VideoItemViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new VideoItemViewHolder(layoutInflater.inflate(R.layout.qf_videoshort_item_layout, null));
    }

    /**
     * Looks up the thumbnail and check icon once per cell, so binds do not repeat findViewById.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView checkIcon;

        public VideoItemViewHolder(@NonNull View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.iv_videoshortqf_icon);
            this.checkIcon = view.findViewById(R.id.iv_videoshortqf_choose);
        }
    }
}
