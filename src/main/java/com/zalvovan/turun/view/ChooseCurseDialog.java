/*
 * Builds and shows a bottom-sheet dialog holding four single-choice filter grids, each filled with
 * six entries. showDialog inflates the layout, gives every MyGridView its own adapter and bean
 * list, wires bg_view to dismiss the dialog, and stretches the window to the display width. Each
 * adapter keeps its selection in its beans' flag: a tap clears every flag in that list, sets the
 * tapped one and refreshes the grid, which leaves only the tapped entry's text enabled. showDialog
 * takes no callback and returns nothing, so picks stay inside the dialog.
 */
package com.zalvovan.turun.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.ChooseTimeBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCurseDialog {

    /**
     * Each call creates a new Dialog and new bean lists; nothing is kept between calls, so every
     * opening starts from default beans.
     */
    public static void showDialog(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_choosecurse, null, false);
        // 创建自定义样式dialog
        Dialog mDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        // MATCH_PARENT width with WRAP_CONTENT height lets the sheet take only the height its
        // grids need.
        mDialog.addContentView(v, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mDialog.isShowing()) {
            mDialog.dismiss();

        }
        // The four grids are filled the same way; only the bean list and the adapter class differ.
        MyGridView mgvCurse = v.findViewById(R.id.mgv_course);
        MyGridView mgvPrece = v.findViewById(R.id.mgv_price);
        MyGridView mgvSpecialty = v.findViewById(R.id.mgv_specialty);
        MyGridView mgvSex = v.findViewById(R.id.mgv_sex);

        // Six entries in default state for each grid. Every adapter gets its own list, so a pick in
        // one grid leaves the flags of the other grids as they are.
        List<ChooseTimeBean> chooseTimeBean = new ArrayList<>();
        List<ChooseTimeBean> priceBean = new ArrayList<>();
        List<ChooseTimeBean> specialtyBean = new ArrayList<>();
        List<ChooseTimeBean> sexBean = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ChooseTimeBean ctb = new ChooseTimeBean();
            chooseTimeBean.add(ctb);
            priceBean.add(new ChooseTimeBean());
            specialtyBean.add(new ChooseTimeBean());
            sexBean.add(new ChooseTimeBean());
        }
        mgvCurse.setAdapter(new CurseChooseAdapter(activity, chooseTimeBean));
        mgvPrece.setAdapter(new PreceChooseAdapter(activity, priceBean));
        mgvSpecialty.setAdapter(new SpecialtyChooseAdapter(activity, specialtyBean));
        mgvSex.setAdapter(new SexChooseAdapter(activity, sexBean));


        // Tapping bg_view closes the dialog without reading any selection.
        View view = v.findViewById(R.id.bg_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setGravity(Gravity.BOTTOM);//底部显示

        mDialog.show();

        // The window width is set from the display width after the first show, so the sheet spans
        // the full screen width rather than the theme's default width. setAttributes then applies
        // the changed params to the live window.
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();

        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
    }


    /**
     * Course grid adapter. getItem and getItemId return placeholders because selection runs
     * through each item view's own click listener, not through the grid's item click.
     */
    static class CurseChooseAdapter extends BaseAdapter {
        private Activity activity;
        private List<ChooseTimeBean> chooseTimeBean;


        public CurseChooseAdapter(Activity activity, List<ChooseTimeBean> chooseTimeBean) {
            this.activity = activity;
            this.chooseTimeBean = chooseTimeBean;
        }

        @Override
        public int getCount() {
            // The count follows the list, which showDialog builds with six entries.
            return chooseTimeBean.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses the recycled view and its Holder when one is given, and inflates item_choosetime
         * and caches tv_time and item only on first use. The bean's flag drives tvTime's enabled
         * state, which is the only visual mark of the pick in this code.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_choosetime, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.clItem = (ConstraintLayout) view.findViewById(R.id.item);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            if (chooseTimeBean.get(i).isFlag()) {
                holder.tvTime.setEnabled(true);
            } else {
                holder.tvTime.setEnabled(false);
            }
            // The listener is set again on every bind, so a recycled view always acts for its
            // current position i. Example: tapping position 2 leaves flags
            // false,false,true,false,false,false, and notifyDataSetChanged rebinds all six so only
            // entry 2 shows enabled text.
            holder.clItem.setOnClickListener(view1 -> {
                // Clearing every flag first keeps at most one pick per grid; tapping the picked
                // entry again leaves it picked.
                for (int j = 0; j < chooseTimeBean.size(); j++) {
                    this.chooseTimeBean.get(j).setFlag(false);
                }
                this.chooseTimeBean.get(i).setFlag(true);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * 专长
     */
    static class SpecialtyChooseAdapter extends BaseAdapter {
        private Activity activity;
        private List<ChooseTimeBean> chooseTimeBean;


        public SpecialtyChooseAdapter(Activity activity, List<ChooseTimeBean> chooseTimeBean) {
            this.activity = activity;
            this.chooseTimeBean = chooseTimeBean;
        }

        @Override
        public int getCount() {
            return chooseTimeBean.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Same single-choice logic as CurseChooseAdapter, over this adapter's own list.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_choosetime, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.clItem = (ConstraintLayout) view.findViewById(R.id.item);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            if (chooseTimeBean.get(i).isFlag()) {
                holder.tvTime.setEnabled(true);
            } else {
                holder.tvTime.setEnabled(false);
            }
            // This is the same reset-then-set as the course grid: tapping entry 0 after entry 4
            // clears 4 and marks 0.
            holder.clItem.setOnClickListener(view1 -> {
                for (int j = 0; j < chooseTimeBean.size(); j++) {
                    this.chooseTimeBean.get(j).setFlag(false);
                }
                this.chooseTimeBean.get(i).setFlag(true);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * 价格
     */
    static class PreceChooseAdapter extends BaseAdapter {
        private Activity activity;
        private List<ChooseTimeBean> chooseTimeBean;


        public PreceChooseAdapter(Activity activity, List<ChooseTimeBean> chooseTimeBean) {
            this.activity = activity;
            this.chooseTimeBean = chooseTimeBean;
        }

        @Override
        public int getCount() {
            return chooseTimeBean.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Same single-choice logic as CurseChooseAdapter, over this adapter's own list.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_choosetime, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.clItem = (ConstraintLayout) view.findViewById(R.id.item);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            if (chooseTimeBean.get(i).isFlag()) {
                holder.tvTime.setEnabled(true);
            } else {
                holder.tvTime.setEnabled(false);
            }
            // A tap always leaves exactly one flag true in the price list, and no entry can be
            // deselected by tapping it again.
            holder.clItem.setOnClickListener(view1 -> {
                for (int j = 0; j < chooseTimeBean.size(); j++) {
                    this.chooseTimeBean.get(j).setFlag(false);
                }
                this.chooseTimeBean.get(i).setFlag(true);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * 性别
     */
    static class SexChooseAdapter extends BaseAdapter {
        private Activity activity;
        private List<ChooseTimeBean> chooseTimeBean;


        public SexChooseAdapter(Activity activity, List<ChooseTimeBean> chooseTimeBean) {
            this.activity = activity;
            this.chooseTimeBean = chooseTimeBean;
        }

        @Override
        public int getCount() {
            return chooseTimeBean.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Same single-choice logic as CurseChooseAdapter, over this adapter's own list.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_choosetime, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.clItem = (ConstraintLayout) view.findViewById(R.id.item);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            if (chooseTimeBean.get(i).isFlag()) {
                holder.tvTime.setEnabled(true);
            } else {
                holder.tvTime.setEnabled(false);
            }
            // The selection lives only in sexBean, which is local to one showDialog call, so it
            // goes away with the dialog.
            holder.clItem.setOnClickListener(view1 -> {
                for (int j = 0; j < chooseTimeBean.size(); j++) {
                    this.chooseTimeBean.get(j).setFlag(false);
                }
                this.chooseTimeBean.get(i).setFlag(true);
                notifyDataSetChanged();
            });
            return view;
        }
    }

    /**
     * View holder shared by all four adapters. It is stored as the item view's tag so a recycled
     * view skips findViewById.
     */
    static class Holder {
        ConstraintLayout clItem;
        TextView tvTime;

    }


}
