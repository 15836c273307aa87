package com.zalvovan.turun.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;
import com.zalvovan.turun.R;

/**
 * Banner image loader; the path is a URL or a drawable id.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path)
                .placeholder(R.drawable.main_store_bannerdef)
                .error(R.drawable.main_store_bannerdef)
                .into(imageView);
    }
}
