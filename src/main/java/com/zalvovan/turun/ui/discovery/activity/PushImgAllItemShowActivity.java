/*
 * Shows each picture path in a ViewPager page, with a title such as "2/5". The incoming path list
 * is copied and the ListSendBean is kept. delete removes the current path from the copy and the
 * first bean with the same path, then either rebuilds the pages or leaves once nothing is left.
 * Every exit goes through back: the back button, the back key and deleting the last picture. back
 * returns RESULT_OK with both lists, so the caller gets the current state even when nothing
 * changed.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.ListSendBean;
import com.zalvovan.turun.bean.SendTPBean;
import com.zalvovan.turun.utils.AppUtils;

import java.util.ArrayList;

/**
 * Shows the pictures of a post being written one by one, from extra "num", and lets one be taken
 * out. Leaving returns the remaining pictures as "show" {"showList"} and "hideList".
 */
public class PushImgAllItemShowActivity extends BaseActivity {
    private ViewPager vp;
    private TextView title;
    /**
     * This is a copy, so removing a path does not change the list held in the incoming Bundle.
     */
    private ArrayList<String> list;
    /**
     * Can be null if the caller sends no "hideList". delete then only changes the path list, and
     * back returns null for it.
     */
    private ListSendBean lsb;
    private PagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushimgallitemshow;
    }

    @Override
    public void initView() {
        View topview = findViewById(R.id.topview);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        // The spacer takes the height of the status bar, so the content starts below it behind the
        // translucent bar.
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();

        Intent intent = getIntent();
        // The caller must send the "show" bundle with "showList". If the bundle or the list is
        // missing, this line throws NullPointerException.
        list = new ArrayList<>(intent.getBundleExtra("show").getStringArrayList("showList"));
        lsb = (ListSendBean) intent.getSerializableExtra("hideList");
        // If "num" is missing, the pager opens at the first picture. An index outside the list is
        // limited to the first or last page.
        int num = intent.getIntExtra("num", 0);

        vp = findViewById(R.id.itemshow_vp);
        title = findViewById(R.id.itemshow_title);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView img = new ImageView(PushImgAllItemShowActivity.this);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each picture is loaded only when its page is created. ViewPager keeps just the
                // pages near the current one.
                Glide.with(PushImgAllItemShowActivity.this).load(list.get(position)).into(img);
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return img;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Pages are rebuilt after a removal so they follow the list again.
                return POSITION_NONE;
            }
        };
        vp.setAdapter(pagerAdapter);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Passing false jumps to the page without scrolling. showTitle is also called right after,
        // so the title is correct even if no page change is reported for this first page.
        vp.setCurrentItem(num, false);
        showTitle();

        findViewById(R.id.itemshow_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.itemshow_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    private void showTitle() {
        // Adds one to the zero-based index, so the third of five pictures shows "3/5".
        title.setText((vp.getCurrentItem() + 1) + "/" + list.size());
    }

    /**
     * Takes the shown picture out of both lists. Removing the last one leaves the screen.
     */
    private void delete() {
        // The path that was removed is used below to find the matching bean.
        String path = list.remove(vp.getCurrentItem());
        if (lsb != null && lsb.getList() != null) {
            for (int i = 0; i < lsb.getList().size(); i++) {
                SendTPBean bean = lsb.getList().get(i);
                // Only the first bean with this path is removed. If the same path appears twice,
                // one copy stays.
                if (bean.getPath().equals(path)) {
                    lsb.getList().remove(i);
                    break;
                }
            }
        }
        // When the last picture is deleted, the screen leaves before the pager is rebuilt, so an
        // empty pager is never shown.
        if (list.size() == 0) {
            back();
            return;
        }
        // ViewPager keeps the current index but limits it to the new count. Deleting picture 2 of
        // 5 shows the picture that was third, titled "2/4". Deleting picture 5 of 5 moves to
        // "4/4".
        pagerAdapter.notifyDataSetChanged();
        showTitle();
    }

    private void back() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("showList", list);
        intent.putExtra("show", bundle);
        intent.putExtra("hideList", lsb);
        // The result is RESULT_OK on every exit, so the caller always replaces its lists with
        // these.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it also returns the lists instead of cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
