/*
 * Feeds a grid of selectable dates: each cell shows a weekday label and a date string from a
 * DateModeBean, and its enabled state follows the bean's flag. Cell views are recycled through a
 * ViewHolder kept in the view tag. A tap on a cell passes its position and bean to the
 * GVAdapterInter set through setGvai.
 */
package com.zalvovan.turun.adapter.course.leagueclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LeagueClassChooseBean;

import java.util.ArrayList;
import java.util.List;

public class GVAdapter extends BaseAdapter {

    Context context;
    private List<LeagueClassChooseBean.DataBean.DateModeBean> dataList = new ArrayList<>();
    /**
     * Receiver of cell taps; it must be set before the first tap, because the click handler calls
     * it without a null check.
     */
    public GVAdapterInter gvai;

    public void setGvai(GVAdapterInter gvai) {
        this.gvai = gvai;
    }

    public GVAdapter(Context context, List<LeagueClassChooseBean.DataBean.DateModeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_leagueclass_gv, null);
            viewHolder.toptv = (TextView) view.findViewById(R.id.gv_toptv);
            viewHolder.datatv = (TextView) view.findViewById(R.id.gv_datatv);
            viewHolder.item = (RelativeLayout) view.findViewById(R.id.item);
            viewHolder.BG = (RelativeLayout) view.findViewById(R.id.rl_bg);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The weekday value is placed after the fixed 周 prefix, so a week value of 3 is shown as
        // 周3.
        viewHolder.toptv.setText(String.format("周%s", dataList.get(i).getWeek()));
        viewHolder.datatv.setText(dataList.get(i).getDate());

        // The enabled state is set on both texts and the background together, so any
        // state-dependent colours or drawables in the layout switch as one. Both branches set all
        // three views because a recycled cell may carry the other state.
        if (dataList.get(i).isFlag()) {
            viewHolder.toptv.setEnabled(true);
            viewHolder.datatv.setEnabled(true);
            viewHolder.BG.setEnabled(true);
        } else {
            viewHolder.toptv.setEnabled(false);
            viewHolder.datatv.setEnabled(false);
            viewHolder.BG.setEnabled(false);
        }

        // A new listener is attached on every bind, so a recycled cell reports its current
        // position. It fires whether or not the date is flagged.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gvai.itemCheck(i, dataList.get(i));
            }
        });


        return view;
    }

    class ViewHolder {
        public TextView toptv;
        public TextView datatv;
        public RelativeLayout item;
        public RelativeLayout BG;
    }

    public interface GVAdapterInter {
        void itemCheck(int i, LeagueClassChooseBean.DataBean.DateModeBean dateModeBean);
    }
}
