/*
 * Fragment page that embeds a single feed as a child fragment, picked by the index argument and
 * tagged with the tag argument.
 */
package com.zalvovan.turun.ui.discovery.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseFragment;

/**
 * One page of the discovery tabs: index 0 holds the all-feed (TotalFragment), index 1 the followed
 * feed (FollowFragment).
 */
public class AllDiscoveryFragment extends BaseFragment {

    /**
     * Factory that stores index and tag in the arguments, which, unlike constructor fields,
     * survive recreation of the fragment.
     */
    public static Fragment getInstance(int index, String tag) {
        AllDiscoveryFragment fragment = new AllDiscoveryFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alldiscovery;
    }

    @Override
    protected void initView(View view) {
        // After recreation the restored child already fills the container, so a new one is added
        // only when it is empty; any index other than 0 gives FollowFragment.
        if (getChildFragmentManager().findFragmentById(R.id.alldiscovery_content) == null) {
            Fragment feed = getArguments().getInt("index") == 0 ? new TotalFragment() : new FollowFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.alldiscovery_content, feed, getArguments().getString("tag"))
                    .commit();
        }
    }
}
