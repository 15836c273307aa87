// Stand-in for com.youth.banner (Banner 1.x), which no package registry serves.
// Only the members this project calls: a ViewPager of images shown through the image loader,
// with circle indicators and an automatic flip.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    /**
     * Flipping never pauses for touch; the library stops auto play while the banner is touched and
     * restarts it on release.
     */
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // From the last page this goes back to page 0 with a backward scroll; the library
                // loops forward without end by adding copies of the pages at both ends.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        // Attributes go only to FrameLayout; the library also reads delay, auto play and indicator
        // sizes from them.
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicators, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    /**
     * Builds one page per image through the image loader, then starts flipping when auto play is on.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        handler.removeCallbacks(flip);
        pages.clear();
        for (Object path : images) {
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), path, page);
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicators();
        if (autoPlay) {
            handler.postDelayed(flip, delayTime);
        }
        return this;
    }

    private void buildIndicators() {
        indicators.removeAllViews();
        LayoutParams lp = (LayoutParams) indicators.getLayoutParams();
        // Any gravity but CENTER puts the dots at the start edge, including the library's right
        // alignment.
        lp.gravity = Gravity.BOTTOM | (indicatorGravity == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        indicators.setLayoutParams(lp);
        // Only the circle style shows indicators; the library's number and title styles get none
        // here.
        indicators.setVisibility(bannerStyle == BannerConfig.CIRCLE_INDICATOR && pages.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            indicators.addView(dot, dotLp);
        }
        markIndicator(viewPager.getCurrentItem());
    }

    private void markIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((GradientDrawable) indicators.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(flip);
        if (autoPlay && !pages.isEmpty()) {
            handler.postDelayed(flip, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
