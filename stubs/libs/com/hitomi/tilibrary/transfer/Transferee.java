// Stand-in for com.hitomi.tilibrary (Transferee), which no package registry serves.
// Shows the configured images full screen in a Dialog with a ViewPager of ImageViews loaded
// with Glide; a tap closes it.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class Transferee {

    private final Context context;
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        // Opens without a transition; the library animates the image out of its thumbnail and back
        // on close.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final TransferConfig shown = config;
        // No page index or loading progress is shown, though the library can show both.
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.sourceImageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                RequestBuilder<Drawable> request = Glide.with(context).load(shown.sourceImageList.get(position));
                // The thumbnail already on screen stands in until the full image arrives.
                ImageView thumbnail = shown.thumbnailView(position);
                Drawable.ConstantState state = thumbnail == null || thumbnail.getDrawable() == null
                        ? null : thumbnail.getDrawable().getConstantState();
                if (state != null) {
                    request = request.placeholder(state.newDrawable());
                }
                if (position < shown.thumbnailImageList.size()) {
                    request = request.thumbnail(Glide.with(context).load(shown.thumbnailImageList.get(position)));
                }
                request.into(image);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(shown.nowThumbnailIndex);
        dialog.setContentView(pager);
        dialog.show();
    }
}
