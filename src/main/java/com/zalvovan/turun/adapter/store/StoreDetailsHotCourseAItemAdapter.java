/*
 * BaseAdapter that shows each tag string in its own item_storedetails_hotcourse_tag view.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovan.turun.R;

/**
 * A course's tags, one small label each, for a HorizontalListView.
 */
public class StoreDetailsHotCourseAItemAdapter extends BaseAdapter {

    private String[] tags;
    private Context context;

    public StoreDetailsHotCourseAItemAdapter(String[] tags, Context context) {
        this.tags = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array shows no labels.
        return tags == null ? 0 : tags.length;
    }

    @Override
    public Object getItem(int i) {
        return tags[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is inflated only when no recycled one is passed; the TextView is then looked up
        // again and given the tag at that index.
        if (view == null) {
            view = View.inflate(context, R.layout.item_storedetails_hotcourse_tag, null);
        }
        TextView tv = view.findViewById(R.id.hotcourse_tag_tv);
        tv.setText(tags[i]);
        return view;
    }
}
