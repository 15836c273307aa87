package com.zalvovan.turun.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalvovan.turun.R;

import java.util.Arrays;

/**
 * Full-screen image viewer (Transferee) for the image grids of the feed.
 */
public class BrowesImageUtils {
    public static BrowesImageUtils imageUtils;

    private final Transferee transferee;
    private final Context context;
    private DisplayImageOptions options;

    public BrowesImageUtils(Context context) {
        this.context = context;
        transferee = Transferee.getDefault(context);
    }

    public static BrowesImageUtils getImageUtils(Context context) {
        if (imageUtils == null || imageUtils.context != context) {
            imageUtils = new BrowesImageUtils(context);
        }
        return imageUtils;
    }

    public Transferee getTransferee() {
        return transferee;
    }

    /**
     * The viewer's config for a grid: the urls in order, mapped onto the item views with the given
     * id inside the RecyclerView.
     */
    public TransferConfig setRecycleViewTestTransferee(RecyclerView recyclerView, int imageViewId, String[] urls) {
        return TransferConfig.build()
                .setSourceImageList(Arrays.asList(urls))
                .bindRecyclerView(recyclerView, imageViewId);
    }

    /**
     * Universal-Image-Loader options for the grid thumbnails.
     */
    public DisplayImageOptions getOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.placeholder_icon)
                    .showImageForEmptyUri(R.drawable.placeholder_icon)
                    .showImageOnFail(R.drawable.placeholder_icon)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;
    }
}
