/*
 * Hosts a TotalFragment page and a FollowFragment page in a ViewPager whose position is kept in
 * step with two radio buttons, and offers a chooser popup that starts one of two send activities.
 * initView must run first: it attaches the presenter, records this instance in the static mdf,
 * sends a route-map request, and builds the pager and both listeners. Code outside the class can
 * reach the current instance through mdf and call updata to refresh the first page. onDestroy
 * clears mdf only while it still points here.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.DiscoveryVPAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.ui.discovery.activity.SendDiscoveryActivity;
import com.zalvovan.turun.ui.discovery.activity.SendDiscoveryVidaoActivity;
import com.zalvovan.turun.ui.discovery.fragment.FollowFragment;
import com.zalvovan.turun.ui.discovery.fragment.TotalFragment;
import com.zalvovan.turun.ui.main.contract.MainDiscoveryContract;
import com.zalvovan.turun.ui.main.presenter.MainDiscoveryPresenter;
import com.zalvovan.turun.view.ChooseCamerView;

import java.util.ArrayList;

/**
 * 发现Fragment
 */
public class MainDiscoveryFragment extends BaseMvpFragment<MainDiscoveryPresenter> implements MainDiscoveryContract.View {
    private static final String TAG = "MainDiscoveryFragment";
    @Bind(R.id.discovery_rg)
    RadioGroup discovery_rg;
    @Bind(R.id.discovery_vp)
    ViewPager discovery_vp;
    @Bind(R.id.discovery_hotdoor)
    RadioButton rb_hotdoor;
    @Bind(R.id.discovery_follow)
    RadioButton rb_follow;
    private DiscoveryVPAdapter adapter;
    private ArrayList<Object> items = new ArrayList<>();
    private FragmentManager fm;
    /**
     * Kept apart from items so updata can reach the first page directly.
     */
    private TotalFragment tf;
    /**
     * Static handle to the current instance, set in initView and cleared in onDestroy, so code
     * outside this class can reach it without holding a reference.
     */
    public static MainDiscoveryFragment mdf;

    @Override
    protected void initView(View view) {
        // The presenter must be created and attached before getRouteMaps, which sends its request
        // through mPresenter.
        mPresenter = new MainDiscoveryPresenter();
        mPresenter.attachView(this);
        mdf = this;
        getRouteMaps();
        // The adapter gets the hosting activity's fragment manager rather than this fragment's
        // child manager.
        fm = getActivity().getSupportFragmentManager();
        tf = new TotalFragment();
        // Clearing first keeps the list at exactly two pages if initView runs again on the same
        // instance.
        items.clear();
        items.add(tf);
        items.add(new FollowFragment());
        adapter = new DiscoveryVPAdapter(fm, items);
        discovery_vp.setAdapter(adapter);
        // Starts on the first page without a scroll animation.
        discovery_vp.setCurrentItem(0, false);
        // A limit of 2 with only two pages keeps both page fragments alive, so switching tabs does
        // not rebuild either.
        discovery_vp.setOffscreenPageLimit(items.size());
        // Button to page: hotdoor selects page 0 and follow selects page 1; other ids are ignored.
        discovery_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.discovery_hotdoor:

                        discovery_vp.setCurrentItem(0);
                        break;
                    case R.id.discovery_follow:

                        discovery_vp.setCurrentItem(1);
                        break;
                }

            }
        });

        // Page to button. Swiping to page 1 calls rb_follow.setChecked(true), whose check change
        // calls setCurrentItem(1) on the page already shown; that does not select the page again,
        // so the two listeners do not loop.
        discovery_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rb_hotdoor.setChecked(true);
                        break;
                    case 1:
                        rb_follow.setChecked(true);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getRouteMaps() {
        // Requests route maps through the presenter with a fixed id; both callbacks are empty, so
        // the reply changes nothing here.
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
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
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
        // Only the camera-choice view is handled. Its popup offers two choices: jumpZP opens
        // SendDiscoveryActivity and jumpSP opens SendDiscoveryVidaoActivity, and both pass the
        // extra "type" set to 1.
        switch (view.getId()) {
            case R.id.discovery_choose_camer:
                ChooseCamerView camerView = new ChooseCamerView(getContext());
                camerView.setCcvInter(new ChooseCamerView.CCVInter() {
                    @Override
                    public void jumpZP() {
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
                camerView.showPopupWindow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's registration in mdf when an older instance
        // is destroyed later.
        if (mdf == this) {
            mdf = null;
        }
    }

    /**
     * Forwards to the first page; tf is assigned only in initView, so this needs initView to have
     * run.
     */
    public void updata() {
        tf.updata();
    }
}
