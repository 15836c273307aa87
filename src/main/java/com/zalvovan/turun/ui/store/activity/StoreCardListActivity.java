/*
 * Shows a club's store cards in a pull-to-refresh list, filtered by card type and charge mode and
 * optionally sorted by price. At start it reads the club id, builds the adapter, asks the
 * presenter for the filter options and triggers a refresh. Each refresh goes through getCardList,
 * which sends clubId, type and chargeMode to the presenter and sorts the returned cards locally by
 * sort. The three popups only change type, chargeMode or sort and call autoRefresh, so those
 * fields always hold the current query.
 */
package com.zalvovan.turun.ui.store.activity;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.MainStoreCardListAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpActivity;
import com.zalvovan.turun.bean.StoreCardChooseBean;
import com.zalvovan.turun.bean.StoreCardListBean;
import com.zalvovan.turun.ui.store.contract.StoreCardListContrant;
import com.zalvovan.turun.ui.store.presenter.StoreCardListPresenter;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves at once as the presenter's view, the adapter's card-tap callback and the refresh layout's
 * listener, so all three call back into this activity.
 */
public class StoreCardListActivity extends BaseMvpActivity<StoreCardListPresenter>
        implements StoreCardListContrant.View, MainStoreCardListAdapter.MainStoreCardListInterface, OnRefreshListener, OnLoadMoreListener {


    private static final String TAG = "StoreCardList";
    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.store_cardlist_card_recycler)
    RecyclerView store_cardlist_card_recycler;
    //卡片
    private MainStoreCardListAdapter msclAdapter;
    /**
     * The cards on screen. The adapter is built on this instance in initCardListRecycler and is
     * afterwards only told to redraw, so each load clears and refills it in place instead of
     * reassigning it.
     */
    private List<StoreCardListBean.DataBean> list = new ArrayList<>();
    //俱乐部id
    private int clubId;


    @Bind(R.id.cardlist_cardtype)
    RelativeLayout cardlist_cardtype;
    @Bind(R.id.cardlist_chargingmode)
    RelativeLayout cardlist_chargingmode;
    @Bind(R.id.cardlist_sortprice)
    RelativeLayout cardlist_sortprice;
    /**
     * typeList and chargeModeList are filled by getCardChoose with an "all" entry of id 0 first,
     * followed by the server's entries. They stay empty until that request succeeds, and onClick
     * uses that emptiness to tell that the options are not loaded yet.
     */
    private List<StoreCardChooseBean.DataBean.TypeListBean> typeList = new ArrayList<>();
    private List<StoreCardChooseBean.DataBean.ChargeModeListBean> chargeModeList = new ArrayList<>();
    /**
     * The three sort labels for the price popup: default order, price ascending and price
     * descending. showPopupWindow3 turns a tapped label back into sort by comparing its text, so
     * these strings must match the literals there.
     */
    private List<String> listt = new ArrayList<>();
    @Bind(R.id.store_cardlist_whethertopay_tv)
    TextView store_cardlist_whethertopay_tv;
    @Bind(R.id.store_cardlist_chargingmode_tv)
    TextView store_cardlist_chargingmode_tv;
    @Bind(R.id.store_cardlist_cardtype_tv)
    TextView store_cardlist_cardtype_tv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.act_error)
    RelativeLayout act_error;
    @Bind(R.id.act_ok)
    RelativeLayout act_ok;
    @Bind(R.id.act_error_btn)
    ImageView error_btn;
    @Bind(R.id.act_error_tv)
    TextView act_error_tv;
    @Bind(R.id.resule_btn)
    TextView resule_btn;
    @Bind(R.id.store_cardlist_choose)
    LinearLayout store_cardlist_choose;

    /**
     * type and chargeMode start at 0, the id of the "all" entries, so the first load asks for
     * every card; sort starts at 2, which keeps the server's order.
     */
    private int type = 0;//默认全部
    private int chargeMode = 0;//默认全部
    private int sort = 2;//默认2，0-升序；1-降序

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_cardlist;
    }

    /**
     * Order matters here. The presenter is attached before getCardChoose and the refresh use it.
     * clubId is read before initCardListRecycler hands it to the adapter. The refresh listener is
     * set before autoRefresh, so the first load reaches onRefresh.
     */
    @Override
    public void initView() {
        //获取并设置状态栏高度
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        mPresenter = new StoreCardListPresenter();
        mPresenter.attachView(this);

        listt.add("默认排序");
        listt.add("价格升序");
        listt.add("价格降序");

        SetTranslanteBar();

        // A missing extra gives club id 0, which is still sent in both requests.
        clubId = getIntent().getIntExtra("clubId", 0);
        initCardListRecycler();
        //获取卡选择数据
        getCardChoose(clubId);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(this));
        // Starts the first card load: autoRefresh shows the header and calls onRefresh, which
        // passes refresh mode 1 to getCardList.
        refreshLayout.autoRefresh();
    }


    /**
     * The loading, error and empty states are drawn by getCardList's callbacks through act_error
     * and act_ok, not through these contract hooks.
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

    //获取卡列表选择
    private void getCardChoose(int clubId) {
        // Only a reply with status 0 replaces the two option lists. Another status or a failure
        // leaves them as they were, so if they were never filled, the next filter tap finds them
        // empty and requests them again.
        mPresenter.getCardChoose(AppConstant.Url.storeCardChoose, "45", clubId, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                StoreCardChooseBean sclb = (StoreCardChooseBean) data;
                if (sclb.getStatus() == 0) {
                    typeList.clear();
                    chargeModeList.clear();
                    //卡类型列表
                    StoreCardChooseBean.DataBean.TypeListBean tlb = new StoreCardChooseBean.DataBean.TypeListBean();
                    tlb.setName("全部");
                    tlb.setId(0);
                    typeList.add(tlb);
                    // Example: a server list of two types gives typeList = [all, first, second],
                    // with "all" at index 0 so the popup's top row clears the filter.
                    for (int j = 0; j < sclb.getData().getTypeList().size(); j++) {
                        typeList.add(sclb.getData().getTypeList().get(j));
                    }

                    StoreCardChooseBean.DataBean.ChargeModeListBean dmlb = new StoreCardChooseBean.DataBean.ChargeModeListBean();
                    dmlb.setId(0);
                    dmlb.setName("全部");
                    chargeModeList.add(dmlb);

                    for (int i = 0; i < sclb.getData().getChargeModeList().size(); i++) {
                        chargeModeList.add(sclb.getData().getChargeModeList().get(i));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    //获取卡列表
    private void getCardList(RefreshLayout refreshLayout, int refreshMode, int clubId, int type, int chargeMode, int sort) {

        // Runs the network check on a new thread and does all view work back on the UI thread
        // through runOnUiThread. refreshMode picks which animation to stop: 1 ends a pull refresh,
        // any other value ends a load-more, and a null refreshLayout is skipped. sort is never
        // sent to the presenter; it is applied here after the cards arrive.
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    StoreCardListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends clubId, type and chargeMode as captured when getCardList was
                            // called; a filter change made in the meantime starts its own refresh
                            // through autoRefresh.
                            mPresenter.getCardList(AppConstant.Url.storeCardList, "45", clubId, type,  chargeMode, new RequestListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onSuccess(Object data) {
                                    StoreCardListBean sclb = (StoreCardListBean) data;
                                    if (sclb.getStatus() == 0) {
                                        // The list is cleared only on a status 0 reply, so a reply
                                        // with any other status keeps the cards already shown.
                                        list.clear();
                                        if (sclb.getData().size() != 0) {
                                            act_error.setVisibility(View.GONE);
                                            act_ok.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < sclb.getData().size(); i++) {
                                                list.add(sclb.getData().get(i));
                                            }

                                            // sort 2 keeps the server's order. sort 0 and 1
                                            // compare prices parsed as doubles, so a price string
                                            // that does not parse makes parseDouble throw
                                            // NumberFormatException here.
                                            if (sort != 2) {
                                                //0-升序；1-降序
                                                if (sort == 0) {
                                                    // Ascending: prices 30, 8, 12.5 come out as 8, 12.5,
                                                    // 30. Equal prices return 0, and because
                                                    // Collections.sort is stable they keep their server
                                                    // order.
                                                    Collections.sort(list, new Comparator<StoreCardListBean.DataBean>() {
                                                        @Override
                                                        public int compare(StoreCardListBean.DataBean o1, StoreCardListBean.DataBean o2) {
                                                            double aDouble1 = Double.parseDouble(o1.getPrice());
                                                            double aDouble2 = Double.parseDouble(o2.getPrice());
                                                            if (aDouble2 > aDouble1) {
                                                                return -1;
                                                            } else if (aDouble2 < aDouble1) {
                                                                return 1;
                                                            }
                                                            return 0;
                                                        }
                                                    });
                                                } else {
                                                    //降序
                                                    Collections.sort(list, new Comparator<StoreCardListBean.DataBean>() {
                                                        @Override
                                                        public int compare(StoreCardListBean.DataBean o1, StoreCardListBean.DataBean o2) {
                                                            double aDouble1 = Double.parseDouble(o1.getPrice());
                                                            double aDouble2 = Double.parseDouble(o2.getPrice());
                                                            // The signs are flipped from the ascending
                                                            // comparator, so 30, 8, 12.5 come out as 30, 12.5,
                                                            // 8.
                                                            if (aDouble2 > aDouble1) {
                                                                return 1;
                                                            } else if (aDouble2 < aDouble1) {
                                                                return -1;
                                                            }
                                                            return 0;
                                                        }
                                                    });
                                                }
                                            }
                                            // Redraws from list once it has been refilled and, if
                                            // chosen, sorted; without this call the recycler keeps
                                            // showing the earlier rows.
                                            msclAdapter.notifyDataSetChanged();
                                        } else {
                                            // Empty data shows the no-content state with the retry
                                            // button hidden. The no-network and failed-request
                                            // branches show that button.
                                            act_error_tv.setText(getResources().getString(R.string.result_tv_textnull));
                                            error_btn.setImageResource(R.drawable.turun_textnull);
                                            resule_btn.setVisibility(View.GONE);
                                            act_error.setVisibility(View.VISIBLE);
                                            act_ok.setVisibility(View.GONE);
                                        }

                                        //刷新状态，1 下拉刷新、2 上拉加载
                                        if (refreshMode == 1) {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                        } else {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishLoadMore();
                                            }
                                        }
                                    } else {
                                        //刷新状态
                                        if (refreshMode == 1) {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                        } else {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishLoadMore();
                                            }
                                        }

                                        // A non-zero status stops the animation and shows the
                                        // server's message, and changes neither list nor the
                                        // visible panel.
                                        T.showShort(StoreCardListActivity.this, sclb.getMsg());
                                    }
                                }

                                // A failed request stops the animation, shows msg as a toast and
                                // switches to the no-network panel with the retry button visible;
                                // list keeps its old contents behind it.
                                @Override
                                public void onFailure(String msg) {
                                    //刷新状态
                                    if (refreshMode == 1) {
                                        if (refreshLayout != null) {
                                            refreshLayout.finishRefresh();
                                        }
                                    } else {
                                        if (refreshLayout != null) {
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                    T.showShort(StoreCardListActivity.this, msg);
                                    act_error_tv.setText(getResources().getString(R.string.result_tv_netnull));
                                    error_btn.setImageResource(R.drawable.turun_netnull);
                                    act_error.setVisibility(View.VISIBLE);
                                    resule_btn.setVisibility(View.VISIBLE);
                                    act_ok.setVisibility(View.GONE);
                                }
                            });
                        }
                    });
                    return;
                } else {
                    // With no connection no request is made, and the same no-network panel as for
                    // a failed request is shown, so resule_btn can start a new refresh.
                    StoreCardListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新状态
                            if (refreshMode == 1) {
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
                            act_ok.setVisibility(View.GONE);
                        }
                    });
                    return;
                }
            }
        }.start();
    }

    /**
     * 卡列表
     */
    public void initCardListRecycler() {
        // setCheck(this) registers the activity, so a tap on a card reaches itemCheck.
        msclAdapter = new MainStoreCardListAdapter(list, this, clubId);
        msclAdapter.setCheck(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        store_cardlist_card_recycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        store_cardlist_card_recycler.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        store_cardlist_card_recycler.setAdapter(msclAdapter);
    }

    private PopupWindow popWnd;

    /**
     * Handles the five click bindings. The type and charge-mode taps open their popup only after
     * getCardChoose has filled the list. While it is still empty, they request the options again
     * and show a toast, so the user has to tap again after the load. The retry button scrolls to
     * the top and refreshes with the current filters.
     */
    @OnClick({R.id.store_cardlist_back, R.id.cardlist_sortprice, R.id.cardlist_cardtype, R.id.cardlist_chargingmode, R.id.resule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.store_cardlist_back:
                finish();
                break;
            case R.id.cardlist_cardtype:
                //卡列表
                if (typeList.size() == 0) {
                    getCardChoose(clubId);
                    T.showShort(StoreCardListActivity.this, getString(R.string.cardType_null));
                    return;
                }
                showPopupWindow(cardlist_cardtype, typeList);
                break;
            case R.id.cardlist_chargingmode:
                if (chargeModeList.size() == 0) {
                    getCardChoose(clubId);
                    T.showShort(StoreCardListActivity.this, getString(R.string.chargeModeList_null));
                    return;
                }
                showPopupWindow2(cardlist_chargingmode, chargeModeList);
                break;

            case R.id.cardlist_sortprice:
                //排序
                showPopupWindow3(cardlist_sortprice, listt);
                break;

            case R.id.resule_btn:
                store_cardlist_card_recycler.scrollToPosition(0);
                refreshLayout.autoRefresh();
                break;
        }
    }

    //点击卡事件，进入卡详情
    @Override
    public void itemCheck(int cardId, int clubId) {
        //卡id，俱乐部id
        Intent intent_storeCardDetails = new Intent(this, StoreCardDetailsActivity.class);

        // Passes the clubId the adapter hands back rather than the field, along with a fixed type
        // extra of 1.
        intent_storeCardDetails.putExtra("cardId", cardId);
        intent_storeCardDetails.putExtra("clubId", clubId);
        intent_storeCardDetails.putExtra("type", 1);
        startActivity(intent_storeCardDetails);
    }


    /**
     * Builds a new popup each time, with a list of card types anchored under rl. A row tap sets
     * the label and type, scrolls to the top and calls autoRefresh, so getCardList reloads with
     * the new filter. popWnd is a shared field, so the row and close handlers dismiss whichever
     * popup was created last.
     */
    public void showPopupWindow(RelativeLayout rl, List<StoreCardChooseBean.DataBean.TypeListBean> typeList) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return typeList == null ? 0 : typeList.size();
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(final int i, View arg1, ViewGroup arg2) {
                View v = View.inflate(StoreCardListActivity.this, R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i).getName());

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        store_cardlist_cardtype_tv.setText(typeList.get(i).getName());
                        // getCardList sends the id stored here; the "all" row has id 0, which
                        // brings back the unfiltered default.
                        type = typeList.get(i).getId();
                        store_cardlist_card_recycler.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                    }
                });
                return v;
            }

        });
        popWnd = new PopupWindow(this);
        // The pppwd_dismiss view closes the popup without changing any filter.
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });

        popWnd.setContentView(contentView);
        popWnd.setBackgroundDrawable(null);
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
     * The same popup as showPopupWindow, built over chargeModeList. A row tap sets only chargeMode
     * and leaves type and sort as they are, so the filters combine in the next load.
     */
    public void showPopupWindow2(RelativeLayout rl, List<StoreCardChooseBean.DataBean.ChargeModeListBean> chargeModeList) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return chargeModeList == null ? 0 : chargeModeList.size();
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(final int i, View arg1, ViewGroup arg2) {
                View v = View.inflate(StoreCardListActivity.this, R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(chargeModeList.get(i).getName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        store_cardlist_chargingmode_tv.setText(chargeModeList.get(i).getName());
                        chargeMode = chargeModeList.get(i).getId();
                        store_cardlist_card_recycler.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                    }
                });
                return v;
            }
        });
        popWnd = new PopupWindow(this);
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });

        popWnd.setContentView(contentView);
        popWnd.setBackgroundDrawable(null);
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
     * The same popup, built over the sort labels passed from listt. A tap only sets sort and
     * refreshes; getCardList does the sorting once the cards arrive.
     */
    public void showPopupWindow3(RelativeLayout rl, List<String> chargeModeList) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
        pppwd_lv.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return chargeModeList == null ? 0 : chargeModeList.size();
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(final int i, View arg1, ViewGroup arg2) {
                View v = View.inflate(StoreCardListActivity.this, R.layout.item_cardlist_pppwd, null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(chargeModeList.get(i));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Maps the label text back to sort: default order gives 2, price ascending
                        // gives 0, and any other label gives 1. The list contents must therefore
                        // match these literals.
                        if (chargeModeList.get(i).equals("默认排序")) {
                            sort = 2;
                        } else if (chargeModeList.get(i).equals("价格升序")) {
                            sort = 0;
                        } else {
                            sort = 1;
                        }
                        store_cardlist_whethertopay_tv.setText(chargeModeList.get(i));
                        store_cardlist_card_recycler.scrollToPosition(0);
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();
                    }
                });
                return v;
            }
        });
        popWnd = new PopupWindow(this);
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });

        popWnd.setContentView(contentView);
        popWnd.setBackgroundDrawable(null);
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
     * Opens pw below anchor, shifted by xoff and yoff pixels.
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag so that load-more works again after a refresh, then reloads
        // with mode 1 and the current filters.
        refreshLayout.setNoMoreData(false);
        getCardList(refreshLayout, 1, clubId, type, chargeMode, sort);
    }


    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Mode 2 makes getCardList end the load-more animation; otherwise it sends the same query
        // and refills list the same way as a refresh.
        getCardList(refreshLayout, 2, clubId, type, chargeMode, sort);

    }
}
