package com.zalvovan.turun.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

public class ImageLoader {

    /**
     * Loads url into the view; placeholderRes shows while loading and when it fails. The listener
     * may be null.
     */
    public static void loadUrlToImage(Context context, String url, ImageView imageView, int placeholderRes, RequestListener<Drawable> listener) {
        Glide.with(context).load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .listener(listener)
                .into(imageView);
    }
}
