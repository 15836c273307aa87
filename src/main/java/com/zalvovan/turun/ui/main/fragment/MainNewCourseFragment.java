/*
 * Shows a three-page course screen: a ViewPager of child fragments with a sliding tab strip tied
 * to it. initView attaches the presenter, fills the page and title lists in matching order, and
 * wires an adapter over them into the pager, then the pager into the tab layout. The adapter also
 * offers clear, which removes the pager's fragments from the child fragment manager by their pager
 * tags.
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

public class MainNewCourseFragment extends BaseMvpFragment<MainCoursePresenter> implements MainCourseContract.View {

    private static final String TAG = "MainCourseFragment";
    @Bind(R.id.course_vp)
    ViewPager course_vp;
    @Bind(R.id.tl_1)
    SlidingScaleTabLayout tl1;

    /**
     * Pages and titles pair up by index: entry i of items is shown under entry i of titleList, so
     * both lists must grow together.
     */
    private List<Fragment> items = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private ViewMaterialFragmentPagerAdapter adapter;

    @Override
    protected void initView(View view) {
        // The presenter must exist and be attached before getRouteMaps, which calls through
        // mPresenter.
        mPresenter = new MainCoursePresenter();
        ((MainCoursePresenter) mPresenter).attachView(this);
        titleList.add("团课");
        titleList.add("私教");
        titleList.add("训练营");

        getRouteMaps();

        items.add(NewLeagueClassFragment.getInstance(0, "0"));
        items.add(PrivateEducationFragment.getInstance(1, "1", 1));
        items.add(TrainingFragment.getInstance(2, "2"));
        adapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), items);
        course_vp.setAdapter(adapter);
        // A limit of 3 with three pages puts every page within range of the current one, so all
        // are created up front and none is destroyed while swiping.
        course_vp.setOffscreenPageLimit(items.size());
        // The adapter is set first so the tab layout finds the pager's pages when it is attached.
        tl1.setViewPager(course_vp);
    }

    private void getRouteMaps() {
        mPresenter.getRouteMaps("132993770", new RequestListener() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold course_vp and tl_1, which the binder requires.
        return R.layout.fragment_course;
    }

    class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentTransaction mCurTransaction;
        private List<Fragment> mFragmentArrayList;
        private FragmentManager mFragmentManager;

        public ViewMaterialFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentManager = fm;
            mFragmentArrayList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentArrayList.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A View yields its tag unboxed as the position, or 0 when it has no tag; any other
            // object is cast directly, so it must be an Integer.
            if (object instanceof View) {
                View view = (View) object;
                if (view == null || view.getTag() == null)
                    return 0;
                return (int) view.getTag();
            } else {
                return (int) object;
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
         * Removes every page fragment this adapter placed in the given container in one
         * transaction, committed at once even after state is saved; the transaction is only
         * created when none is held yet.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < mFragmentArrayList.size(); i++) {
                // The inherited item ID is the page position, so in a container with ID 7 the
                // second page is looked up as "android:switcher:7:1".
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            mCurTransaction.commitNowAllowingStateLoss();
        }

        /**
         * Matches the tag format FragmentPagerAdapter gives the fragments it adds, which is what
         * lets clear find them.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }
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
}
