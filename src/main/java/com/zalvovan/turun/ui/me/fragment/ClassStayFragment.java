/*
 * Shows one tab of the user's classes as a vertical list and handles the row actions: opening a
 * course, cancelling a class after a confirmation dialog, and checking in. The list is filled only
 * by sticky events with tab code FOR_A_CLASS_TYPE, whose data is a list of MyClassBean items.
 * Cancel and check-in both go through ClassType, which sends one UserClassType request. When the
 * status is "0", ClassType shows a toast and posts events with codes 21 and 22.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.me.MyClassAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.MyClassBean;
import com.zalvovan.turun.ui.course.activity.CourseActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.OutClassDialog;
import com.kevin.delegationadapter.DelegationAdapter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClassStayFragment extends BaseFragment implements MyClassAdapter.MyClassInter {
    private String TAG="Class";
    /**
     * Container adapter for the list, with myClassAdapter as its only delegate; its data items are
     * replaced on each matching sticky event.
     */
    private DelegationAdapter delegationAdapter;
    private MyClassAdapter myClassAdapter;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Override
    protected void initView(View view) {
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        myClassAdapter = new MyClassAdapter(getContext());
        // Makes this fragment the receiver of row actions, so they arrive in itemCheck, clearClass
        // and okClass below.
        myClassAdapter.setMyClassInter(this);// 点击事件
        delegationAdapter.addDelegate(myClassAdapter);
        // The adapter is attached before any data arrives; recStickyEvent attaches the same
        // adapter again after it replaces the items.
        recycleview.setAdapter(delegationAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.class_stay_fragment_layout;
    }

    @Override
    protected boolean isUnBindButterKnife() {
        return false;
    }

    @Override
    protected void recStickyEvent(Event event) {
        super.recStickyEvent(event);
        // Sticky events for other tabs are ignored. For a matching event the data must be a List:
        // anything else throws ClassCastException at the cast, and wrong element types fail only
        // later, when rows bind.
        if (event.getTabCode()== EventCode.FOR_A_CLASS_TYPE){
            List<MyClassBean.DataBeanX.DataBean> list = (List<MyClassBean.DataBeanX.DataBean>) event.getData();
            delegationAdapter.setDataItems(list);
            // Attaching the same adapter again makes the RecyclerView drop its current item views
            // and lay the list out again from the replaced items.
            recycleview.setAdapter(delegationAdapter);
            delegationAdapter.notifyItemChanged(list.size());
            delegationAdapter.notifyItemChanged(event.getPosition());
        }
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    public void itemCheck(int csId) {
        // Opens CourseActivity with the clicked row's id under "csId" and a fixed "type" extra of
        // 2.
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        intent.putExtra("csId",csId);
        intent.putExtra("type",2);
        startActivity(intent);
    }

    @Override
    public void clearClass(int calssId) {
        // Cancelling needs confirmation: the type 1 request is sent only from the dialog's OLok
        // callback, so closing the dialog any other way sends nothing.
        OutClassDialog ocd = new OutClassDialog(getActivity());
        ocd.setOli(new OutClassDialog.OutLoginInter() {
            @Override
            public void OLok() {
                ClassType(calssId,1);
            }
        });
        ocd.show();
    }

    @Override
    public void okClass(int calssId) {
        // Check-in sends the type 2 request at once, with no dialog.
        ClassType(calssId,2);
    }
    /**
     * classId and type are passed to UserClassType unchanged. In the success toast, type 1 reads
     * as cancelled and any other value as checked in.
     */
    public void ClassType( Integer classId, Integer type){
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().getApi().UserClassType(classId,type);
        // Because observeOn(mainThread) comes after the RxScheduler.Flo_io_main transformer, both
        // consumers run on the main thread, which the toasts and event posts need.
        flowable.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
                // 请求成功
                if(baseResponse.status.equals("0")){
                    if (type==1){
                        T.showShort(getActivity(), "取消成功");
                    }else {
                        T.showShort(getActivity(), "签到成功");
                    }
                    // After either kind of success, two events with tab codes 21 and 22 are
                    // posted, each with empty string data and position -1.
                    EventBusUtil.sendEvent(new Event<>(21,"",-1));
                    EventBusUtil.sendEvent(new Event<>(22,"",-1));
                }else {
                    T.showShort(getActivity(), baseResponse.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network and parsing errors end here; AppConstant.getErrorMessage turns the
                // throwable into the toast text.
                T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
            }
        });

    }

}
