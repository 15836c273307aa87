/*
 * Bottom popup that lists club entries in a vertical RecyclerView. Tapping a row stores that row
 * through the adapter's getClubData callback. A later click on the popwindow_choose_club view
 * publishes the stored row on the event bus and dismisses the popup. A static instance lets
 * getInstance return the popup already created, and onDismiss clears that instance so the next
 * call builds a new popup from fresh arguments.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.ChooseClubAdapter;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ChooseClubPopWindow extends BasePopupWindow implements View.OnClickListener, ChooseClubAdapter.OnItemClick {

    private Context mContext;
    private static ChooseClubPopWindow instance;
    String TAG = "ChooseClubPopWindow";
    private LoginBean.DataBean chooseClubData;
    private List<LoginBean.DataBean> list;
    //单例模式
    public ChooseClubPopWindow(Context context, List<LoginBean.DataBean> appClubInfoList) {
        super(context);
        this.mContext = context;
        this.list = appClubInfoList;
        setPopupGravity(Gravity.BOTTOM);
        bindEvent(list);
    }

    /**
     * While an instance exists, the context and list passed here are ignored and the existing
     * popup, with its original list, is returned. Double-checked locking on the class guards the
     * creation step.
     */
    public static ChooseClubPopWindow getInstance(Context context, List<LoginBean.DataBean> appClubInfoList) {
        if (instance == null) {
            synchronized (ChooseClubPopWindow.class) {
                if (instance == null) {
                    instance = new ChooseClubPopWindow(context,appClubInfoList);
                }
            }
        }
        return instance;
    }
    private void bindEvent(List<LoginBean.DataBean> appClubInfoList) {
        RecyclerView clubRecycleView = findViewById(R.id.club_recycleView);
        LinearLayoutManager clubLayout = new LinearLayoutManager(mContext);
        clubLayout.setOrientation(LinearLayoutManager.VERTICAL);
        clubRecycleView.setLayoutManager(clubLayout);
        ChooseClubAdapter clubAdapter=new ChooseClubAdapter(mContext,appClubInfoList);
        clubAdapter.setOnItemClick(this);
        clubRecycleView.setAdapter(clubAdapter);
        findViewById(R.id.popwindow_choose_club).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popwindow_chooseclub_layout);
    }

    @Override
    public void onClick(View view) {
        // Nothing happens until a row has been picked, so the popup stays open on a click with no
        // selection. Once a row is picked, two events go out: the full bean under
        // EventCode.Login_Data and the company name under code 9.
        if (chooseClubData != null ) {
            EventBusUtil.sendEvent(new Event(EventCode.Login_Data, chooseClubData, -1));
            EventBusUtil.sendEvent(new Event(9, chooseClubData.getCompanyName(), -1));
            dismiss();
        }
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void getClubData(LoginBean.DataBean data) {
        chooseClubData=data;
        Log.i(TAG, "getClubData: "+ chooseClubData.toString());
    }
}
