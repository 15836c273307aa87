/*
 * Shows a single-choice list of strings, where only the row at chooseIndex has its checkbox
 * checked. A tap on a row's overlay view first reports that row's checkbox text to the listener.
 * It then moves chooseIndex to the tapped row and rebinds every row, so the row checked before
 * becomes unchecked.
 */
package com.zalvovan.turun.adapter.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvovan.turun.R;

import java.util.List;

public class AreChooseAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    //表示勾选的CheckBox所在的组
    private int chooseIndex = 0;
    private Activity activity;
    AreChooseAdapter.onViewLister onViewLister;
    public AreChooseAdapter(Activity activity,int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void convert(BaseViewHolder helper, String item) {
        CheckBox cbAreChoose = helper.getView(R.id.cb_arechoose);
        //通过与adaptpositon比较确定是否选中，实现同一时间只有一个选中效果
        cbAreChoose.setChecked(this.chooseIndex == helper.getAdapterPosition());
        cbAreChoose.setText(item);

        helper.getView(R.id.ll_parent);

        View view = helper.getView(R.id.view);
        view.setOnClickListener(v -> {
            if(onViewLister!=null) {
                onViewLister.onAreChosen(cbAreChoose.getText().toString());
            }
            // The listener runs before the index moves, so getChooseIndex called inside
            // onAreChosen still returns the previously checked row.
            AreChooseAdapter.this.setChooseIndex(helper.getAdapterPosition());
        });


    }

    /**
     * Every row is rebound, because both the old row and the new row change state. The index is
     * not range-checked: a value such as -1, or one past the last row, leaves no checkbox checked.
     */
    public void setChooseIndex(int index){
        this.chooseIndex = index;
        this.notifyDataSetChanged();
    }
    public int getChooseIndex(){
        return this.chooseIndex;
    }

    public void setViewLister(AreChooseAdapter.onViewLister onViewLister) {
        this.onViewLister = onViewLister;
    }
    public interface onViewLister {
        void onAreChosen(String str);
    }
}
