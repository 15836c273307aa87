/*
 * Shows a refreshable list of coaches filtered by city and club, plus a drop-down for choosing the
 * club. initView creates the presenter, attaches the list adapter, loads the club options through
 * ChoostInit and calls autoRefresh, which reaches onRefresh and then setData. setData checks the
 * network on a background thread, then asks the presenter for the list on the UI thread and
 * replaces dbListView, which PEAdapter draws. Choosing a club in the popup updates clubId, resets
 * classTypeId and refreshes again. The static cf exposes the last instance whose initView ran, and
 * onDestroy clears it only if it still points to that instance.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.coach.FunctionAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.CoachBean;
import com.zalvovan.turun.bean.CoachChooseBean;
import com.zalvovan.turun.ui.course.activity.TeacherDetailsActivity;
import com.zalvovan.turun.ui.course.contract.CoachContract;
import com.zalvovan.turun.ui.course.presenter.CoachPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.CircleImageView;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.MyGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 私教
 */

public class PrivateEducationFragment extends BaseMvpFragment<CoachPresenter> implements CoachContract.View, OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.lv_pe)
    ListView lvPE;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.cl_choose)
    ConstraintLayout clChoose;
    @Bind(R.id.textView5)
    TextView store;
    private String channel_id;
    /**
     * Set by getInstance and applied as the root view's tag in onCreateView.
     */
    private int tag;
    private PEAdapter cAdapter;
    public static PrivateEducationFragment cf;
    /**
     * Overwritten in initView from stored preferences and changed by setCity; both the club
     * request and the list request send it.
     */
    public String cityStr="北京市";
    /**
     * The default 0 matches the id of the synthetic all-stores entry, so a new fragment starts
     * unfiltered unless getInstance passes another club.
     */
    public int clubId=0;
    /**
     * dateMode and timeMode are sent unchanged with every list request, because nothing shown here
     * assigns them after construction.
     */
    public String dateMode="";
    public int timeMode=0;

    private PopupWindow popWnd;
    /**
     * Club options for the popup, rebuilt on each successful club request with the all-stores
     * entry always first.
     */
    private List<CoachChooseBean.DataBean.ClubInfoListBean> list2 = new ArrayList<>();
    /**
     * Rows behind PEAdapter; they are changed only inside onSuccess, which the list request's
     * callback runs on the UI thread.
     */
    List<CoachBean.DataBean> dbListView=new ArrayList<>();
    public int classTypeId=0;

    /**
     * Call only after the view is bound, because it uses refreshLayout; the refresh it starts
     * reloads the list with the new city.
     */
    public void setCity(String city){
        cityStr=city;
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=super.onCreateView(inflater,container,savedInstanceState);

        v.setTag(tag);

        return v;
    }
    /**
     * Fields are assigned directly on the new instance; unlike initView, this factory does not set
     * cf.
     */
    public static PrivateEducationFragment getInstance(int tag, String channel_id, int clubId){
        PrivateEducationFragment cf=new PrivateEducationFragment();
        cf.tag=tag;
        cf.channel_id=channel_id;
        cf.clubId=clubId;
        return cf;
    }


    @Override
    protected void initView(View view) {
        // The presenter must exist before ChoostInit and the refresh below, since both call
        // through it.
        mPresenter=new CoachPresenter();
        mPresenter.attachView(this);

        cAdapter=new PEAdapter();
        lvPE.setAdapter(cAdapter);
        cf=this;

        // A stored city takes priority over the field's initial value, and the default passed here
        // applies only when nothing is stored.
        cityStr= SPUtils.getInstance().getString("updatacity","上海市");
        // Fetching clubs now lets list2 be ready before the user first taps the selector.
        ChoostInit();
        clChoose.setOnClickListener(v -> {
            // With no options yet, a tap starts another fetch and shows a message; the user must
            // tap again once that fetch has returned.
            if (list2.size()==0){
                ChoostInit();
                T.showShort(getActivity(),getActivity().getString(R.string.clubinfo_null));
            }else {
                showPopupWindow2(clChoose,list2);
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(this);


        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));

        // Starts the first load: autoRefresh calls onRefresh, which runs setData with type 1.
        refreshLayout.autoRefresh();

    }

    /**
     * 门店筛选
     */
    private void ChoostInit(){
        // Only a success with status 0 rebuilds list2; a nonzero status or a failure leaves the
        // previous options in place.
        mPresenter.getChoose(AppConstant.Url.courseLeagueClassChoose, "45", 1, cityStr,clubId, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                CoachChooseBean ccb = (CoachChooseBean) data;
                if (ccb.getStatus() == 0) {
                    list2.clear();
                    // The synthetic entry has id 0, so picking it sets clubId back to the
                    // unfiltered default.
                    CoachChooseBean.DataBean.ClubInfoListBean cilb = new CoachChooseBean.DataBean.ClubInfoListBean();
                    cilb.setId(0);
                    cilb.setClubName("全部门店");
                    list2.add(cilb);
                    list2.addAll(ccb.getData().getClubInfoList());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Builds a fresh popup on each call with one row per club name. Tapping a row applies that
     * club as the filter, reloads the list and refetches the options.
     */
    public void showPopupWindow2(ConstraintLayout anchor, List<CoachChooseBean.DataBean.ClubInfoListBean> typeList) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero rows instead of an exception.
                return typeList == null ? 0 : typeList.size();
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
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each row is inflated anew, and its click handler captures position i to read
                // that club.
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i).getClubName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: tapping the first row sets clubId to 0 and the label to the
                        // all-stores name, so the next load is unfiltered.
                        clubId=typeList.get(i).getId();
                        store.setText(typeList.get(i).getClubName());
                        // Clearing the class type stops a filter chosen under the previous club
                        // from carrying over.
                        classTypeId=0;
                        // clubId is already updated here, so the refresh started now requests the
                        // newly chosen club.
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                        // Refetches the options with the new clubId, which is part of the club
                        // request.
                        ChoostInit();

                    }
                });
                return v;
            }
        });

        popWnd = new PopupWindow(getActivity());
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        popWnd.setContentView(contentView);
        popWnd.setBackgroundDrawable(null);

        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if(popWnd.isShowing()){
            popWnd.dismiss();
        }else {
            // Opens the popup below the selector with no offset.
            showAsDropDown(popWnd, anchor, 0, 0);
        }
    }

    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void errorLoading() {

    }

    @Override
    public void emptyLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privateeducation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's reference from being cleared by an older
        // fragment's destruction.
        if (cf == this) {
            cf = null;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Type 2 makes setData end with finishLoadMore instead of finishRefresh.
        setData(2, refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets the no-more-data state so that loading more can work again after a refresh.
        refreshLayout.setNoMoreData(false);
        setData(1, refreshLayout);
    }

    //显示数据
    public void setData(int type, RefreshLayout refreshLayout){
        // The network check runs on a background thread, and all view and presenter work is posted
        // back with runOnUiThread.
        new Thread(){
            public void run(){
                Activity activity = getActivity();
                // When the fragment is detached there is no activity to post to, so nothing more
                // happens.
                if (activity == null) {
                    return;
                }
                if(AppConstant.isNetWork()) {
                    //刷新
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Captures the club filter at the moment the request is sent.
                            int cId=clubId;

                            // A user id of 0 is used when none is stored, and it is sent as a
                            // string.
                            int userId = SPUtils.getInstance().getInt("userId", 0);

                            mPresenter.getListView(AppConstant.Url.courseLeagueClassListView, "45", 1,userId+"",
                                    cityStr,classTypeId, dateMode, timeMode,cId, new RequestListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            CoachBean lclvb = (CoachBean) data;
                                            if (lclvb.getStatus() == 0) {
                                                // Every result replaces dbListView, so an empty
                                                // one clears the rows.
                                                dbListView.clear();
                                                dbListView.addAll(lclvb.getData());
                                                cAdapter.notifyDataSetChanged();

                                            } else {
                                                // A nonzero status shows the server message and
                                                // keeps the rows already shown.
                                                T.showShort(getActivity(), lclvb.getMsg());
                                            }
                                            if (type == 1) {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishRefresh();
                                                }
                                            } else {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishLoadMore();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            // On failure the matching spinner is still finished,
                                            // so the layout does not stay stuck loading.
                                            if (type == 1) {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishRefresh();
                                                }
                                            } else {
                                                if (refreshLayout != null) {
                                                    refreshLayout.finishLoadMore();
                                                }
                                            }
                                            T.showShort(getActivity(), msg);
                                        }
                                    });
                        }
                    });
                }else{
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no network no request is made; only the matching spinner is
                            // finished.
                            if (type == 1) {
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            } else {
                                if (refreshLayout != null) {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Caches the row's subviews on the row view, so a recycled row skips the findViewById lookups.
     */
    class Holder{
        MyGridView mgvDes;
        TextView tvYK;
        CircleImageView cvHeard;
        TextView tvName;
        TextView tvUpNum;

    }

    /**
     * Draws dbListView row by row; the count follows the list, and notifyDataSetChanged redraws
     * after each replacement.
     */
    class PEAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return dbListView.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Holder holder;
            // New rows are inflated and tagged with a Holder, while recycled rows take theirs back
            // from the tag.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pe, null);
                holder.mgvDes=(MyGridView)convertView.findViewById(R.id.myGridView);
                holder.tvYK=(TextView)convertView.findViewById(R.id.textView11);
                holder.cvHeard=(CircleImageView)convertView.findViewById(R.id.cv_templogo);
                holder.tvName=(TextView)convertView.findViewById(R.id.textView);
                holder.tvUpNum=(TextView)convertView.findViewById(R.id.textView2);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            ((RequestBuilder) ((RequestBuilder) Glide.with(getActivity())
                    .load(dbListView.get(position).getTeacherHeadUrl())
                    .error(R.drawable.store_details_hotcourse_hareimg))
                    .skipMemoryCache(true))
                    .into(holder.cvHeard);
            // The row's tag string is split on commas into grid labels; for example "a,b" gives
            // two cells.
            String[] des=dbListView.get(position).getTag().split(",");
            holder.mgvDes.setAdapter(new FunctionAdapter(getActivity(),des));
            holder.tvName.setText(dbListView.get(position).getClassNameStr());
            holder.tvUpNum.setText(String.format("累计上课%s节",10));
            // The listener is set again on every bind so a recycled row opens the coach at its
            // current position, passing that row's id as the teacherId extra.
            convertView.setOnClickListener(view -> {
                Intent intent=new Intent(getActivity(), TeacherDetailsActivity.class);
                intent.putExtra("teacherId",dbListView.get(position).getId());
                startActivity(intent);
            });
            return convertView;
        }
    }
}
