/*
 * Shows a course details screen with a banner on top and three tabbed pages, each a
 * CourseDetailsFragment, driven by a ViewPager and a SlidingScaleTabLayout. initView sizes the
 * status-bar spacer, attaches the presenter, stores "course" under the "payact" preference key and
 * then builds the pages in init. The payment result callbacks show short toasts. A successful
 * payment, or an incoming event with tab code 23, broadcasts an event with code 22. The inner
 * adapter keeps a reference to the activity's fragment list, and it can remove the fragments it
 * attached from the FragmentManager before a new adapter replaces it.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.ui.course.contract.CourseDetailsContract;
import com.zalvovan.turun.ui.course.fragment.CourseDetailsFragment;
import com.zalvovan.turun.ui.course.presenter.CourseDetailsPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.GlideImageLoader;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class NewCourseDetailsActivity extends BaseMvpActivity<CourseDetailsPresenter> implements CourseDetailsContract.View, OnRefreshListener, IAliPayResultListener {

    @Bind(R.id.course_details_banner)
    Banner banner;
    @Bind(R.id.tl_1)
    SlidingScaleTabLayout tl1;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.topview)
    View topview;
    /**
     * Tab titles by position; getPageTitle indexes this list with adapter positions, so it must
     * have the same size and order as mFragments.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Null until the first init call; kept so that a later init can remove the fragments the
     * previous adapter attached.
     */
    private ViewMaterialFragmentPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcourse;
    }

    @Override
    public void initView() {
        EventBusUtil.register(this);
        // The cast requires the spacer's parent in activity_newcourse to be a RelativeLayout,
        // otherwise a ClassCastException is thrown; the spacer is then given the status bar's
        // height.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        linearParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(linearParams);
        // mPresenter is assigned here, so it is null until initView runs.
        mPresenter = new CourseDetailsPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        // Each setup of this screen overwrites any earlier value stored under this key.
        SPUtils.getInstance().setString("payact","course");
        init();
    }

    /**
     * Rebuilds the titles, the fragments and the adapter from scratch so it can be called again;
     * clearing both lists first keeps each at three entries instead of appending duplicates.
     */
    private void init() {
        titleList.clear();
        mFragments.clear();
        titleList.add("团课");
        titleList.add("介绍");
        titleList.add("约课规则");

        // Each page gets its index both as an int and as a string, e.g. the second page gets (1,
        // "1").
        mFragments.add(CourseDetailsFragment.getInstance(0, "0"));
        mFragments.add(CourseDetailsFragment.getInstance(1, "1"));
        mFragments.add(CourseDetailsFragment.getInstance(2, "2"));
        // On a repeat call the old fragments are removed first; otherwise FragmentPagerAdapter
        // would find them again by their tags and reuse them instead of the new instances.
        if(mAdapter!=null){
            mAdapter.clear(vp);
        }
        mAdapter = new ViewMaterialFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        // The limit equals the tab count (3), so once created, none of the three pages is
        // destroyed when the user scrolls away from it.
        vp.setOffscreenPageLimit(titleList.size());
        // Must come after setAdapter, because the tab layout builds its tabs from the adapter's
        // page count and titles.
        tl1.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The contract's loading callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        int userId = SPUtils.getInstance().getInt("userId", 0);
        if (userId != 0) {
            String token = userId + "";
        }
    }

    /**
     * Shows "payment succeeded" and broadcasts the same code-22 event that recEvent sends in reply
     * to code 23.
     */
    @Override
    public void onPaySuccess() {
        T.showShort(this, "支付成功");
        EventBusUtil.sendEvent(new Event(22, "", -1
        ));
    }

    @Override
    public void onPaying() {

    }

    /**
     * Failure, cancellation and connection errors only show a toast; unlike success, none of them
     * broadcasts an event.
     */
    @Override
    public void onPayFail() {
        T.showShort(this, "支付失败");
    }

    @Override
    public void onPayCancle() {
        T.showShort(this, "中途取消");
    }

    @Override
    public void onPayConnectError() {
        T.showShort(this, "网络错误");
    }

    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        if (event.getTabCode() == 23) {
            EventBusUtil.sendEvent(new Event(22, "", -1
            ));
        }
    }
    /**
     * Builds the banner's image list from a comma-separated string, or uses a bundled default
     * drawable when the string is null or empty; e.g. "a.jpg,b.jpg" gives two images and "a.jpg"
     * gives one, auto-played every 2000 ms.
     */
    private void initBanner(String imgArr){
        //初始化轮播图
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.setDelayTime(2000);
        if(imgArr==null||imgArr.equals("")){
            List<Integer> store_banner_imglist = new ArrayList<>();
            store_banner_imglist.add(R.drawable.main_store_bannerdef);
            banner.setImages(store_banner_imglist);
        }else{
            List<String> store_banner_imglist = new ArrayList<>();
            String[] result;
            // String.split drops trailing empty strings, so "a,b," yields two entries, while
            // "a,,b" keeps an empty middle entry.
            if (imgArr.contains(",")) {
                result = imgArr.split(",");
                for (int i = 0; i < result.length; i++) {
                    store_banner_imglist.add(result[i]);
                }
            } else {
                store_banner_imglist.add(imgArr);
            }
            banner.setImages(store_banner_imglist);
        }
        // start is called last, after the image loader, style and images are set.
        banner.start();
    }


    /**
     * Pager adapter over a fixed fragment list, with a clear method that removes the fragments it
     * attached by rebuilding the tags FragmentPagerAdapter gives them.
     */
    class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {
        // 使用FragmentTransaction来控制删除
        private FragmentTransaction mCurTransaction;
        /**
         * This is the caller's list itself, so getItem and getCount see any later change made to
         * mFragments.
         */
        private List<Fragment> mFragmentArrayList;
        private FragmentManager mFragmentManager;

        public ViewMaterialFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragmentManager = fm;
            this.mFragmentArrayList = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentArrayList.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if(object instanceof View){
                View view = (View) object;
                return (Integer)view.getTag();
            }
            return (int)object;
        }

        @Override
        public int getCount() {
            return mFragmentArrayList.size();
        }

        /**
         * Reads the outer titleList, which must be at least as long as the fragment list.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container,position);
        }

        /**
         * Removes every fragment whose tag matches one of this adapter's positions in the given
         * container, skipping positions that have no fragment, and commits at once so the removal
         * is finished before a new adapter adds fragments under the same tags.
         */
        public void clear(ViewGroup container){
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for(int i=0;i<mFragmentArrayList.size();i++){
                // By default getItemId returns the position, so the tags become e.g.
                // "android:switcher:<pager id>:0".
                long itemId = getItemId(i);
                // 根据ViewPager的ID和position生成tag
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if(fragment!=null){
                    mCurTransaction.remove(fragment);
                }
            }
            // Runs synchronously and does not throw if the activity's state has already been
            // saved; the trade-off is that the removal can be lost on restore.
            mCurTransaction.commitNowAllowingStateLoss();
        }

        /**
         * Must match the tag format FragmentPagerAdapter uses for the fragments it adds, otherwise
         * findFragmentByTag finds nothing to remove.
         */
        private String makeFragmentName(int viewId, long id){
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
