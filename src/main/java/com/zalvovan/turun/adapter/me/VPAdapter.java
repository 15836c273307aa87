/*
 * Fragment pager that returns the list elements as its pages.
 */
package com.zalvovan.turun.adapter.me;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one page per tab.
 */
public class VPAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public VPAdapter(FragmentManager fm, List<Fragment> list) {
        // With this behavior the pager calls setUserVisibleHint as the current page changes, which
        // BaseMVPLazyFragment uses to fetch data on first view.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
