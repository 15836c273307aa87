/*
 * Shows a bottom-sheet dialog that lists the given time modes in a grid and reports the pick
 * through the ChooseTime callback. A grid tap passes that entry's text and timeId, and the
 * tv_alltime view passes a fixed label with a null timeId; either tap then dismisses the dialog.
 * Tapping bg_view dismisses without reporting anything. After the dialog is shown, the window is
 * widened to the display width.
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
import com.zalvovan.turun.bean.LeagueClassChooseBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeDialog {

    List<LeagueClassChooseBean.DataBean.TimeModeBean> tmbChoose = new ArrayList<>();
    /**
     * tmbChoose is read by position on each tap, so it must stay unchanged while the dialog is
     * open, or a position can point at a different or missing entry. chooseTime may be null; taps
     * then only close the dialog.
     */
    public static void showDialog(Activity activity, List<LeagueClassChooseBean.DataBean.TimeModeBean> tmbChoose, ChooseTime chooseTime) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.dialog_choosetiem, null , false);
        Dialog mDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        mDialog.addContentView(v, new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mDialog.isShowing()){
            mDialog.dismiss();
        }
        MyGridView mgvTime = v.findViewById(R.id.mgv_time);

        List<ChooseTimeBean> chooseTimeBean = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ChooseTimeBean ctb = new ChooseTimeBean();
            chooseTimeBean.add(ctb);
        }

        TimeChooseAdapter timeChooseAdapter = new TimeChooseAdapter(activity, tmbChoose);
        mgvTime.setAdapter(timeChooseAdapter);
        // position indexes tmbChoose directly because the adapter shows that list in order. For
        // example, tapping the third cell reports tmbChoose.get(2).getText() and getTimeId().
        mgvTime.setOnItemClickListener((parent, view, position, id) -> {
            if (chooseTime != null) {
                chooseTime.onTimeSelected(tmbChoose.get(position).getText() ,tmbChoose.get(position).getTimeId());
            }
            mDialog.dismiss();
        });


        // No bean stands behind this entry, so it sends a fixed label and a null timeId.
        v.findViewById(R.id.tv_alltime).setOnClickListener(v1 -> {
            if (chooseTime != null) {
                chooseTime.onTimeSelected("全部时段",null);
            }
            mDialog.dismiss();
        });

        View view = v.findViewById(R.id.bg_view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setGravity(Gravity.BOTTOM);//底部显示

        mDialog.show();

        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = display.getWidth();

        mDialog.getWindow().setAttributes(lp);
        mDialog.show();
    }

    /**
     * Display-only adapter: it sets each cell's text from its bean and keeps no selection state,
     * because picking is handled by the grid's item click listener in showDialog.
     */
    static class TimeChooseAdapter extends BaseAdapter{
        private Activity activity;
        private List<LeagueClassChooseBean.DataBean.TimeModeBean> chooseTimeBean;


        public TimeChooseAdapter(Activity activity, List<LeagueClassChooseBean.DataBean.TimeModeBean> chooseTimeBean) {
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

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null){
                holder = new Holder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_choosetime, null);
                holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
                holder.clItem = (ConstraintLayout) view.findViewById(R.id.item);
                view.setTag(holder);
            }else {
                holder = (Holder) view.getTag();
            }
            holder.tvTime.setText(chooseTimeBean.get(i).getText());

            return view;
        }
    }

    /**
     * Callback for the pick; timeId is an Integer, so the all-time entry can pass null.
     */
    public interface ChooseTime{
        void onTimeSelected(String chooseTime ,Integer timeId);
    }

    static class Holder{
        ConstraintLayout clItem;
        TextView tvTime;

    }
}
