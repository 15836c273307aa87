/*
 * BaseAdapter that shows each string of the array in its own item_function view.
 */
package com.zalvovan.turun.adapter.course.coach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvovan.turun.R;

/**
 * One chip per specialty of a coach, for the grid in a coach row.
 */
public class FunctionAdapter extends BaseAdapter {
    private Context context;
    private String[] functions;

    public FunctionAdapter(Context context, String[] functions) {
        this.context = context;
        this.functions = functions;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid.
        return functions == null ? 0 : functions.length;
    }

    @Override
    public Object getItem(int i) {
        return functions[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        // A recycled view is reused, and a new one is inflated only when none is passed; the
        // TextView is looked up again on every call because no holder is kept.
        if (view == null) {
            view = View.inflate(context, R.layout.item_function, null);
        }
        textView = (TextView) view.findViewById(R.id.function_tv);
        textView.setText(functions[i]);
        return view;
    }
}
