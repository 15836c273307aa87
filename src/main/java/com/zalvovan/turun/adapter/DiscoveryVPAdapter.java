/*
 * Fragment pager whose pages are the list elements, in list order.
 */
package com.zalvovan.turun.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a fixed list of fragment pages, in the order given.
 */
public class DiscoveryVPAdapter extends FragmentPagerAdapter {

    private ArrayList<Object> items;

    public DiscoveryVPAdapter(FragmentManager fm, ArrayList<Object> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int i) {
        // Each element must be a Fragment; any other object fails this cast when its page is
        // created.
        return (Fragment) items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
