/*
 * Renders one selectable video row in a multitype RecyclerView list. The holder finds the
 * thumbnail and check-icon views once, and each bind draws the icon from the item's checked flag
 * and loads a rounded thumbnail from a local file with Glide. Selection changes go through the
 * injected SelectionListener, and the binder only redraws the icon afterwards.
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

/**
 * Binds a VideoFileInfo row. A click goes to the callback first, and the check icon is then redrawn
 * from the item's selected flag.
 */
public class VideoItemBinder extends ItemViewBinder<VideoFileInfo, VideoItemBinder.VideoViewHolder> {
    /**
     * The binder never sets the item's checked flag itself, so the icon shows only what this
     * listener leaves on the item.
     */
    public SelectionListener<VideoFileInfo> callback;
    /**
     * Used here only to turn the corner radius from dp into pixels.
     */
    public Context context;

    public VideoItemBinder(Context context, SelectionListener<VideoFileInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new VideoViewHolder(layoutInflater.inflate(R.layout.qf_videoshort_item_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder videoViewHolder, VideoFileInfo videoItem) {
        // Holders are recycled, so the icon is reset on every bind; without this a reused row
        // would keep the previous item's state.
        updateCheckIcon(videoViewHolder.checkIcon, videoItem.isChecked());
        // Thumbnail loads from the item's file path, with rounded corners sized by
        // SystemInfo.dpToPx(context, 8).
        Glide.with(videoViewHolder.thumbnail)
                .load(new File(videoItem.getUrl()))
                .apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(SystemInfo.dpToPx(context, 8))))
                .into(videoViewHolder.thumbnail);
        // The listener is replaced on each bind and captures the current item, so a recycled row
        // toggles the item it now shows.
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onToggle(videoItem);
                // The flag is read again after the callback, because the callback is what may have
                // changed it.
                updateCheckIcon(videoViewHolder.checkIcon, videoItem.isChecked());
            }
        });
    }

    public final void updateCheckIcon(ImageView checkIcon, boolean checked) {
        if (checked) {
            checkIcon.setImageResource(R.drawable.qf_ic_videoclean_selected);
        } else {
            checkIcon.setImageResource(R.drawable.qf_ic_videoclean_unselect);
        }
    }

    /**
     * Looks up both image views once per inflated row, so later binds do not search the view tree
     * again.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView checkIcon;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_videoshortqf_icon);
            checkIcon = itemView.findViewById(R.id.iv_videoshortqf_choose);
        }
    }
}
