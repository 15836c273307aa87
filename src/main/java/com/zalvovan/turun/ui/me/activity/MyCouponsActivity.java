/*
 * Shows the user's coupons as three pages (unused, used, stale) in a ViewPager, with a RadioGroup
 * above it acting as tabs. initView builds the three fragments, hands them to a VPAdapter and
 * links pager and radio group both ways: swiping checks the matching button, and checking a button
 * moves the pager. It then selects the unused tab and, when a logged-in user is cached in
 * MainApplication, shows that user's coupon count. The back button, wired through the view binder,
 * closes the activity.
 */
package com.zalvovan.turun.ui.me.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.VPAdapter;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.ui.me.fragment.CouponsStaleFragment;
import com.zalvovan.turun.ui.me.fragment.CouponsUnUsedFragment;
import com.zalvovan.turun.ui.me.fragment.CouponsUsedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.coupons_count)
    TextView couponsCount;
    @Bind(R.id.coupons_content)
    LinearLayout couponsContent;
    @Bind(R.id.coupons_unused)
    RadioButton couponsUnused;
    @Bind(R.id.coupons_used)
    RadioButton couponsUsed;
    @Bind(R.id.coupons_stale)
    RadioButton couponsStale;
    @Bind(R.id.coupons_choose_content)
    RadioGroup couponsChooseContent;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private LoginBean.DataBean userInfo;
    /**
     * The list order fixes the page index of each fragment: 0 unused, 1 used, 2 stale; both switch
     * statements below rely on it.
     */
    private List<Fragment> listFragment = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void initView() {
        // Fragments are appended on each initView call, so the list is expected to be filled once
        // per activity instance.
        listFragment.add(new CouponsUnUsedFragment());
        listFragment.add(new CouponsUsedFragment());
        listFragment.add(new CouponsStaleFragment());

        couponsChooseContent.setOnCheckedChangeListener(this);
        VPAdapter vpAdapter = new VPAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a radio button calls onCheckedChanged, which sets the pager to the page
                // it is already on, so the two listeners do not loop; positions outside 0 to 2 are
                // ignored.
                switch (position) {
                    case 0:
                        couponsUnused.setChecked(true);
                        break;
                    case 1:
                        couponsUsed.setChecked(true);
                        break;
                    case 2:
                        couponsStale.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the initial tab after both listeners are in place, so the pager and the radio group
        // agree on page 0 from the start.
        couponsUnused.setChecked(true);
        userInfo = MainApplication.getInstances().getUserInfo();
        // Without cached user info the count view keeps whatever text the layout gives it.
        if (userInfo != null) {
            couponsCount.setText(userInfo.getUserInfoVo().getCouponNum());
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its page index; an id not listed leaves the pager where it is.
        switch (checkedId) {
            case R.id.coupons_stale:
                viewPager.setCurrentItem(2);
                break;
            case R.id.coupons_used:
                viewPager.setCurrentItem(1);
                break;
            case R.id.coupons_unused:
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
