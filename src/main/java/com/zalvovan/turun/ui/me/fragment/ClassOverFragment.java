/*
 * Lists MyClassBean entries for the EventCode.HAS_ENDED_TYPE tab, which arrive by sticky event,
 * and handles the row actions of MyClassAdapter. initView only prepares the layout manager and the
 * DelegationAdapter; the adapter is attached when recStickyEvent delivers data. itemCheck opens
 * CourseActivity, and clearClass (after the user confirms an OutClassDialog) and okClass both call
 * ClassType. ClassType sends type 1 or 2 for the class through RetrofitClient and, on status "0",
 * posts events with tab codes 21 and 22.
 */
package com.zalvovan.turun.ui.me.fragment;

import android.content.Intent;
import android.util.Log;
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

/**
 * 已结束
 */
public class ClassOverFragment extends BaseFragment implements MyClassAdapter.MyClassInter {
    private String TAG = "Class";

    /**
     * Package-private so the binder in this package can assign it; it holds the RecyclerView only
     * between bind and unbind.
     */
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    private DelegationAdapter delegationAdapter;
    private MyClassAdapter myClassAdapter;

    @Override
    protected void initView(View inflate) {
        Log.i(TAG, "initView: ");
        delegationAdapter = new DelegationAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        myClassAdapter = new MyClassAdapter(getContext());
        myClassAdapter.setMyClassInter(this);
        // The adapter is not attached here, so the list has no adapter and shows no rows until
        // recStickyEvent sets it.
        delegationAdapter.addDelegate(myClassAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.class_over_fragment_layout;
    }

    @Override
    protected boolean isUnBindButterKnife() {
        return false;
    }

    @Override
    protected void recStickyEvent(Event event) {
        super.recStickyEvent(event);
        // Only the HAS_ENDED_TYPE tab is handled. The payload must be a list of DataBean because
        // the cast is unchecked. It replaces every item, attaches the adapter, then scrolls to the
        // event's position, e.g. 2 shows the third row.
        if (event.getTabCode() == EventCode.HAS_ENDED_TYPE) {
            List<MyClassBean.DataBeanX.DataBean> data = (List<MyClassBean.DataBeanX.DataBean>) event.getData();
            delegationAdapter.setDataItems(data);
            recycleview.setAdapter(delegationAdapter);
            recycleview.scrollToPosition(event.getPosition());

        }
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    /**
     * Starts CourseActivity with the tapped id as the csId extra and a fixed type extra of 2.
     */
    @Override
    public void itemCheck(int csId) {
        Intent intent = new Intent(getActivity(), CourseActivity.class);
        intent.putExtra("csId", csId);
        intent.putExtra("type", 2);
        startActivity(intent);

    }

    /**
     * The request waits for the user to confirm in the dialog, and OLok then calls ClassType with
     * type 1. calssId is final so the anonymous listener can capture it.
     */
    @Override
    public void clearClass(final int calssId) {
        OutClassDialog ocd = new OutClassDialog(getActivity());
        ocd.setOli(new OutClassDialog.OutLoginInter() {
            @Override
            public void OLok() {
                ClassType(calssId, 1);
            }
        });
        ocd.show();
    }

    /**
     * Sends type 2 immediately, with no dialog.
     */
    @Override
    public void okClass(int calssId) {
        ClassType(calssId, 2);
    }

    /**
     * Both callers pass a literal 1 or 2; the reply is handled on the main thread so the consumers
     * can use getActivity.
     */
    public void ClassType(Integer classId, final Integer type) {
        Flowable<BaseResponse> flowable = RetrofitClient.getInstance().getApi().UserClassType(classId, type);
        flowable.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse baseResponse) throws Exception {
                // Only status "0" counts as success and posts events; any other status shows the
                // server's msg. type == 1 unboxes the Integer, so values are compared.
                if (baseResponse.status.equals("0")) {
                    if (type == 1) {
                        T.showShort(getActivity(), "取消成功");
                    } else {
                        T.showShort(getActivity(), "签到成功");
                    }
                    // The events carry an empty data string and position -1, whichever action
                    // succeeded.
                    EventBusUtil.sendEvent(new Event<>(21, "", -1));
                    EventBusUtil.sendEvent(new Event<>(22, "", -1));
                } else {
                    T.showShort(getActivity(), baseResponse.msg);

                }
            }
        }, new Consumer<Throwable>() {
            // Errors raised by the request are turned into a message by
            // AppConstant.getErrorMessage and shown; no events are posted.
            @Override
            public void accept(Throwable throwable) throws Exception {
                T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));

            }
        });
    }

}
