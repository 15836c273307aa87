/*
 * Shows one course-detail page that carries a position and a channel id. It tags its root view
 * with the position and opens the appointment screen when the pay view is tapped.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.ui.course.activity.MakeAppointmentActivity;

public class CourseDetailsFragment extends BaseFragment {

    /**
     * Position from getInstance, later set as the root view's tag.
     */
    private int tag;
    private String channel_id;

    /**
     * Fields are set directly and also kept in the arguments, so a fragment recreated by the system
     * restores its tag and channel_id.
     */
    public static CourseDetailsFragment getInstance(int position, String channel_id) {
        CourseDetailsFragment sf = new CourseDetailsFragment();
        sf.tag = position;
        sf.channel_id = channel_id;
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("channel_id", channel_id);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If arguments exist, they overwrite the fields. Without them, the fields keep whatever
        // getInstance set, or 0 and null on a bare instance.
        Bundle args = getArguments();
        if (args != null) {
            tag = args.getInt("position");
            channel_id = args.getString("channel_id");
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // setTag boxes the int, so position 2 makes the view's getTag() return Integer 2.
        rootView.setTag(tag);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursedetail;
    }

    @Override
    protected void initView(View view) {
    }

    @OnClick(R.id.tv_topay)
    void toPay() {
        // Starts MakeAppointmentActivity with no extras, so neither tag nor channel_id is passed
        // along.
        startActivity(new Intent(getActivity(), MakeAppointmentActivity.class));
    }
}
