/*
 * Backs a side menu of class types, drawing each entry's name. One selected position is
 * highlighted with a text colour, a white background and a visible indicator line. The selected
 * position starts at 0 and is read and changed through getSelectItem and setSelectItem. clean and
 * setData change the shown list and refresh the view.
 */
package com.zalvovan.turun.adapter.course.leagueclass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LeagueClassChooseBean;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends BaseAdapter {

    private Context context;
    List<LeagueClassChooseBean.DataBean.ClassTypeListBean> data = new ArrayList<>();
    /**
     * Position drawn as selected. setSelectItem only stores it, so callers must call
     * notifyDataSetChanged for the menu to repaint.
     */
    private int selectItem = 0;

    public MenuAdapter(Context context, List<LeagueClassChooseBean.DataBean.ClassTypeListBean> listData) {
        this.context = context;
        this.data = listData;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * Empties the list object given to the constructor or to setData, so the caller's own list is
     * emptied too.
     */
    public void clean() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The previous list is emptied before a different new one replaces it, so any other holder of
     * the old list sees it empty.
     */
    public void setData(List<LeagueClassChooseBean.DataBean.ClassTypeListBean> data) {
        if (this.data != data) {
            this.data.clear();
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int postion, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_menu, null);
            holder.tv_name = (TextView) view.findViewById(R.id.item_name);
            holder.ivImg = view.findViewById(R.id.view_line);
            holder.llBG = (LinearLayout) view.findViewById(R.id.ll_leftmeau);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Both branches set the colour, background and indicator, since a recycled view may still
        // carry the selected styling.
        if (postion == selectItem) {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.backles1));
            holder.llBG.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.ivImg.setVisibility(View.VISIBLE);
        } else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.fontcolor4));
            holder.llBG.setBackgroundColor(context.getResources().getColor(R.color.item_gray));
            holder.ivImg.setVisibility(View.GONE);
        }
        // The name is read from the list by position on every bind, so it follows whatever list
        // setData last installed.
        holder.tv_name.setText(data.get(postion).getName());
        return view;
    }

    /**
     * Caches the name text, indicator line and background layout in the view tag so recycled rows
     * skip the view lookups.
     */
    static class ViewHolder {
        private TextView tv_name;
        private View ivImg;
        private LinearLayout llBG;
    }
}
