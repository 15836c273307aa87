/*
 * Shows a schedule of league classes that the user narrows by date, city, class type and time
 * period, and opens course details, store details or a map dialog from a row. ChooseInit fetches
 * the filter choices for the current city into four lists. Every filter change ends in
 * refreshLayout.autoRefresh, whose onRefresh callback calls setLeagueClassListView to fetch the
 * rows for the current filter fields and swap them into dbListView. The public filter fields, the
 * choice lists and both adapters are state shared by the two requests and the popups. initView
 * must run first: it creates the presenter, sets up the adapters, takes the city from the
 * constructor or from saved settings, and publishes this instance through the static lcf.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.leagueclass.GVAdapter;
import com.zalvovan.turun.adapter.course.leagueclass.LeagueClassListAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.ui.course.activity.CourseDetailsActivity;
import com.zalvovan.turun.ui.course.contract.LeagueClassContract;
import com.zalvovan.turun.ui.course.presenter.LeagueClassPresenter;
import com.zalvovan.turun.ui.store.activity.StoreDetailsActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.JumpMapDialog;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class LeagueClassFragment extends BaseMvpFragment<LeagueClassPresenter> implements LeagueClassContract.View, GVAdapter.GVAdapterInter, LeagueClassListAdapter.LCLAdapterItem, OnRefreshListener, OnLoadMoreListener {


    /**
     * Set in initView and read from outside to reach setCity_tv. onDestroyView clears it only
     * while it still points here, so an older instance being destroyed cannot wipe a newer one's
     * reference.
     */
    public static LeagueClassFragment lcf;
    //教学门店
    @Bind(R.id.leagueclass_choose_teachingshop)
    RelativeLayout leagueclass_choose_teachingshop;

    //课程类型
    @Bind(R.id.leagueclass_choose_classtype)
    RelativeLayout leagueclass_choose_classtype;
    //上课时段
    @Bind(R.id.leagueclass_choose_ispay)
    RelativeLayout leagueclass_choose_ispay;

    /**
     * Shows dmbChoose through gvAdapter; a tap on a date comes back through itemCheck.
     */
    @Bind(R.id.leagueclass_gv)
    GridView leagueclass_gv;
    /**
     * Holds the dmbChoose list itself, so clearing and refilling that list and then notifying
     * redraws the grid.
     */
    private GVAdapter gvAdapter;
    @Bind(R.id.leagueclass_rv)
    RecyclerView leagueclass_rv;


    @Bind(R.id.leagueclass_choose_teachingshop_tv)
    TextView city_tv;

    @Bind(R.id.leagueclass_choose_classtype_tv)
    TextView classType_tv;

    @Bind(R.id.leagueclass_choose_ispay_tv)
    TextView time_tv;

    @Bind(R.id.act_error)
    RelativeLayout act_error;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    @Bind(R.id.course_choose)
    LinearLayout course_choose;

    @Bind(R.id.downimg)
    RelativeLayout downimg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Renders dbListView; row taps come back through childItemCheck, storeTitleCheck and
     * addressCheck.
     */
    private LeagueClassListAdapter lcla;

    /**
     * One field is shared by all three popups and is replaced on each show. Row and dismiss
     * handlers read the field, so they close whichever popup was created last.
     */
    private PopupWindow popWnd;
    /**
     * These four lists are filled only by a successful ChooseInit. onClick treats an empty list as
     * not loaded yet and shows a toast instead of a popup.
     */
    private List<String> cityArr = new ArrayList<>();
    private List<LeagueClassChooseBean.DataBean.DateModeBean> dmbChoose = new ArrayList<>();
    /**
     * After a load, the type and period lists always start with an added "all" entry, so they hold
     * at least one item even when the server sends none.
     */
    private List<LeagueClassChooseBean.DataBean.ClassTypeListBean> ctlbChoose = new ArrayList<>();
    private List<LeagueClassChooseBean.DataBean.TimeModeBean> tmbChoose = new ArrayList<>();


    /**
     * Cleared and refilled in place, never replaced, because lcla keeps a reference to this same
     * list.
     */
    private List<LeagueClassListViewBean.DataBean> dbListView = new ArrayList<>();

    /**
     * Sent with the list request only when that request's type argument is 1; otherwise the
     * request sends 0.
     */
    private int clubId;

    /**
     * Sent as the city in both the choices request and the list request.
     */
    public String cityStr = "";
    /**
     * Zero means all types and matches the id of the added "全部类型" entry, which is also what a city
     * change resets to.
     */
    public int classTypeId = 0;
    /**
     * Null means all periods and matches the null timeId of the added "全部时段" entry.
     */
    public Integer timeMode = null;
    /**
     * Stays empty until the choices arrive. ChooseInit flags the first date entry and writes its
     * date here; itemCheck writes the date picked.
     */
    public String dateMode = "";
    /**
     * 1 locks the city to the constructor value, hides the drop-down marker and blocks the city
     * popup. Any other value reads the saved city and leaves the popup enabled.
     */
    private int type;
    private String city;
    /**
     * Leaves type at 0, city at null and clubId at 0, so the fragment follows the saved-city path.
     */
    public LeagueClassFragment() {
    }


    /**
     * type, city and clubId are only read later, in initView and in the list request, so nothing
     * is checked here.
     */
    @SuppressLint("ValidFragment")
    public LeagueClassFragment(int type, String city, int clubId) {
        this.type = type;
        this.city = city;
        this.clubId = clubId;
    }


    /**
     * Needs bound views, so it only works between initView and onDestroyView, which is when lcf
     * points here. Unlike the city popup, it neither resets classTypeId nor reloads the choices;
     * it only sets the label and the filter and reloads the list.
     */
    public void setCity_tv(String city) {
        city_tv.setText(city);
        cityStr = city;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the view teardown in the base class happens whether or not this
        // instance is still the published one.
        if (lcf == this) {
            lcf = null;
        }
    }

    @Override
    protected void initView(View view) {
        // The presenter has to be attached before ChooseInit and the first refresh, since both
        // call mPresenter.
        mPresenter = new LeagueClassPresenter();
        mPresenter.attachView(this);

        lcf = this;


        // The grid adapter is given dmbChoose while it is still empty; ChooseInit fills that same
        // list later.
        gvAdapter = new GVAdapter(getActivity(), dmbChoose);
        gvAdapter.setGvai(this);
        leagueclass_gv.setAdapter(gvAdapter);
        initLeagueClassRecycler();

        // The city label and the drop-down marker are set once here; only type decides whether the
        // city can change afterwards.
        if (type == 1) {
            cityStr = city;
            city_tv.setText(city);
            downimg.setVisibility(View.GONE);
        } else {
            // Uses the city last saved under this key, with a fixed default city when none was
            // saved.
            cityStr = SPUtils.getInstance().getString("updatacity", "上海市");
            city_tv.setText(cityStr);
            downimg.setVisibility(View.VISIBLE);
        }
        // After cityStr is set, so the choices request sends the city.
        ChooseInit();

        // The listener has to be registered before autoRefresh, or the automatic refresh would
        // reach no onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        // This triggers onRefresh. A successful ChooseInit with dates calls autoRefresh again, so a
        // second list load follows once the choices arrive.
        refreshLayout.autoRefresh();
    }


    /**
     * Requests the filter choices for cityStr. On status 0 it rebuilds all four lists and
     * reselects the first date. A non-zero status or a failure leaves the lists and dateMode as
     * they were, with no message shown.
     */
    private void ChooseInit(){
        mPresenter.getChoose(AppConstant.Url.courseLeagueClassChoose, "45", 0, cityStr, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                LeagueClassChooseBean lccb = (LeagueClassChooseBean)data;
                if(lccb.getStatus() == 0){
                    // Clearing first keeps repeated loads (retry, city change, empty-date refresh)
                    // from stacking duplicate entries.
                    cityArr.clear();
                    dmbChoose.clear();
                    ctlbChoose.clear();
                    tmbChoose.clear();

                    for(int index = 0; index <lccb.getData().getCitys().size(); index++){
                        cityArr.add(lccb.getData().getCitys().get(index));
                    }

                    for(int index = 0; index <lccb.getData().getDateMode().size(); index++){
                        // Marks the first date as selected so the grid shows a highlighted entry
                        // after each reload, and lists that date.
                        if (index == 0){
                            lccb.getData().getDateMode().get(index).setFlag(true);
                            dateMode = lccb.getData().getDateMode().get(index).getDateStr();
                        }
                        dmbChoose.add(lccb.getData().getDateMode().get(index));
                    }

                    // Example: if the server sends 3 class types, ctlbChoose ends with 4 entries
                    // and index 0 is the all-types entry with id 0.
                    LeagueClassChooseBean.DataBean.ClassTypeListBean ctlb = new LeagueClassChooseBean.DataBean.ClassTypeListBean();
                    ctlb.setId(0);
                    ctlb.setName("全部类型");
                    ctlbChoose.add(ctlb);
                    for (int index = 0; index < lccb.getData().getClassTypeList().size(); index++){
                        ctlbChoose.add(lccb.getData().getClassTypeList().get(index));
                    }

                    // Its timeId is null, so picking it sets timeMode back to null, the value
                    // meaning no period filter.
                    LeagueClassChooseBean.DataBean.TimeModeBean tmb = new LeagueClassChooseBean.DataBean.TimeModeBean();
                    tmb.setTimeId(null);
                    tmb.setText("全部时段");
                    tmbChoose.add(tmb);
                    for (int index = 0; index < lccb.getData().getTimeMode().size(); index++){
                        tmbChoose.add(lccb.getData().getTimeMode().get(index));
                    }
                    // Only the grid is notified; the popups read their lists afresh each time they
                    // are opened.
                    gvAdapter.notifyDataSetChanged();

                    // Reloads the course list so it reflects the choices just received. Without
                    // dates onRefresh would ask for the choices again, without end.
                    if (dmbChoose.size() > 0) {
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }



    /**
     * Sets up a vertical list over dbListView with no overscroll effect, and registers this
     * fragment for row callbacks.
     */
    public void initLeagueClassRecycler() {
        lcla = new LeagueClassListAdapter(getActivity(), dbListView);
        lcla.setLclai(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leagueclass_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);//设置recyclerview布局方式为纵向布局
        leagueclass_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        leagueclass_rv.setAdapter(lcla);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_leagueclass;
    }

    /**
     * These contract callbacks do nothing; the empty and offline states are drawn by
     * setLeagueClassListView through the act_error panel instead.
     */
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

    @OnClick({R.id.resule_btn, R.id.leagueclass_choose_teachingshop, R.id.leagueclass_choose_classtype, R.id.leagueclass_choose_ispay})
    public void onClick(View view) {
        switch (view.getId()) {
            //重试
            case R.id.resule_btn:
                // Retry reloads the choices as well as the list, since an offline start leaves
                // both empty.
                ChooseInit();
                refreshLayout.autoRefresh();
                break;

            //城市选择
            case R.id.leagueclass_choose_teachingshop:

                // A fixed-city fragment ignores taps on the city bar with no message.
                if (type == 1) {
                    return;
                }
                // Empty when the choices request has not succeeded yet or returned no cities.
                if (cityArr.size() == 0) {
                    T.showShort(getActivity(), getActivity().getString(R.string.city_null));
                    return;
                }
                showPopupWindow1(leagueclass_choose_teachingshop, cityArr);
                break;
            //课程类型
            case R.id.leagueclass_choose_classtype:
                // After a successful load this list holds at least the all-types entry, so this
                // toast only appears before the first success.
                if (ctlbChoose.size() == 0) {
                    T.showShort(getActivity(), getActivity().getString(R.string.classtype_null));
                    return;
                }
                showPopupWindow2(leagueclass_choose_classtype, ctlbChoose);

                break;

            case R.id.leagueclass_choose_ispay:
                if (tmbChoose.size() == 0) {
                    T.showShort(getActivity(), getActivity().getString(R.string.data_null));
                    return;
                }
                showPopupWindow3(leagueclass_choose_ispay, tmbChoose);
                break;
            default:
                break;
        }
    }


    /**
     * 城市选择
     */
    public void showPopupWindow1(RelativeLayout rl, final List<String> city) {
        //2.加载布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);

        //3.初始化控件
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);


        //4.设置适配器
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list shows no rows instead of failing.
                return city == null ? 0 : city.size();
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
            public View getView(final int i, View convertView, ViewGroup parent) {
                // Each row is inflated fresh and convertView is ignored, so every call builds a
                // new view.
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(city.get(i));
                // The row's own listener handles the tap, using the position i captured when the
                // row was built.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a city resets the type filter to "all types" and reloads the
                        // choices for that city, which select their first date again. The period
                        // filter and its label keep their previous values.
                        cityStr = city.get(i);
                        city_tv.setText(city.get(i));
                        classTypeId = 0;
                        classType_tv.setText("全部类型");
                        // autoRefresh is called before ChooseInit, so the first list request uses
                        // the new city with the date still selected. When the choices arrive, the
                        // first date is selected and the list is requested again.
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                        ChooseInit();
                    }
                });

                return v;

            }
        });


        // A new window is built on every call, so the handlers below act on the popup made by this
        // call unless another popup has been made since.
        popWnd = new PopupWindow(getActivity());
        //5.设置内容view
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            // Closing through the dismiss view leaves all filters unchanged.
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        // The popup spans the full width and wraps its height, and takes focus once it is shown.
        popWnd.setContentView(contentView);

        //6.取消背景颜色
        popWnd.setBackgroundDrawable(null);
        //7.设置宽高
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //8.设置焦点
        popWnd.setFocusable(true);
        //9.显示在控件的下方
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }

    }

    /**
     * 课程类型
     */
    public void showPopupWindow2(RelativeLayout rl, final List<LeagueClassChooseBean.DataBean.ClassTypeListBean> ctlb) {
        //2.加载布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);

        //3.初始化控件
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);


        //4.设置适配器
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return ctlb == null ? 0 : ctlb.size();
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
            public View getView(final int i, View convertView, ViewGroup parent) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(ctlb.get(i).getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a city pick, a type pick keeps the chosen date and does not
                        // reload the choices.
                        classTypeId = ctlb.get(i).getId();
                        refreshLayout.autoRefresh();
                        classType_tv.setText(ctlb.get(i).getName());
                        popWnd.dismiss();
                    }
                });

                return v;

            }
        });


        popWnd = new PopupWindow(getActivity());
        //5.设置内容view
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        popWnd.setContentView(contentView);

        //6.取消背景颜色
        popWnd.setBackgroundDrawable(null);
        //7.设置宽高
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //8.设置焦点
        popWnd.setFocusable(true);
        //9.显示在控件的下方
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }

    }

    /*
     *上课时段
     */
    public void showPopupWindow3(RelativeLayout rl, final List<LeagueClassChooseBean.DataBean.TimeModeBean> tmb) {
        //2.加载布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);

        //3.初始化控件
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);


        //4.设置适配器
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tmb == null ? 0 : tmb.size();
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
            public View getView(final int i, View convertView, ViewGroup parent) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(tmb.get(i).getText());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // timeMode becomes null for the all-periods entry, and otherwise takes the
                        // server's timeId.
                        timeMode = tmb.get(i).getTimeId();
                        refreshLayout.autoRefresh();
                        time_tv.setText(tmb.get(i).getText());
                        popWnd.dismiss();
                    }
                });

                return v;

            }
        });


        popWnd = new PopupWindow(getActivity());
        //5.设置内容view
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        popWnd.setContentView(contentView);

        //6.取消背景颜色
        popWnd.setBackgroundDrawable(null);
        //7.设置宽高
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //8.设置焦点
        popWnd.setFocusable(true);
        //9.显示在控件的下方
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }

    }

    /**
     * 将popupWindow显示在anchor的下方
     *
     * @param pw
     * @param anchor
     * @param xOff
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xOff, int yOff) {
        // Every caller passes zero offsets, so each popup opens directly under the bar that was
        // tapped.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xOff, yOff);
        } else {
            pw.showAsDropDown(anchor, xOff, yOff);
        }
    }


    /**
     * i must be a valid index into dmbChoose, and the date sent is taken from dmb. Example:
     * tapping the third of three dates leaves the flags false, false, true and sets dateMode to
     * that entry's date.
     */
    @Override
    public void itemCheck(int i, LeagueClassChooseBean.DataBean.DateModeBean dmb) {
        for (int j = 0; j < dmbChoose.size(); j++) {
            dmbChoose.get(j).setFlag(false);
        }
        // Clearing every flag first keeps exactly one date highlighted.
        dmbChoose.get(i).setFlag(true);
        gvAdapter.notifyDataSetChanged();
        dateMode = dmb.getDateStr();
        refreshLayout.autoRefresh();
    }


    /**
     * 获取联盟课程表
     */
    public void setLeagueClassListView(final int type, final RefreshLayout refreshLayout) {
        // Inside, type and refreshLayout are the parameters, which hide the fields of the same
        // names: type is 1 from onRefresh and 2 from onLoadMore.
        new Thread() {
            @Override
            public void run() {
                // The network check runs on a background thread, while the request and all view
                // updates are posted to the UI thread. A fragment left by then posts nothing.
                boolean connected = AppConstant.isNetWork();
                final Activity activity = getActivity();
                if (activity == null) return;
                if (connected) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // So clubId is sent for any refresh call whatever the fragment's own
                            // type, and a load-more request always sends 0.
                            int clubId = 0;
                            if (type == 1) {
                                clubId = LeagueClassFragment.this.clubId;
                            }
                            // Falls back to 0 when no user id has been saved, and is sent as a
                            // string.
                            int userId = SPUtils.getInstance().getInt("userId", 0);
                            mPresenter.getListView(AppConstant.Url.courseLeagueClassListView, "45", 0, userId + "", cityStr, classTypeId, dateMode, timeMode, clubId, new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    LeagueClassListViewBean lclvb = (LeagueClassListViewBean) data;
                                    if (lclvb.getStatus() == 0) {
                                        // Rows are cleared only on status 0; a non-zero status or
                                        // a failure keeps the rows already shown.
                                        dbListView.clear();


                                        // An empty result hides the list and shows the no-data
                                        // panel; lcla is notified only in the else branch.
                                        if (lclvb.getData().size() == 0) {
                                            //没数据
                                            act_error_tv.setText(getResources().getString(R.string.result_tv_textnull));
                                            error_btn.setImageResource(R.drawable.turun_textnull);
                                            // The retry button is hidden for an empty result and
                                            // is shown only in the offline panel.
                                            resule_btn.setVisibility(View.GONE);
                                            act_error.setVisibility(View.VISIBLE);
                                            leagueclass_rv.setVisibility(View.GONE);
                                        } else {
                                            act_error.setVisibility(View.GONE);
                                            leagueclass_rv.setVisibility(View.VISIBLE);
                                            for (int index = 0; index < lclvb.getData().size(); index++) {
                                                dbListView.add(lclvb.getData().get(index));
                                            }
                                            lcla.notifyDataSetChanged();
                                        }


                                        // Every outcome stops the indicator that started the call:
                                        // finishRefresh for type 1, finishLoadMore otherwise.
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
                                        // The server's message is shown and the previous rows stay
                                        // on screen.
                                        T.showShort(getActivity(), lclvb.getMsg());


                                    }
                                }

                                @Override
                                public void onFailure(String msg) {
                                    // A request failure shows its message but leaves the error
                                    // panel and the rows as they were.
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
                    // With no network the request is never sent; the offline panel shows with its
                    // retry button and the list is hidden.
                    activity.runOnUiThread(new Runnable() {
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
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            leagueclass_rv.setVisibility(View.GONE);

                        }
                    });

                }

            }

        }.start();



    }

    /**
     * Request code 1 ties this launch to the refresh in onActivityResult.
     */
    @Override
    public void childItemCheck(int csId) {
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("csId", csId);
        intent.putExtra("type", 1);
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 1 reloads the list; a cancel or any other code leaves it
        // as is.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 1:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void storeTitleCheck(LeagueClassListViewBean.DataBean db) {
        // Passes the row's club id, coordinates and name to the store screen.
        Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
        intent.putExtra("clubId", db.getClubId());
        intent.putExtra("latitude", db.getLatitude());
        intent.putExtra("longitude", db.getLongitude());
        intent.putExtra("clubName", db.getClubName());
        startActivity(intent);

    }


    @Override
    public void addressCheck(LeagueClassListViewBean.DataBean db) {
        // JumpMapDialog reads these keys for the destination's coordinates and name.
        Map<String, Object> map = new HashMap<>();
        map.put("gd_lat", db.getLatitude());
        map.put("gd_lng", db.getLongitude());
        map.put("destination", db.getClubName());
        JumpMapDialog jmd = new JumpMapDialog(getActivity());
        jmd.setMap(map);
        jmd.show();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the no-more-data state so loading more works again after a refresh.
        refreshLayout.setNoMoreData(false);
        // A refresh asks for the choices again only while no dates are loaded, for example after a
        // failed first request; otherwise only the list reloads.
        if(dmbChoose.size()==0){
            ChooseInit();
        }
        setLeagueClassListView(1, refreshLayout);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Sends the same filters as a refresh, with no page value, and replaces the rows. It
        // differs only in finishing the load-more indicator and in sending clubId as 0.
        setLeagueClassListView(2, refreshLayout);

    }
}
