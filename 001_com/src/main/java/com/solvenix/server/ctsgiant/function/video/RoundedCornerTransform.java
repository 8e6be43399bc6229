/*
 * Glide bitmap transformation that center-crops an image to the requested output size and then
 * rounds its corners with the given radius, drawing bitmaps from Glide's pool.
 */
package com.solvenix.server.ctsgiant.function.video;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels; the item binder passes 8 dp after converting it to pixels.
     */
    public int radius;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    public RoundedCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight), this.radius);
    }
}
