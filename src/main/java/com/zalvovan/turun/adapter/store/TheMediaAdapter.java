package com.zalvovan.turun.adapter.store;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a live list of fragments. The caller changes the list and calls
 * notifyDataSetChanged; every page is then placed again, so a removed page disappears and the
 * pages after it move up. A page is known by its fragment, not its position, so a fragment that
 * moves keeps its page.
 */
public class TheMediaAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public TheMediaAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
