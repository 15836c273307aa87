/*
 * Shows three course lists for one club as swipeable pages, kept in step with a row of radio tabs.
 * initView sizes the spacer to the status bar and attaches the presenter. It then drops any
 * fragments the FragmentManager already holds and builds a league class page, a coach page and an
 * open class page, which it hands to the ViewPager adapter. Checking a tab moves the pager to that
 * tab's page, and selecting a page checks its tab, so either control drives the other. The back
 * button finishes the activity.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.DiscoveryVPAdapter;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.ui.course.fragment.CoachFragment;
import com.zalvovan.turun.ui.course.fragment.LeagueClassFragment;
import com.zalvovan.turun.ui.course.fragment.OpenClassFragment;
import com.zalvovan.turun.ui.store.contract.HotCourseAllContrant;
import com.zalvovan.turun.ui.store.presenter.HotCourseAllPresenter;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.SPUtils;

import java.util.ArrayList;

public class HotCourseAllAcitvity extends BaseMvpActivity<HotCourseAllPresenter> implements HotCourseAllContrant.View {
    private static final String TAG = "MainCourseFragment";
    @Bind(R.id.course_rg)
    RadioGroup course_rg;
    @Bind(R.id.course_leagueclass)
    RadioButton rb_leagueclass;
    @Bind(R.id.course_coach)
    RadioButton rb_coach;
    @Bind(R.id.course_openclass)
    RadioButton rb_openclass;
    @Bind(R.id.course_vp)
    ViewPager course_vp;
    @Bind(R.id.topview)
    View topview;
    private FragmentManager fragmentManager;
    private DiscoveryVPAdapter adapter;
    /**
     * This is filled only in initView, in tab order, so index 0, 1 and 2 match the league class,
     * coach and open class tabs.
     */
    private ArrayList<Object> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotcourseall;
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);
        mPresenter = new HotCourseAllPresenter();
        mPresenter.attachView(this);
        SetTranslanteBar();
        // This is 0 when the Intent has no "clubId", and the same value goes to all three pages.
        int clubId = getIntent().getIntExtra("clubId", 0);
        fragmentManager = getSupportFragmentManager();
        // Pages restored after a re-creation lost their fixed city and store, so they are removed
        // and the adapter adds the new ones.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // commitNow applies the removals right away, before the new pages below are built and
        // handed to the adapter, instead of queuing them for later.
        transaction.commitNow();
        // Each page gets 1, the city stored under "updatacity" (with 上海市 as the default passed to
        // getString), and clubId. The stored city is read separately for each page.
        items.add(new LeagueClassFragment(1, SPUtils.getInstance().getString("updatacity", "上海市"), clubId));
        items.add(new CoachFragment(1, SPUtils.getInstance().getString("updatacity", "上海市"), clubId));
        items.add(new OpenClassFragment(1, SPUtils.getInstance().getString("updatacity", "上海市"), clubId));
        adapter = new DiscoveryVPAdapter(fragmentManager, items);
        course_vp.setAdapter(adapter);
        course_vp.setCurrentItem(0, false);
        // With three pages, a limit of items.size() (3) keeps every page alive once it is created,
        // so switching tabs does not rebuild a page.
        course_vp.setOffscreenPageLimit(items.size());
        course_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three tab ids map to pages 0, 1 and 2. Any other id leaves the pager where
                // it is.
                switch (checkedId) {
                    case R.id.course_leagueclass:
                        course_vp.setCurrentItem(0);
                        break;
                    case R.id.course_coach:
                        course_vp.setCurrentItem(1);
                        break;
                    case R.id.course_openclass:
                        course_vp.setCurrentItem(2);
                        break;
                }
            }
        });
        course_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the tab here fires onCheckedChanged. Its setCurrentItem call then
                // targets the page already shown and changes nothing, so the two listeners do not
                // call each other in a loop.
                switch (position) {
                    case 0:
                        rb_leagueclass.setChecked(true);
                        break;
                    case 1:
                        rb_coach.setChecked(true);
                        break;
                    case 2:
                        rb_openclass.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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


    @OnClick(R.id.hotcourseall_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hotcourseall_back:
                finish();
                break;
        }
    }
}
