/*
 * Hosts three course pages in a ViewPager with a sliding tab strip. initView builds matching title
 * and fragment lists, passes them to ViewMaterialFragmentPagerAdapter, links the tab strip, and
 * sends one route-map request whose result is ignored. Titles and pages are paired by index, so
 * both lists must keep the same length and order.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.ui.course.fragment.NewLeagueClassFragment;
import com.zalvovan.turun.ui.course.fragment.PrivateEducationFragment;
import com.zalvovan.turun.ui.course.fragment.TrainingFragment;
import com.zalvovan.turun.ui.main.contract.MainCourseContract;
import com.zalvovan.turun.ui.main.presenter.MainCoursePresenter;

import java.util.ArrayList;
import java.util.List;

public class MainCourseFragment extends BaseMvpFragment<MainCoursePresenter> implements MainCourseContract.View {

    private static final String TAG = "MainCourseFragment";

    @Bind(R.id.course_vp)
    ViewPager course_vp;

    @Bind(R.id.tl_1)
    SlidingScaleTabLayout tl1;
    private ViewMaterialFragmentPagerAdapter adapter;

    private List<Fragment> items = new ArrayList<>(); // 页面集合
    private List<String> titleList = new ArrayList<>(); // 标题集合


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new MainCoursePresenter();
        mPresenter.attachView(this);
        // Both lists are cleared first, so running initView again for a rebuilt view does not
        // double the tabs.
        titleList.clear();
        titleList.add("团课");
        titleList.add("私教");
        titleList.add("训练营");

        getRouteMaps();

        items.clear();
        // Page order 0, 1, 2 matches the title order above, because getPageTitle reads titleList
        // at the same index.
        items.add(NewLeagueClassFragment.getInstance(0,"0"));
        items.add(PrivateEducationFragment.getInstance(1,"1",0));
        items.add(TrainingFragment.getInstance(2,"2"));

        adapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), items);
        course_vp.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // recreate them.
        course_vp.setOffscreenPageLimit(items.size());

        // The tab strip is linked after setAdapter, because it reads the pages and titles from the
        // pager's adapter.
        tl1.setViewPager(course_vp );
    }

    private void getRouteMaps() {
        // Both callbacks are empty, so the response and any failure message are dropped.
        mPresenter.getRouteMaps("132993770", new RequestListener() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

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

    /**
     * Serves pages from the shared items list by index and titles from the outer titleList.
     */
    class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        private FragmentTransaction mCurTransaction;
        private List<Fragment> mFragmentArrayList;

        public ViewMaterialFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragmentManager = fm;
            this.mFragmentArrayList = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentArrayList.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A View object returns its Integer tag, or 0 when it has no tag. Any other object,
            // such as the Fragments this adapter returns, gets super's POSITION_UNCHANGED, so
            // notifyDataSetChanged keeps the existing pages.
            if(object instanceof  View){
                View view = (View) object;
                if (view == null || view.getTag() == null){
                    return 0;
                }else {
                    return (int) view.getTag();
                }
            }else {

                return super.getItemPosition(object);
            }
        }
        @Override
        public int getCount() {
            return mFragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);

        }

        /**
         * Removes every page fragment the manager holds under this pager's tags and commits at
         * once. Allowing state loss lets it run even after state is saved, and the transaction is
         * reset to null so the next call starts a new one.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < mFragmentArrayList.size(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
        /**
         * Builds the same tag format FragmentPagerAdapter gives its pages, and getItemId defaults
         * to the position, so findFragmentByTag finds the pages it added.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
    }
}
