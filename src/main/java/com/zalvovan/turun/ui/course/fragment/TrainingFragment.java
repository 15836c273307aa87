/*
 * Shows training classes in a pull-to-refresh list, filtered by city, store, price type and search
 * keywords. Every filter change, whether a popup pick, a search or setCity, ends in
 * refreshLayout.autoRefresh(), which calls onRefresh and so upDataList; that asks the presenter
 * for the list and replaces openClassList before notifying TrainingAdapter. The store and price
 * choices come from Choose(), which fills list and list2 and is retried when a popup is opened
 * while they are still empty. Filter values live in fields shared by the popups, the search box
 * and the loader, and mPresenter must be attached in initView before any of these run.
 */
package com.zalvovan.turun.ui.course.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;

import com.bumptech.glide.Glide;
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
import com.zalvovan.turun.view.OvalImageView1;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh listener and the adapter callback at once; the
 * static tf points at the instance whose view was last initialised, until that view is destroyed.
 */
public class TrainingFragment extends BaseMvpFragment<OpenClassPresenter>
        implements OpenClassContract.View, OpenClassAdapter.OpenClassInter, OnRefreshListener {
    @Bind(R.id.lv_train)
    ListView lvTrain;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.textView12)
    TextView tvStroe;
    @Bind(R.id.openclass_choose_ispay_tv)
    TextView tvIsPay;

    private String channel_id;

    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * Holds whichever of the two popups was built last; both dismiss handlers read this field at
     * click time.
     */
    private TrainingAdapter ocAdapter;
    private PopupWindow popWnd;
    /**
     * Price labels for the second popup, rebuilt by Choose on each successful reply.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Store choices; when filled, entry 0 is a synthetic all-stores item with a null id, followed
     * by the stores from the reply.
     */
    private List<OpenClassChooseBean.DataBean.OpenClassClubInfosBean> list2 = new ArrayList<>();

    /**
     * Rows shown by TrainingAdapter, replaced wholesale by each successful load.
     */
    private List<OpenClassListBean.DataBean> openClassList = new ArrayList<>();
    /**
     * Filter state: classId is the picked store's id and priceId the price type, null meaning no
     * choice; keywords holds the last search and is cleared as soon as a load has read it.
     */
    private Integer classId = null;
    private Integer priceId = null;
    private String keywords = "";

    private String city;
    /**
     * Set in initView and cleared in onDestroyView only if it still points here, so an older
     * view's teardown does not wipe a newer instance's reference.
     */
    public static TrainingFragment tf;

    /**
     * Takes the city picked on the store tab and loads the list again for it.
     */
    public void setCity(String city) {
        this.city = city;
        // refreshLayout must already be bound, so this works only after the view has been created;
        // the refresh then reloads with the new city.
        refreshLayout.autoRefresh();
    }


    /**
     * Position passed to getInstance, set as the root view's tag.
     */
    private int tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setTag(tag);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tf == this) {
            tf = null;
        }
    }

    /**
     * 提供一个静态方法，用于根据position创建fragment
     *
     * @param position
     */
    public static TrainingFragment getInstance(int position, String en) {
        TrainingFragment sf = new TrainingFragment();
        // Fields are set straight on the new instance; tag is read later by onCreateView.
        sf.tag = position;
        sf.channel_id = en;
        return sf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initView(View view) {
        // The presenter is attached before Choose and autoRefresh below, since both call it.
        mPresenter = new OpenClassPresenter();
        mPresenter.attachView(this);
        tf = this;
        // Uses the city saved under the key "updatacity", falling back to "上海市" when none is
        // stored.
        city=SPUtils.getInstance().getString("updatacity","上海市");


        Choose();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));
        // autoRefresh triggers onRefresh, so the first load runs through upDataList like every
        // later one.
        refreshLayout.autoRefresh();

        tvStroe.setOnClickListener(v -> {
            // While the options are empty, a tap only retries Choose and shows a toast; the user
            // must tap again once the reply has filled list2.
            if (list2.size()==0){
                Choose();
                T.showShort(getActivity(), "授课门店获取失败");
                return;
            }
            showPopupWindow(tvStroe, list2);
        });
        tvIsPay.setOnClickListener(v -> {
            if (list.size()==0){
                Choose();
                T.showShort(getActivity(), "选择配置获取失败");
                return;
            }
            showPopupWindow2(tvIsPay, list);
        });
        ocAdapter = new TrainingAdapter();
        lvTrain.setAdapter(ocAdapter);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME send action or an Enter key event. Returning true consumes the
            // event. Blank input shows a hint and keeps the previous keywords; otherwise the list
            // reloads with them.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String s = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    T.showShort(getActivity(), "请输入搜索内容~");
                } else {
                    keywords = s.trim();
                    refreshLayout.autoRefresh();
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Requests the filter options; on status 0 it rebuilds both lists, while any other status or a
     * failure leaves them as they were.
     */
    private void Choose() {
        mPresenter.getOpenClassChoose(AppConstant.Url.courseLeagueClassChoose, "45", 2, new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                OpenClassChooseBean occb = (OpenClassChooseBean) data;
                if (occb.getStatus() == 0) {
                    list.clear();
                    list2.clear();
                    // The three price labels are fixed text, and showPopupWindow2 maps them to
                    // priceId by matching this exact text.
                    list.add("全部");
                    list.add("付费");
                    list.add("免费");
                    OpenClassChooseBean.DataBean.OpenClassClubInfosBean occib = new OpenClassChooseBean.DataBean.OpenClassClubInfosBean();
                    // A null id means picking this row sets classId back to null.
                    occib.setId(null);
                    occib.setClubName("全部门店");
                    list2.add(occib);
                    // Stores are appended in reply order after the all-stores entry, so popup row
                    // i+1 is reply item i.
                    for (int i = 0; i < occb.getData().getOpenClassClubInfos().size(); i++) {
                        list2.add(occb.getData().getOpenClassClubInfos().get(i));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Builds a new store popup on every call and shows it below rl; rows are inflated anew with no
     * view reuse, and a tap stores the row's id in classId, shows its name on tvStroe, reloads and
     * closes the popup.
     */
    public void showPopupWindow(View rl,
                                List<OpenClassChooseBean.DataBean.OpenClassClubInfosBean> typeList) {
// 利用layoutInflater获得View
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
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
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd,
                        null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i).getClubName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Example: tapping row 0 sets classId to null and the label to "全部门店";
                        // tapping row 2 takes the id of the reply's second store.
                        classId = typeList.get(i).getId();
                        tvStroe.setText(typeList.get(i).getClubName());
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();

                    }
                });
                return v;
            }
        });
        // Assigned to the shared field, so both the dismiss button and a row tap close this popup.
        popWnd = new PopupWindow(getActivity());
        contentView.findViewById(R.id.pppwd_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWnd.dismiss();
            }
        });
        popWnd.setContentView(contentView);
        popWnd.setBackgroundDrawable(null);
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * Same popup as showPopupWindow but for the price labels; a pick turns the label text into
     * priceId, updates tvIsPay and reloads.
     */
    public void showPopupWindow2(View rl,
                                 List<String> typeList) {//付费 免费

        // 利用layoutInflater获得View
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popupwindow_cardlist_cardtype, null);
        ListView pppwd_lv = (ListView) contentView.findViewById(R.id.pppwd_lv);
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
                View v = View.inflate(getActivity(), R.layout.item_cardlist_pppwd,
                        null);
                TextView textView = (TextView) v.findViewById(R.id.pppwd_tv);
                textView.setText(typeList.get(i));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: "全部" gives null, "付费" gives 1, and any other label, here "免费",
                        // falls through to 2; a label that does not match Choose's text exactly
                        // also ends up as 2.
                        if (typeList.get(i).equals("全部")) {
                            priceId = null;
                        } else if (typeList.get(i).equals("付费")) {
                            priceId = 1;
                        } else {
                            priceId = 2;
                        }
                        tvIsPay.setText(typeList.get(i));
                        refreshLayout.autoRefresh();
                        popWnd.dismiss();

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
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWnd.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWnd.setFocusable(true);
        if (popWnd.isShowing()) {
            popWnd.dismiss();
        } else {
            showAsDropDown(popWnd, rl, 0, 0);
        }
    }

    /**
     * Shows pw directly under anchor, shifted by xoff and yoff pixels.
     */
    public void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
        }
        pw.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * The contract's loading callbacks are left empty; progress shows only through the refresh
     * header, started by autoRefresh and ended by finishRefresh.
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

    /**
     * Not acted on here; row taps are handled inside TrainingAdapter.
     */
    @Override
    public void itemCheck(int csId) {

    }


    /**
     * Binds openClassList entries to item_training rows, reusing recycled rows through Holder.
     */
    class TrainingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return openClassList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row caches its child views in a Holder set as its tag, and a recycled row
            // reads that Holder back, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_training, null);
                holder.ovImg = (OvalImageView1) convertView.findViewById(R.id.banner_image);
                holder.tvName = (TextView) convertView.findViewById(R.id.textView13);
                holder.tvOpentime = (TextView) convertView.findViewById(R.id.textView14);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.textView15);
                holder.tvClas = (TextView) convertView.findViewById(R.id.tv_clas);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
            // Bypasses Glide's memory cache for these thumbnails, and a failed load shows the
            // fallback drawable.
            Glide.with(getActivity())
                    .load(openClassList.get(position).getClassThumbImg())
                    //显示请求失败时的图片
                    .error(R.drawable.store_details_hotcourse_hareimg)
                    .skipMemoryCache(true)
                    .into(holder.ovImg);

            holder.tvName.setText(openClassList.get(position).getClassName());
            holder.tvOpentime.setText(String.format("%s开班 / %s", openClassList.get(position).getClassStartTime(), openClassList.get(position).getTeacherName()));
            // Example: a price of 99 and a duration of 12 render as "¥ 99" and " / 12 课时".
            holder.tvPrice.setText(String.format("¥ %s", openClassList.get(position).getPrice()));
            holder.tvClas.setText(String.format(" / %s 课时", openClassList.get(position).getDuration()));
            // The listener is set on every bind, so a recycled row opens the class at its current
            // position; CourseDetailsActivity receives the class id as csId and type 2, with
            // request code 1.
            convertView.setOnClickListener(v->{
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("csId", openClassList.get(position).getClassId());
                intent.putExtra("type", 2);
                startActivityForResult(intent,1);
            });
            return convertView;
        }

        class Holder {
            OvalImageView1 ovImg;
            TextView tvName;
            TextView tvOpentime;
            TextView tvPrice;
            TextView tvClas;
        }
    }

    /**
     * upDataList reads keywords before they are cleared here, so a search applies to one load
     * only; later pulls or filter changes load without keywords, and the box is emptied.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        upDataList(refreshLayout);
        keywords = "";
        etSearch.setText("");
    }

    public void upDataList(RefreshLayout refreshLayout) {
        // Read now: onRefresh clears keywords right after this call returns.
        final String kw = keywords;
        // The activity is captured on the calling thread because the worker needs it to get back
        // to the UI thread, and getActivity can return null once the fragment is detached.
        final Activity activity = getActivity();
        // The network check runs on a background thread, and every use of views or the presenter
        // is posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Integer dpId = 0;
                            // classId, the picked store's id, goes in the argument position held
                            // by currentPage.
                            Integer currentPage = classId;
                            Integer studentId = null;
                            // A stored userId of 0 counts as no user, so studentId stays null.
                            if (SPUtils.getInstance().getInt("userId", 0) != 0) {
                                studentId = SPUtils.getInstance().getInt("userId", 0);
                            }
                            // The id 45 is the same one Choose sends as "45"; city, studentId,
                            // priceId and the captured keywords complete the request.
                            mPresenter.getOpenClassList(Integer.parseInt("45"), city, studentId, currentPage,
                                    null, priceId, kw, new RequestListener() {
                                        @Override
                                        public void onSuccess(Object data) {

                                            OpenClassListBean oclb = (OpenClassListBean) data;
                                            if (oclb.getStatus() == 0) {
                                                // Every result replaces openClassList, so an empty
                                                // one clears the rows.
                                                openClassList.clear();
                                                for (int i = 0; i < oclb.getData().size(); i++) {
                                                    openClassList.add(oclb.getData().get(i));
                                                }
                                                ocAdapter.notifyDataSetChanged();
                                            } else {
                                                T.showShort(getActivity(), oclb.getMsg());
                                            }
                                            // finishRefresh runs whatever the status, so on a
                                            // non-zero status the spinner stops, the old rows stay
                                            // and the reply's message is shown.
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            if (refreshLayout != null) {
                                                refreshLayout.finishRefresh();
                                            }
                                            T.showShort(getActivity(), msg);
                                        }
                                    });
                        }
                    });
                } else {
                    // Without a network the spinner is stopped and the list is left unchanged,
                    // with no message shown.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    });
                }

            }
        }.start();

    }

}
