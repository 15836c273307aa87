// Stand-in for com.hitomi.tilibrary (Transferee), which no package registry serves.
// What the viewer shows: the source images, the thumbnails they were opened from, and the
// image to open on.
package com.hitomi.tilibrary.transfer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransferConfig {

    final List<String> sourceImageList;
    final List<String> thumbnailImageList;
    private final RecyclerView recyclerView;
    private final int imageViewId;
    private final ImageView imageView;
    int nowThumbnailIndex;

    private TransferConfig(Builder builder, RecyclerView recyclerView, int imageViewId, ImageView imageView) {
        this.sourceImageList = builder.sourceImageList;
        this.thumbnailImageList = builder.thumbnailImageList;
        this.recyclerView = recyclerView;
        this.imageViewId = imageViewId;
        this.imageView = imageView;
    }

    public static Builder build() {
        return new Builder();
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    /**
     * The thumbnail ImageView of image index on screen, or null when it is not laid out.
     */
    ImageView thumbnailView(int index) {
        if (imageView != null) {
            return index == 0 ? imageView : null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View item = layoutManager == null ? null : layoutManager.findViewByPosition(index);
        if (item == null) {
            return null;
        }
        View thumbnail = item.getId() == imageViewId ? item : item.findViewById(imageViewId);
        return thumbnail instanceof ImageView ? (ImageView) thumbnail : null;
    }

    public static class Builder {

        private List<String> sourceImageList = new ArrayList<>();
        private List<String> thumbnailImageList = new ArrayList<>();

        public Builder setSourceImageList(List<String> sourceImageList) {
            this.sourceImageList = sourceImageList;
            return this;
        }

        /**
         * Images opened from the grid in recyclerView; item i's view imageViewId shows image i.
         */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageViewId) {
            return new TransferConfig(this, recyclerView, imageViewId, null);
        }

        /**
         * A single image opened from imageView.
         */
        public TransferConfig bindImageView(ImageView imageView, String thumbnailUrl, String sourceUrl) {
            sourceImageList = Collections.singletonList(sourceUrl);
            thumbnailImageList = Collections.singletonList(thumbnailUrl);
            return new TransferConfig(this, null, 0, imageView);
        }
    }
}
