/*
 * Shows open classes in a pull-to-refresh RecyclerView, filtered by store and by price type that
 * the user picks from drop-down popups. initView attaches the presenter, sets up the list, fetches
 * the filter options through Choose and starts a refresh. Every refresh runs upDataList, whether
 * it comes from a pull, a filter pick or an OK result from the details screen. upDataList checks
 * the network off the UI thread and then asks the presenter for the list using clubId or classId,
 * priceId and city. Results refill openClassList in place for the adapter; otherwise an
 * empty-state or no-network panel replaces the list.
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
import com.zalvovan.turun.adapter.course.openclass.OpenClassAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.OpenClassChooseBean;
import com.zalvovan.turun.bean.OpenClassListBean;
import com.zalvovan.turun.ui.course.activity.CourseDetailsActivity;
import com.zalvovan.turun.ui.course.contract.OpenClassContract;
import com.zalvovan.turun.ui.course.presenter.OpenClassPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OpenClassFragment extends BaseMvpFragment<OpenClassPresenter> implements OpenClassContract.View, OpenClassAdapter.OpenClassInter, OnRefreshListener {

    @Bind(R.id.openclass_choose_teachingshop)
    RelativeLayout openclass_choose_teachingshop;
    @Bind(R.id.openclass_choose_ispay)
    RelativeLayout openclass_choose_ispay;
    @Bind(R.id.openclass_rv)
    RecyclerView openclass_rv;
    @Bind(R.id.openclass_choose_teachingshop_tv)
    TextView openclass_choose_teachingshop_tv;
    @Bind(R.id.openclass_choose_ispay_tv)
    TextView openclass_choose_ispay_tv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.act_error)
    RelativeLayout act_error;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    @Bind(R.id.downimg)
    RelativeLayout downimg;

    /**
     * Holds the popup built most recently; each showPopupWindow call replaces it, and row and
     * dismiss handlers close whatever popup is stored here when they run.
     */
    private PopupWindow popWnd;
    private OpenClassAdapter ocAdapter;
    /**
     * Price-filter labels, filled by Choose in a fixed order; they stay empty until Choose first
     * succeeds, and onClick uses that empty state to retry.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Store options: a placeholder with a null id comes first, then the entries from the server,
     * in server order.
     */
    private List<OpenClassChooseBean.DataBean.OpenClassClubInfosBean> list2 = new ArrayList<>();
    /**
     * The same list instance is handed to OpenClassAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<OpenClassListBean.DataBean> openClassList = new ArrayList<>();
    /**
     * Store picked in the popup, sent as the club filter only when type is not 1; null means no
     * store filter.
     */
    private Integer classId = null;
    /**
     * Price filter sent with every list request: null, 1 or 2, set from the label picked in the
     * second popup.
     */
    private Integer priceId = null;
    /**
     * When type is 1, the store filter is fixed to clubId: the store popup is disabled and downimg
     * is hidden.
     */
    private int type;
    private String city;
    private int clubId;

    /**
     * With this constructor, type stays 0, city null and clubId 0, so the store filter comes from
     * the popup.
     */
    public OpenClassFragment() {
    }

    @SuppressLint("ValidFragment")
    public OpenClassFragment(int type, String city, int clubId) {
        this.type = type;
        this.city = city;
        this.clubId = clubId;
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached before Choose runs a few lines below, because Choose
        // calls mPresenter directly.
        mPresenter = new OpenClassPresenter();
        mPresenter.attachView(this);

        initOpenClassRecycler();

        Choose();

        // Hiding downimg when type is 1 matches onClick ignoring taps on the store filter in that
        // mode.
        if (type == 1) {
            downimg.setVisibility(View.GONE);
        } else {
            downimg.setVisibility(View.VISIBLE);
        }

        // The listener is set before autoRefresh so that the automatic refresh reaches onRefresh
        // and loads the first page.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the filter options and, on status 0, rebuilds both lists from scratch, so repeated
     * calls from onClick never duplicate entries. onFailure does nothing, which leaves the lists
     * as they were.
     */
    private void Choose() {
        mPresenter.getOpenClassChoose(AppConstant.Url.courseLeagueClassChoose, "45", 2, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                OpenClassChooseBean occb = (OpenClassChooseBean) data;
                if (occb.getStatus() == 0) {
                    list.clear();
                    list2.clear();
                    // The order and text of these labels matter: showPopupWindow2 maps the first
                    // label to a null priceId and the second to 1, and any other label to 2.
                    list.add("全部");

                    list.add("付费");

                    list.add("免费");

                    // The placeholder's null id is what clears classId when it is picked, so the
                    // next load is not limited to one store.
                    OpenClassChooseBean.DataBean.OpenClassClubInfosBean occib = new OpenClassChooseBean.DataBean.OpenClassClubInfosBean();
                    occib.setId(null);
                    occib.setClubName("全部门店");
                    list2.add(occib);
                    for (int i = 0; i < occb.getData().getOpenClassClubInfos().size(); i++) {
                        list2.add(occb.getData().getOpenClassClubInfos().get(i));
                        // In fixed-store mode, the store label takes the name of the server entry
                        // whose id equals clubId; with no match, the label keeps its layout text.
                        if (type == 1 && clubId == occb.getData().getOpenClassClubInfos().get(i).getId()) {
                            openclass_choose_teachingshop_tv.setText(occb.getData().getOpenClassClubInfos().get(i).getClubName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void initOpenClassRecycler() {
        // The adapter receives openClassList itself, so later in-place changes show up after
        // notifyDataSetChanged.
        ocAdapter = new OpenClassAdapter(getActivity(), openClassList);
        // Registering this fragment routes item taps from the adapter to itemCheck.
        ocAdapter.setOci(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        openclass_rv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        openclass_rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets a 2 px gap below it and no offset on any other side.
                outRect.set(0, 0, 0, 2);
            }
        });
        openclass_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        openclass_rv.setAdapter(ocAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_openclass;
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

    @OnClick({R.id.openclass_choose_teachingshop, R.id.openclass_choose_ispay})
    public void onClick(View view) {
        // In fixed-store mode the store tap is ignored. An empty option list starts Choose again
        // and shows a toast, and the user must tap again once the options arrive.
        switch (view.getId()) {
            case R.id.openclass_choose_teachingshop:
                if (type == 1) {
                    return;
                }
                if (list2.size() == 0) {
                    Choose();
                    T.showShort(getActivity(), "授课门店获取失败");
                } else {
                    showPopupWindow(openclass_choose_teachingshop, list2);
                }
                break;
            case R.id.openclass_choose_ispay:
                if (list.size() == 0) {
                    Choose();
                    T.showShort(getActivity(), "选择配置获取失败");
                } else {
                    showPopupWindow2(openclass_choose_ispay, list);
                }
                break;
        }
    }

    /**
     * Builds a new popup listing store names under the anchor. Picking a row stores its id in
     * classId, sets the label, starts a refresh and closes the popup.
     */
    public void showPopupWindow(RelativeLayout rl, final List<OpenClassChooseBean.DataBean.OpenClassClubInfosBean> typeList) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each row is inflated fresh without reusing the recycled view; the list is short,
                // and each row gets its own click handler bound to its position.
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);

                TextView textView = v.findViewById(R.id.pppwd_tv);

                textView.setText(typeList.get(i).getClubName());

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking the placeholder row, for example, sets classId to null, so the
                        // refresh then requests classes from all stores.
                        classId = typeList.get(i).getId();
                        openclass_choose_teachingshop_tv.setText(typeList.get(i).getClubName());
                        // autoRefresh calls onRefresh and so upDataList, which reads the classId
                        // just set.
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                    }
                });
                return v;
            }

            @Override
            public int getCount() {
                // A null list gives zero rows instead of throwing.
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

        });
        // popWnd is assigned before any row can be clicked, so the row and dismiss handlers close
        // this popup.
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
        if (popWnd.isShowing()) {//如果已经展示了就隐藏掉
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * Same popup as showPopupWindow but for price labels; a pick sets priceId, updates the label
     * and refreshes.
     */
    public void showPopupWindow2(RelativeLayout rl, final List<String> typeList) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd, null);

                TextView textView = v.findViewById(R.id.pppwd_tv);

                textView.setText(typeList.get(i));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label text picks the filter: the first label gives null, the second
                        // 1, anything else 2. Picking the third label, for example, sends priceId
                        // 2 on the next load.
                        if (typeList.get(i).equals("全部")) {
                            priceId = null;
                        } else if (typeList.get(i).equals("付费")) {
                            priceId = 1;
                        } else {
                            priceId = 2;
                        }
                        openclass_choose_ispay_tv.setText(typeList.get(i));
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                    }
                });
                return v;
            }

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
        if (popWnd.isShowing()) {//如果已经展示了就隐藏掉
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * Both branches show the popup below the anchor with the given offsets.
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void itemCheck(int csId) {
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        intent.putExtra("csId", csId);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // upDataList gets the layout that fired the event; this parameter shadows the
        // refreshLayout field.
        upDataList(refreshLayout);
    }

    public void upDataList(final RefreshLayout refreshLayout) {
        // The network check runs on a background thread. The presenter call and all view changes
        // are posted back to the UI thread through the activity, and nothing more happens if the
        // fragment has no activity.
        new Thread() {
            public void run() {
                if (AppConstant.isNetWork()) {
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Integer clubId;
                            Integer employeeId = null;
                            // In fixed-store mode the constructor's clubId is sent; otherwise the
                            // popup's classId is sent, which may be null. This local shadows the
                            // clubId field.
                            if (type == 1) {
                                clubId = OpenClassFragment.this.clubId;
                            } else {
                                clubId = OpenClassFragment.this.classId;
                            }
                            // A stored userId of 0 counts as absent, so employeeId is sent as null
                            // in that case.
                            if (SPUtils.getInstance().getInt("userId", 0) != 0)
                                employeeId = SPUtils.getInstance().getInt("userId", 0);
                            // The first argument is the same "45" that Choose sends as a string,
                            // parsed to an int here; the explicit null and "" fill the remaining
                            // request parameters.
                            mPresenter.getOpenClassList(Integer.parseInt("45"), city, employeeId, clubId, null, priceId, "", new RequestListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    OpenClassListBean oclb = (OpenClassListBean) data;
                                    if (oclb.getStatus() == 0) {
                                        // An empty result swaps the list for the empty-state panel
                                        // with its retry button hidden; openClassList itself is
                                        // left untouched here.
                                        if (oclb.getData().size() == 0) {
                                            act_error_tv.setText(getResources().getString(R.string.result_tv_textnull));
                                            error_btn.setImageResource(R.drawable.turun_textnull);
                                            resule_btn.setVisibility(View.GONE);
                                            act_error.setVisibility(View.VISIBLE);
                                            openclass_rv.setVisibility(View.GONE);
                                        } else {
                                            act_error.setVisibility(View.GONE);
                                            openclass_rv.setVisibility(View.VISIBLE);
                                            // The shared list is cleared and refilled in place,
                                            // then the adapter is told to redraw all rows.
                                            openClassList.clear();
                                            for (int i = 0; i < oclb.getData().size(); i++) {
                                                openClassList.add(oclb.getData().get(i));
                                            }
                                            ocAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // A non-zero status shows the server message; every branch
                                        // of onSuccess and onFailure then calls finishRefresh.
                                        T.showShort(getActivity(), oclb.getMsg());
                                    }
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                }

                                @Override
                                public void onFailure(String msg) {
                                    if (refreshLayout != null)
                                        refreshLayout.finishRefresh();
                                    T.showShort(getActivity(), msg);
                                }
                            });
                        }
                    });
                } else {
                    // Without a network, the refresh ends at once and the no-network panel is
                    // shown with its retry button, while the list is hidden.
                    Activity activity = getActivity();
                    if (activity == null)
                        return;
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh();
                            act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                            error_btn.setImageResource(R.drawable.turun_netnull);
                            act_error.setVisibility(View.VISIBLE);
                            resule_btn.setVisibility(View.VISIBLE);
                            openclass_rv.setVisibility(View.GONE);
                        }
                    });
                }

            }
        }.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list; other results leave it unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refreshLayout.autoRefresh();
        }
    }
}
