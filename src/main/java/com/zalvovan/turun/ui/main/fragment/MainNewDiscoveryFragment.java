/*
 * Shows a two-tab discovery screen whose tabs are both AllDiscoveryFragment pages, created with
 * indexes 0 and 1. initView attaches the presenter, fills titleList and items in matching order,
 * and hands them to a pager adapter that the tab layout follows. A click on discovery_choose_camer
 * opens a ChooseCamerView popup whose two callbacks each start a sending activity with type 1.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.ui.discovery.activity.SendDiscoveryActivity;
import com.zalvovan.turun.ui.discovery.activity.SendDiscoveryVidaoActivity;
import com.zalvovan.turun.ui.discovery.fragment.AllDiscoveryFragment;
import com.zalvovan.turun.ui.main.contract.MainDiscoveryContract;
import com.zalvovan.turun.ui.main.presenter.MainDiscoveryPresenter;
import com.zalvovan.turun.view.ChooseCamerView;

import java.util.ArrayList;
import java.util.List;

public class MainNewDiscoveryFragment extends BaseMvpFragment<MainDiscoveryPresenter> implements MainDiscoveryContract.View {

    private static final String TAG = "MainNewDiscoveryFragment";
    @Bind(R.id.course_vp)
    ViewPager course_vp;
    @Bind(R.id.tl_1)
    SlidingScaleTabLayout tl1;

    /**
     * Index i of items is the page shown under title i of titleList; the adapter reads both lists
     * directly, so they must stay the same length.
     */
    private List<Fragment> items = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private ViewMaterialFragmentPagerAdapter adapter;

    @Override
    protected void initView(View view) {
        mPresenter = new MainDiscoveryPresenter();
        ((MainDiscoveryPresenter) mPresenter).attachView(this);
        getRouteMaps();
        titleList.add("全部");
        titleList.add("关注");
        getRouteMaps();
        items.add(AllDiscoveryFragment.getInstance(0, "0"));
        items.add(AllDiscoveryFragment.getInstance(1, "1"));
        adapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), items);
        course_vp.setAdapter(adapter);
        // With a limit of 2 and two pages, both pages stay created, so switching tabs never
        // recreates a page.
        course_vp.setOffscreenPageLimit(items.size());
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
        // This layout must hold course_vp, tl_1 and discovery_choose_camer, since the binder
        // requires all three.
        return R.layout.fragment_newdiscovery;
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
            // A View's tag is unboxed as the position and any other object is cast directly, so
            // both must be Integers.
            if (object instanceof View) {
                View view = (View) object;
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
         * Removes each page fragment found under the pager's tag for this container and commits
         * immediately, allowing state loss, so it can run after the fragment's state is saved.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            for (int i = 0; i < mFragmentArrayList.size(); i++) {
                // The inherited item ID is the page position, so in a container with ID 7 page 1
                // is sought under "android:switcher:7:1".
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            mCurTransaction.commitNowAllowingStateLoss();
        }

        private String makeFragmentName(int viewId, long id) {
            // Same tag format FragmentPagerAdapter uses for the fragments it adds, so the lookup
            // in clear finds them.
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

    @OnClick(R.id.discovery_choose_camer)
    public void onViewClicked(View view) {
        // Only discovery_choose_camer is handled; any other ID falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.discovery_choose_camer:
                // The popup is built on the fragment's context and reports the user's choice back
                // through CCVInter.
                ChooseCamerView ccv = new ChooseCamerView(getContext());
                ccv.setCcvInter(new ChooseCamerView.CCVInter() {
                    @Override
                    public void jumpZP() {
                        // jumpZP opens SendDiscoveryActivity and jumpSP opens
                        // SendDiscoveryVidaoActivity; both pass the extra "type" as 1.
                        Intent intent = new Intent(getActivity(), SendDiscoveryActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }

                    @Override
                    public void jumpSP() {
                        Intent intent = new Intent(getActivity(), SendDiscoveryVidaoActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
                ccv.showPopupWindow();
                break;
        }
    }

    public void updata() {

    }
}
