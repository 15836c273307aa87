/*
 * Shows a filterable list of clubs and their classes: a grid of date choices, a left menu of class
 * types, a time dialog and a pull-to-refresh list on the right. initView attaches the presenter,
 * loads the filter choices through ChooseInit and starts a refresh. Each filter change stores its
 * value in a field and calls autoRefresh. onRefresh then calls setLeagueClassListView, which sends
 * the current filter fields to the presenter. Results replace dbListView, and RightAdapter draws
 * one row per club, each holding a nested list whose clicks open the course details screen.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.leagueclass.GVAdapter;
import com.zalvovan.turun.adapter.course.leagueclass.LeagueClassAdapter;
import com.zalvovan.turun.adapter.course.leagueclass.LeagueClassListAdapter;
import com.zalvovan.turun.adapter.course.leagueclass.MenuAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.ui.course.activity.CourseDetailsActivity;
import com.zalvovan.turun.ui.course.contract.LeagueClassContract;
import com.zalvovan.turun.ui.course.presenter.LeagueClassPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.BaidudituUtil;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.ChooseTimeDialog;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.OvalImageView1;
import com.zalvovan.turun.view.SwitchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewLeagueClassFragment extends BaseMvpFragment<LeagueClassPresenter> implements LeagueClassContract.View, GVAdapter.GVAdapterInter, LeagueClassListAdapter.LCLAdapterItem, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read in initView from SPUtils, with a fixed default city, and replaced by setCity. It is
     * sent with both the choices request and the list request.
     */
    public String cityStr = "";
    @Bind(R.id.leagueclass_gv)
    GridView leagueclass_gv;
    @Bind(R.id.sv_push)
    SwitchView mSvDefault;
    @Bind(R.id.lv_menu)
    ListView lvMenu;
    @Bind(R.id.lv_right)
    ListView lvRight;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ov_bananer)
    OvalImageView1 ovBananer;
    private GVAdapter gvAdapter;
    /**
     * ChooseInit and itemCheck change this list in place rather than replace it, and then notify
     * gvAdapter, which was built on it.
     */
    private List<LeagueClassChooseBean.DataBean.DateModeBean> dmbChoose = new ArrayList<>();
    /**
     * Time choices handed to ChooseTimeDialog. The list stays empty until a choices response with
     * status 0 arrives.
     */
    private List<LeagueClassChooseBean.DataBean.TimeModeBean> tmbChoose = new ArrayList<>();
    /**
     * Holds only the server's class type names, without the id-0 entry that classTypeListBeans
     * gets in front.
     */
    private List<String> ProvincesList = new ArrayList<>();
    /**
     * Backs the left menu. Menu position i is index i here, and the menu click relies on this to
     * read the id.
     */
    private List<LeagueClassChooseBean.DataBean.ClassTypeListBean> classTypeListBeans = new ArrayList<>();
    /**
     * A response with status 0 clears and refills this list on load-more as well as on refresh, so
     * pages replace each other instead of being appended.
     */
    private List<LeagueClassListViewBean.DataBean> dbListView = new ArrayList<>();
    private LeagueClassAdapter lcAdapter;
    private MenuAdapter menuAdapter;
    private int leftPostion = 0;
    /**
     * Passed to the list request only on a refresh (type 1). A load-more passes 0.
     */
    private int clubId = 0;
    /**
     * These three public filter values go with every list request. setCity resets classTypeId and
     * dateMode but leaves timeMode as it is.
     */
    public int classTypeId = 0;
    public String dateMode = "";
    /**
     * Stays null until a time is chosen in the dialog, and null is then sent as it is.
     */
    public Integer timeMode = null;

    /**
     * Set by getInstance and put on the root view as its tag in onCreateView.
     */
    private int tag;
    private String channel_id;
    /**
     * Static handle to the fragment whose view is alive. initView sets it, and onDestroyView
     * clears it only while it still points at this instance, so destroying an older fragment does
     * not wipe a newer one's handle.
     */
    public static NewLeagueClassFragment nlcf;

    /**
     * Takes the city picked on the store tab: the choices are loaded again for it, with the date
     * and class type back on their first entries as on opening, and the list reloads.
     */
    public void setCity(String city) {
        cityStr = city;
        dateMode = "";
        classTypeId = 0;
        ChooseInit();
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setTag(tag);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nlcf == this) {
            nlcf = null;
        }
    }

    /**
     * Stores position and en directly in fields, not in a Bundle.
     */
    public static NewLeagueClassFragment getInstance(int position, String en) {
        NewLeagueClassFragment sf = new NewLeagueClassFragment();
        sf.tag = position;
        sf.channel_id = en;
        return sf;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist before ChooseInit and the first refresh, because both call
        // into it.
        mPresenter = new LeagueClassPresenter();
        mPresenter.attachView(this);
        nlcf = this;
        cityStr = (String) SPUtils.getInstance().getString("updatacity", "上海市");

        gvAdapter = new GVAdapter(getActivity(), dmbChoose);
        gvAdapter.setGvai(this);
        leagueclass_gv.setAdapter(gvAdapter);
        ChooseInit();
        // rightAdapter is assigned before autoRefresh because the list response calls
        // rightAdapter.notifyDataSetChanged.
        rightAdapter = new RightAdapter();
        lvRight.setAdapter(rightAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        refreshLayout.autoRefresh();
        mSvDefault.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
            }

            @Override
            public void toggleToOff(View view) {
            }
        });

    }

    /**
     * Called from ChooseInit after each choices response with status 0. Each call builds a new
     * MenuAdapter over classTypeListBeans and registers the click listener again.
     */
    private void setLeftAdapter() {
        menuAdapter = new MenuAdapter(getActivity(), classTypeListBeans);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list reloads with the new classTypeId. Position 0 is the id-0 entry that
                // ChooseInit adds in front.
                leftPostion = position;
                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetInvalidated();
                classTypeId = classTypeListBeans.get(position).getId();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Type 1 means a refresh and any other value a load-more. The type decides whether clubId is
     * sent and whether finishRefresh or finishLoadMore ends the indicator. The network check runs
     * on a new thread, and the request is started back on the UI thread through runOnUi. Each
     * outcome that reaches the UI thread ends the indicator: no network, failure, non-zero status
     * and success.
     */
    public void setLeagueClassListView(int type, RefreshLayout refreshLayout) {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // This local clubId shadows the field, so a load-more sends 0.
                            int clubId = 0;
                            if (type == 1) {
                                clubId = NewLeagueClassFragment.this.clubId;
                            }
                            // userId falls back to 0 when none is stored, and it is sent as a
                            // string.
                            int userId = SPUtils.getInstance().getInt("userId", 0);
                            mPresenter.getListView(AppConstant.Url.courseLeagueClassListView, "45", 0, userId + "", cityStr, classTypeId, dateMode, timeMode, clubId, new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    LeagueClassListViewBean lclvb = (LeagueClassListViewBean) data;
                                    // Status 0 is the only case that touches dbListView. Any other
                                    // status keeps the old rows and shows the server's message.
                                    if (lclvb.getStatus() == 0) {
                                        dbListView.clear();
                                        if (lclvb.getData().size() > 0) {
                                            for (LeagueClassListViewBean.DataBean clubListBean : lclvb.getData()) {
                                                // For each club, the distance from the current
                                                // location held by BaidudituUtil to the club's
                                                // coordinates is stored on the bean, and getView
                                                // later formats it.
                                                clubListBean.setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(BaidudituUtil.getBaidudituUtil().getLatitude(), BaidudituUtil.getBaidudituUtil().getLongitude(), clubListBean.getLatitude(), clubListBean.getLongitude()));
                                            }
                                            dbListView.addAll(lclvb.getData());
                                        } else {
                                            // An empty result still leaves the list cleared, so
                                            // the right side goes blank and a toast is shown.
                                            T.showShort(getActivity(), "暂无数据~");
                                        }
                                        rightAdapter.notifyDataSetChanged();
                                        if (type == 1) {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                        } else {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishLoadMore();
                                            }
                                        }
                                    } else {
                                        if (type == 1) {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                        } else {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishLoadMore();
                                            }
                                        }
                                        T.showShort(getActivity(), lclvb.getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    T.showShort(getActivity(), msg);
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
                    });
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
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
     * When the fragment is detached, getActivity returns null and the runnable is dropped. In that
     * case no request is sent and the refresh indicator is not finished by this call.
     */
    private void runOnUi(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newleaguec;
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
    public void itemCheck(int i, LeagueClassChooseBean.DataBean.DateModeBean dmb) {
        for (int j = 0; j < dmbChoose.size(); j++) {
            dmbChoose.get(j).setFlag(false);
        }
        dmbChoose.get(i).setFlag(true);
        gvAdapter.notifyDataSetChanged();
        dateMode = dmb.getDateStr();
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_time)
    void chooseTime() {
        // The dialog reports the chosen time's id, which becomes timeMode. The time value passed
        // with it is not kept.
        ChooseTimeDialog.showDialog(getActivity(), tmbChoose, (time, timeid) -> {
            NewLeagueClassFragment.this.timeMode = timeid;
            refreshLayout.autoRefresh();
        });

    }

    @Override
    public void childItemCheck(int csId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Passes type 2, so no clubId is sent and finishLoadMore ends the indicator.
        setLeagueClassListView(2, refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the no-more-data state so that a later load-more is allowed again.
        refreshLayout.setNoMoreData(false);
        // If no choices have loaded yet, the choices request is retried, for example after
        // ChooseInit failed or got a non-zero status.
        if (dmbChoose.size() == 0) {
            ChooseInit();
        }
        setLeagueClassListView(1, refreshLayout);
    }

    /**
     * Called from RightAdapter.getView for each row it draws. It builds a new LeagueClassAdapter
     * over the whole list together with the row position num, and clicks in that adapter go to
     * rightAdapter.itemCheck.
     */
    public void initLeagueClassRecycler(int num,RecyclerView leagueclass_rv, List<LeagueClassListViewBean.DataBean> dbListView, RightAdapter rightAdapter) {
        lcAdapter = new LeagueClassAdapter(getActivity(), dbListView, num);
        lcAdapter.setLci(rightAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leagueclass_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leagueclass_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        leagueclass_rv.setAdapter(lcAdapter);

    }


    /**
     * One row per entry of dbListView. Each row is also the click target of its nested class list.
     */
    class RightAdapter extends BaseAdapter implements LeagueClassAdapter.LeagueClassInter {


        @Override
        public int getCount() {
            return dbListView.size();
        }

        /**
         * Returns null for every position. getView reads rows from dbListView directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row carries its looked-up views in its tag, so findViewById runs only
            // when a row is first inflated.
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_classright, null);
                holder.tvClubName = convertView.findViewById(R.id.tv_clubname);
                holder.rv = convertView.findViewById(R.id.rv);
                holder.tvDistance = convertView.findViewById(R.id.tv_distance);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tvClubName.setText(dbListView.get(position).getClubName());
            // The distance in metres is truncated. Example: 2500.7 → 2500.
            int distances = (new Double(dbListView.get(position).getDistances())).intValue();
            String distance = "";
            // Up to 1000 the label is "<Nm". Above, left is the km rounded to one decimal and gives
            // both digits: 2500 → "2.5" → "<2.5km", 2960 → "3.0" → "<3.0km". From 10 upward only
            // the whole part is shown: 12345 → "<12km".
            if (distances > 1000) {
                String left = div(String.valueOf(distances), "1000", 1);
                String[] leftarr = left.split("\\.");
                // div with scale 1 gives one decimal digit here, so the split yields two parts.
                // Rounding can push the whole part to 10: 9960 → "10.0" → "<10km".
                if (Integer.parseInt(leftarr[0]) >= 10) {
                    distance = "<" + leftarr[0] + "km";
                } else {
                    distance = "<" + leftarr[0] + "." + leftarr[1] + "km";
                }
            } else {
                // 1000 itself stays in metres: 1000 → "<1000m", while 1001 → "1.0" → "<1.0km".
                distance = "<" + distances + "m";
            }
            holder.tvDistance.setText(distance);
            // A new nested adapter is built on every getView call, recycled rows included.
            initLeagueClassRecycler(position,holder.rv, dbListView, this);
            return convertView;
        }

        @Override
        public void itemCheck(int csId) {
            // Opens CourseDetailsActivity with the class id, a fixed type of 1 and request code 1.
            // onActivityResult only passes the result on to the superclass.
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("csId", csId);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void storeTitleCheck(LeagueClassListViewBean.DataBean db) {

    }

    @Override
    public void addressCheck(LeagueClassListViewBean.DataBean db) {

    }


    /**
     * Divides v1 by v2, rounding HALF_UP to scale decimals, e.g. div("2960", "1000", 1) → "3.0". A
     * negative scale is rejected before parsing. Both strings must parse as BigDecimal, and a v2
     * of zero makes divide throw ArithmeticException.
     */
    public String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Takes v1 modulo v2 first and only then rounds to scale decimals, e.g. remainder("2500",
     * "1000", 1) → "500.0".
     */
    public String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Loads the filter choices for cityStr. The banner is loaded whatever the status, but the
     * lists are rebuilt only for status 0. A failure changes nothing and shows no message.
     */
    private void ChooseInit() {
        mPresenter.getChoose(AppConstant.Url.courseLeagueClassChoose, "45", 0, cityStr, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                LeagueClassChooseBean lccb = (LeagueClassChooseBean) data;
                if (lccb.getData().getBanners() != null && lccb.getData().getBanners().size() > 0) {
                    // Only the first banner is shown, circle-cropped, with a local drawable as the
                    // error image when loading fails.
                    Glide.with(getActivity()).load(lccb.getData().getBanners().get(0)).error(R.drawable.store_details_hotcourse_hareimg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ovBananer);
                }
                if (lccb.getStatus() == 0) {
                    dmbChoose.clear();
                    tmbChoose.clear();
                    classTypeListBeans.clear();
                    ProvincesList.clear();
                    for (int i = 0; i < lccb.getData().getDateMode().size(); i++) {
                        // The first date mode is flagged, so the grid opens with it marked as
                        // selected.
                        if (i == 0) {
                            lccb.getData().getDateMode().get(i).setFlag(true);
                        }
                        dmbChoose.add(lccb.getData().getDateMode().get(i));
                    }
                    // Because of this front entry, the server's first class type sits at index 1
                    // of classTypeListBeans and of the menu.
                    LeagueClassChooseBean.DataBean.ClassTypeListBean ctlb = new LeagueClassChooseBean.DataBean.ClassTypeListBean();
                    ctlb.setId(0);
                    ctlb.setName("全部");
                    classTypeListBeans.add(ctlb);
                    classTypeListBeans.addAll(lccb.getData().getClassTypeList());
                    for (LeagueClassChooseBean.DataBean.ClassTypeListBean leftData : lccb.getData().getClassTypeList()) {
                        ProvincesList.add(leftData.getName());
                    }
                    tmbChoose.addAll(lccb.getData().getTimeMode());
                    // The left menu gets a new adapter, while the grid only needs a notify because
                    // gvAdapter was built on dmbChoose.
                    setLeftAdapter();
                    gvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Views of one right-hand row, kept in the row's tag by getView.
     */
    class Holder {
        TextView tvClubName;
        RecyclerView rv;
        TextView tvDistance;
    }

    /**
     * Assigned in initView. The list response and every nested LeagueClassAdapter refer to it.
     */
    RightAdapter rightAdapter;
}
