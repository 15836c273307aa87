/*
 * Shows a filterable list of coaches for a city, with dropdown pickers for city, store and course
 * type, pull-to-refresh, and an error panel for empty results or no network. initView wires the
 * presenter, list and refresh header, picks the starting city, loads the filter options through
 * ChoostInit and fires an automatic refresh, whose listener calls setData. setData checks the
 * network off the main thread, then asks the presenter for coaches using the shared filter fields
 * cityStr, clubId and classTypeId. The picker popups write those fields, reset the narrower
 * filters, then refresh the list and reload the options. When built with type 1 the city and store
 * come from the constructor and stay fixed.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.coach.CoachAdapter;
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
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练
 */
@SuppressLint("ValidFragment")
public class CoachFragment extends BaseMvpFragment<CoachPresenter> implements CoachContract.View,
        CoachAdapter.CoachInter, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.coach_choose_city)
    RelativeLayout coach_choose_city;
    @Bind(R.id.coach_choose_store)
    RelativeLayout coach_choose_store;
    @Bind(R.id.coach_choose_courses)
    RelativeLayout coach_choose_courses;
    @Bind(R.id.coach_rv)
    RecyclerView coach_rv;
    @Bind(R.id.act_error)
    RelativeLayout act_error;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    @Bind(R.id.coach_choose)
    LinearLayout coach_choose;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.coach_choose_city_tv)
    TextView city;
    @Bind(R.id.coach_choose_store_tv)
    TextView store;
    @Bind(R.id.coach_choose_courses_tv)
    TextView classtv;
    /**
     * Hidden when city and store are fixed (type 1), shown otherwise.
     */
    @Bind(R.id.downimg1)
    RelativeLayout downimg1;
    @Bind(R.id.downimg2)
    RelativeLayout downimg2;

    /**
     * Backing list shared with CoachAdapter; setData clears and refills this same instance and
     * then notifies the adapter, so it must not be reassigned.
     */
    List<CoachBean.DataBean> dbListView = new ArrayList<>();
    private CoachAdapter cAdapter;

    /**
     * The most recently built popup; each picker replaces it, and its handlers dismiss whichever
     * popup it refers to when they run.
     */
    private PopupWindow popWnd;

    /**
     * Static handle to the latest initialised instance, set in initView and cleared in
     * onDestroyView only while it still points at this fragment, so destroying an older instance
     * does not wipe a newer one's handle.
     */
    public static CoachFragment cf;

    public CoachFragment() {
    }

    /**
     * Values from the three-argument constructor: type1 of 1 locks the city to city2 and the store
     * to clubId2; any other value, including the 0 left by the no-argument constructor, lets the
     * user pick.
     */
    private int type1;
    private String city2;
    private int clubId2;

    @SuppressLint("ValidFragment")
    public CoachFragment(int type, String city, int clubId) {
        type1 = type;
        city2 = city;
        clubId2 = clubId;
    }

    /**
     * Needs the views bound by initView; cityStr is updated before autoRefresh because the refresh
     * reads it. The store and course filters keep their values, and the option lists are not
     * reloaded.
     */
    public void setCity(String cityStr) {
        city.setText(cityStr);
        this.cityStr = cityStr;
        refreshLayout.autoRefresh();
    }

    /**
     * City filter sent with both the option and coach requests; initView overwrites this starting
     * value in both of its branches before the first request.
     */
    public String cityStr="北京市";

    /**
     * Filter values read by setData; 0 for classTypeId and clubId matches the id given to the
     * all-courses and all-stores entries at the top of the pickers. timeMode and dateMode are sent
     * as they are and nothing here changes them.
     */
    public int classTypeId = 0;
    public int timeMode = 0;
    public int clubId = 0;
    public String dateMode = "";


    /**
     * Option lists for the three pickers, rebuilt by ChoostInit: list1 holds city names, list2 the
     * stores with an all-stores entry of id 0 first, and list3 the course types with an
     * all-courses entry of id 0 first.
     */
    private List<CoachChooseBean.DataBean.ClassTypeListBean> list3 = new ArrayList<CoachChooseBean.DataBean.ClassTypeListBean>();


    private List<CoachChooseBean.DataBean.ClubInfoListBean> list2 = new ArrayList<>();


    private List<String> list1 = new ArrayList<String>();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cf == this) {
            cf = null;
        }
    }

    /**
     * Order matters: the presenter must be attached before ChoostInit and the refresh use it, and
     * cityStr must be set before both read it. In type 1 mode the constructor's city is used;
     * otherwise the city saved under "updatacity", or 上海市 when none is saved.
     */
    @Override
    protected void initView(View view) {
        mPresenter = new CoachPresenter();
        mPresenter.attachView(this);
        cf = this;
        initCoachRecycler();

        if (type1 == 1) {
            cityStr = city2;
            city.setText(city2);
            downimg1.setVisibility(View.GONE);
            downimg2.setVisibility(View.GONE);
        } else {
            cityStr = SPUtils.getInstance().getString("updatacity", "上海市");
            city.setText(cityStr);
            downimg1.setVisibility(View.VISIBLE);
            downimg2.setVisibility(View.VISIBLE);
        }

        ChoostInit();

        // The listener must be registered before autoRefresh so that the automatic refresh reaches
        // onRefresh and so setData.
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));

        refreshLayout.autoRefresh();
    }

    /**
     * Fetches the options for the current cityStr and clubId and rebuilds all three lists from
     * scratch; when the status is not 0 or the request fails, the lists keep their old contents.
     * For example, two stores returned give list2 three entries, all-stores at index 0 and the two
     * stores after it. In type 1 mode the store label is set to the name of the store whose id
     * equals clubId2, and stays unchanged if none matches.
     */
    private void ChoostInit() {
        mPresenter.getChoose(AppConstant.Url.courseLeagueClassChoose, "45", 1, cityStr, clubId, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                CoachChooseBean ccb = (CoachChooseBean) data;
                if (ccb.getStatus() == 0) {
                    list1.clear();
                    list2.clear();
                    list3.clear();
                    for (int i = 0; i < ccb.getData().getCitys().size(); i++) {
                        list1.add(ccb.getData().getCitys().get(i));
                    }

                    CoachChooseBean.DataBean.ClubInfoListBean cilb = new CoachChooseBean.DataBean.ClubInfoListBean();
                    cilb.setId(0);
                    cilb.setClubName("全部门店");
                    list2.add(cilb);

                    for (int i = 0; i < ccb.getData().getClubInfoList().size(); i++) {
                        list2.add(ccb.getData().getClubInfoList().get(i));
                        if (type1==1){
                            if (clubId2==ccb.getData().getClubInfoList().get(i).getId()){
                                store.setText(ccb.getData().getClubInfoList().get(i).getClubName());
                            }
                        }
                    }

                    CoachChooseBean.DataBean.ClassTypeListBean ctlb = new CoachChooseBean.DataBean.ClassTypeListBean();
                    ctlb.setId(0);
                    ctlb.setName("全部课程");
                    list3.add(ctlb);
                    for (int i = 0; i < ccb.getData().getClassTypeList().size(); i++) {
                        list3.add(ccb.getData().getClassTypeList().get(i));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Builds the adapter over dbListView and registers this fragment as its callback, so taps on a
     * coach arrive in itemCheck.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void initCoachRecycler() {
        cAdapter = new CoachAdapter(getActivity(), dbListView);
        cAdapter.setCi(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        coach_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coach_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 2-pixel gap below every row and no other offset.
                outRect.set(0, 0, 0, 2);
            }
        });
        coach_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        coach_rv.setAdapter(cAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_coach;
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

    /**
     * The city and store pickers do nothing in type 1 mode, while the course picker still opens.
     * If a picker's list is still empty because the option request has not finished or has failed,
     * the tap retries ChoostInit and shows a toast instead of opening an empty popup. The retry
     * button on the error panel restarts the refresh.
     */
    @OnClick({R.id.coach_choose_city, R.id.coach_choose_store, R.id.coach_choose_courses, R.id.resule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coach_choose_city:
                if (type1 == 1) {
                    return;
                }
                if (list1.size() == 0) {
                    ChoostInit();
                    T.showShort(getActivity(), getActivity().getString(R.string.city_null));
                    return;
                }
                showPopupWindow(coach_choose_city, list1);
                break;
            case R.id.coach_choose_store:
                if (type1 == 1) {
                    return;
                }
                if (list2.size() == 0) {
                    ChoostInit();
                    T.showShort(getActivity(), getActivity().getString(R.string.clubinfo_null));
                    return;
                }
                showPopupWindow2(coach_choose_store, list2);
                break;
            case R.id.coach_choose_courses:
                if (list3.size() == 0) {
                    ChoostInit();
                    T.showShort(getActivity(), getActivity().getString(R.string.classtype_null));
                    return;
                }
                showPopupWindow3(coach_choose_courses, list3);
                break;
            case R.id.resule_btn:
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 城市
     */
    public void showPopupWindow(RelativeLayout rl, List<String> typeList) {
        // Each call inflates a fresh list popup over the given names and stores it in popWnd
        // before it is shown below the tapped filter row at full width.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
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
            public View getView(final int i, View view, ViewGroup viewGroup) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A city pick resets store and course to their all entries with id 0,
                        // since the old store and course belong to the previous city; the refresh
                        // reads the new cityStr, and ChoostInit reloads stores and course types
                        // for it.
                        cityStr = typeList.get(i);
                        city.setText(typeList.get(i));
                        clubId=0;
                        store.setText("全部门店");
                        classTypeId = 0;
                        classtv.setText("全部课程");
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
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
        popWnd.setBackgroundDrawable(null);// 设置好参数之后再show
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }

    }

    /**
     * 门店
     */
    public void showPopupWindow2(RelativeLayout rl, List<CoachChooseBean.DataBean.ClubInfoListBean> typeList) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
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
            public View getView(final int i, View view, ViewGroup viewGroup) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i).getClubName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A store pick keeps the city but resets the course filter to all (id 0);
                        // choosing the all-stores entry sets clubId back to 0, and ChoostInit then
                        // runs with the new clubId.
                        clubId = typeList.get(i).getId();
                        store.setText(typeList.get(i).getClubName());
                        classTypeId = 0;
                        classtv.setText("全部课程");
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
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
        popWnd.setBackgroundDrawable(null);// 设置好参数之后再show
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * 课程
     */
    public void showPopupWindow3(RelativeLayout rl, List<CoachChooseBean.DataBean.ClassTypeListBean> typeList) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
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
            public View getView(final int i, View view, ViewGroup viewGroup) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);
                TextView textView = v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i).getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A course pick changes only classTypeId and its label, leaving city and
                        // store as they were.
                        classTypeId = typeList.get(i).getId();
                        refreshLayout.autoRefresh();
                        classtv.setText(typeList.get(i).getName());
                        popWnd.dismiss();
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
        popWnd.setBackgroundDrawable(null);// 设置好参数之后再show
        popWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * Shows pw below anchor, shifted by xoff and yoff; both version branches end in the same call.
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * Called by CoachAdapter when a coach row is chosen; opens TeacherDetailsActivity with the
     * coach's id under the extra key teacherId.
     */
    @Override
    public void itemCheck(CoachBean.DataBean db) {
        Intent intent = new Intent(getActivity(), TeacherDetailsActivity.class);
        intent.putExtra("teacherId", db.getId());
        startActivity(intent);
    }

    /**
     * The parameter shadows the refreshLayout field. The no-more-data flag is cleared so that
     * loading more works again after a refresh, and type 1 tells setData to finish a refresh
     * rather than a load-more.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.setNoMoreData(false);
        setData(1, refreshLayout);
    }

    /**
     * Passes type 2; setData sends the same filters as a refresh with no page value and, on
     * success, replaces the list rather than appending to it.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        setData(2, refreshLayout);
    }

    /**
     * The network check runs on a new thread, and all view and presenter work then returns to the
     * UI thread through runOnUiThread. On every path (success, failure and no network) type 1 ends
     * with finishRefresh and any other value with finishLoadMore. For example, with no network and
     * type 1, the refresh finishes and the no-network panel appears with the retry button visible
     * and the list hidden.
     */
    public void setData(final int type, final RefreshLayout refreshLayout) {
        new Thread() {
            public void run() {
                // A fragment left before the network check ends posts nothing.
                boolean connected = AppConstant.isNetWork();
                final Activity activity = getActivity();
                if (activity == null) return;
                if (connected) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In type 1 mode the store is always the constructor's clubId2;
                            // otherwise it is the one chosen in the store picker.
                            int clubId1;
                            if (type1 == 1) {
                                clubId1 = clubId2;
                            } else {
                                clubId1 = clubId;
                            }

                            // The user id is sent as a string, "0" when none is saved.
                            int userId = SPUtils.getInstance().getInt("userId", 0);

                            mPresenter.getListView(AppConstant.Url.courseLeagueClassListView, "45", 1,
                                    userId + "", cityStr, classTypeId, dateMode, timeMode, clubId1, new RequestListener() {
                                        @Override
                                        public void onSuccess(Object data) {
                                            CoachBean lclvb = (CoachBean) data;
                                            if (lclvb.getStatus() == 0) {
                                                // An empty result shows the empty-state panel
                                                // without the retry button and hides the list;
                                                // dbListView keeps its previous rows but they are
                                                // not visible.
                                                if (lclvb.getData().size() == 0) {
                                                    act_error_tv.setText(getResources().getString(R.string.result_tv_textnull));
                                                    error_btn.setImageResource(R.drawable.turun_textnull);
                                                    resule_btn.setVisibility(View.GONE);
                                                    act_error.setVisibility(View.VISIBLE);
                                                    coach_rv.setVisibility(View.GONE);
                                                } else {
                                                    act_error.setVisibility(View.GONE);
                                                    coach_rv.setVisibility(View.VISIBLE);
                                                    // Clearing and refilling the same list keeps the
                                                    // adapter pointing at it, and notifyDataSetChanged
                                                    // then redraws all rows.
                                                    dbListView.clear();
                                                    for (int i = 0; i < lclvb.getData().size(); i++) {
                                                        dbListView.add(lclvb.getData().get(i));
                                                    }
                                                    cAdapter.notifyDataSetChanged();
                                                }
                                            } else {
                                                // A non-zero status shows the server's message and
                                                // leaves the list and panels as they were.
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
                                            // On failure the spinner is stopped first, then the
                                            // message is shown; the list and panels are left
                                            // unchanged.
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
                } else {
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
                            // Without a network the retry button is shown, so tapping it starts
                            // another refresh.
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            coach_rv.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }
}
