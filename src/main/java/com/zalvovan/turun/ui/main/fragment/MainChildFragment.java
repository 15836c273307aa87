/*
 * Shows a pull-to-refresh list of stores for one tab, filtered by city, district chip and
 * club-name search. A chip tap, setDis and setSearch all end in getStoreList. That method picks
 * the all-stores or followed-stores presenter call by channel_id, adds each store's distance from
 * the current location, and then replaces (type 1) or appends to the StoryAdapter list before
 * ending the refresh animation. city and districtName are passed in when each fetch starts, while
 * ClubName is read from the field when the request is built. channel_id must be set through
 * getInstance before any fetch runs.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.AreChooseAdapter;
import com.zalvovan.turun.adapter.store.MainStoreRecyclerAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.MyStoreListBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.ui.main.contract.MainStoreContract;
import com.zalvovan.turun.ui.main.presenter.MainStorePresenter;
import com.zalvovan.turun.ui.store.activity.StoreDetailsActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.BaidudituUtil;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MRefreshHeader;
import com.zalvovan.turun.view.OvalImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MainChildFragment extends BaseMvpFragment<MainStorePresenter> implements MainStoreContract.View, MainStoreRecyclerAdapter.MainStoreAdapterInterface, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.lv_story)
    ListView lvStory;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Header row holding the horizontal district chips. The ListView shows it above the store
     * items.
     */
    private View head;
    RecyclerView rvAreChoose;

    /**
     * tag and channel_id are set by getInstance and also kept in the arguments. onCreateView reads
     * both back and stores tag as the root view's tag.
     */
    private int tag;
    private String channel_id;
    private StoryAdapter storyAdapter;
    /**
     * City passed as cityName to every fetch. It is set only by setDis and stays null until then.
     */
    public String city;
    /**
     * Search text sent as clubName. setSearch sets it, and setDis and every onRefresh reset it to
     * "".
     */
    private String ClubName;
    /**
     * District filter from the chosen chip. setDis sets it back to null until a chip is tapped
     * again.
     */
    private String districtName;

    private AreChooseAdapter areChooseAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_childmain;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created and attached here, before any refresh can call getStoreList.
        mPresenter = new MainStorePresenter();
        mPresenter.attachView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshHeader(new MRefreshHeader(getActivity()));

        head = getLayoutInflater().inflate(R.layout.heard_story, null);
        // Initial chip labels, with the all-districts choice first. setDis later replaces the
        // whole list for the chosen city.
        List<String> list = new ArrayList<>();
        list.add("全  部");
        list.add("思明区");
        list.add("湖里区");
        list.add("集美区");
        list.add("翔安区");
        list.add("同安区");

        rvAreChoose = head.findViewById(R.id.rv_arechoose);
        areChooseAdapter = new AreChooseAdapter(getActivity(), R.layout.item_arechoose, list);
        rvAreChoose.setLayoutManager(
            new LinearLayoutManager(
                getActivity(),
                RecyclerView.HORIZONTAL,
                false));
        rvAreChoose.setAdapter(areChooseAdapter);

        storyAdapter = new StoryAdapter(new ArrayList<>());

        lvStory.setAdapter(storyAdapter);
        // ListView wraps the adapter so the header takes the first row, and StoryAdapter positions
        // count only the store rows below it.
        lvStory.addHeaderView(head);

        // setNestedScrollingEnabled is available on View only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lvStory.setNestedScrollingEnabled(true);
        }

        // A chip tap stores its label and starts autoRefresh. That reaches onRefresh, which clears
        // ClubName and reloads from page type 1 with the new district.
        areChooseAdapter.setViewLister(new AreChooseAdapter.onViewLister() {
            @Override
            public void onAreChosen(String citys) {
                districtName = citys;
                refreshLayout.autoRefresh();
            }
        });
    }


    /**
     * For a new city: swaps in its districts, drops the old district filter, selects the first
     * chip, refreshes and clears the club-name search.
     */
    public void setDis(List<String> list, String city) {
        this.city = city;
        districtName = null;
        areChooseAdapter.setList(list);
        areChooseAdapter.setChooseIndex(0);
        refreshLayout.autoRefresh();
        // onRefresh clears ClubName as well, so the search text is dropped whichever runs first.
        ClubName = "";
    }

    /**
     * Unlike a chip tap, this calls getStoreList directly instead of going through onRefresh, so
     * the new ClubName is not cleared. It stays in force for later load-more calls until the next
     * refresh.
     */
    public void setSearch(String ClubName) {
        this.ClubName = ClubName;
        getStoreList(refreshLayout, city, 1,districtName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments survive when the system recreates the fragment with its empty constructor, so
        // tag and channel_id are restored from them here.
        if (getArguments() != null) {
            tag = getArguments().getInt("tag");
            channel_id = getArguments().getString("channel_id");
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setTag(tag);
        return rootView;
    }

    /**
     * type 1 replaces the list, and any other value (onLoadMore passes 2) appends to it.
     * refreshLayout is the layout whose animation gets stopped; a null layout skips that step. The
     * network check and presenter call run on a new Thread started for each call.
     */
    public void getStoreList(RefreshLayout refreshLayout, String cityName, int type,String districtName) {
        new Thread() {
            @Override
            public void run() {
                if (AppConstant.isNetWork()) {
                    // channel_id "0" selects all stores, and any other value selects the followed
                    // stores. Both calls pass the same fixed category "45".
                    if (channel_id.equals("0")) {
                        //全部
                        mPresenter.getStoreList("45", cityName,ClubName,districtName, new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                StoreListBean slb = (StoreListBean) data;
                                // Each club gets its distance from BaidudituUtil's current
                                // latitude and longitude before reaching the adapter, because
                                // getView formats that stored value.
                                if (slb.getData().getClubList().size() > 0) {
                                    for (StoreListBean.DataBean.ClubListBean clubListBean : slb.getData().getClubList()) {
                                        clubListBean.setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(BaidudituUtil.getBaidudituUtil().getLatitude(),
                                            BaidudituUtil.getBaidudituUtil().getLongitude(), clubListBean.getLatitude(), clubListBean.getLongitude()));
                                    }
                                    // For example, a refresh that returns 3 clubs shows exactly
                                    // those 3, while a load-more that returns 3 grows a list of 10
                                    // to 13. An empty result clears the list on refresh and leaves
                                    // it unchanged on load-more.
                                    if (type == 1) {
                                        storyAdapter.setData(slb.getData().getClubList());
                                    } else {
                                        storyAdapter.addData(slb.getData().getClubList());
                                    }
                                } else if (type == 1) {
                                    storyAdapter.setData(new ArrayList<>());
                                }
                                // After any success, both finish calls are made, so whichever
                                // animation was running ends.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure, only the animation that matches type is stopped, and
                                // msg is shown as a short toast.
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
                    } else {
                        //关注
                        mPresenter.getMyStoreList( "45", cityName,ClubName,districtName, new RequestListener() {
                            @Override
                            public void onSuccess(Object data) {
                                MyStoreListBean slb = (MyStoreListBean) data;
                                if (slb.getData().size() > 0) {
                                    // MyStoreListBean's data is itself a list of the same club
                                    // items, so the distance step and the adapter calls match the
                                    // all-stores branch.
                                    for (StoreListBean.DataBean.ClubListBean clubListBean : slb.getData()) {
                                        clubListBean.setDistances(BaidudituUtil.getBaidudituUtil().DistanceOfTwoPoints(BaidudituUtil.getBaidudituUtil().getLatitude(),
                                            BaidudituUtil.getBaidudituUtil().getLongitude(), clubListBean.getLatitude(), clubListBean.getLongitude()));
                                    }
                                    if (type == 1) {
                                        storyAdapter.setData(slb.getData());
                                    } else {
                                        storyAdapter.addData(slb.getData());
                                    }
                                } else if (type == 1) {
                                    storyAdapter.setData(new ArrayList<>());
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }

                            }

                            @Override
                            public void onFailure(String msg) {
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
                } else {
                    // With no network nothing is requested; the animation is stopped on the UI
                    // thread, because this code runs on the worker thread. If the fragment is
                    // detached, getActivity is null and the animation is left as is.
                    final Activity activity = getActivity();
                    if (activity == null) return;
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
                        }
                    });

                }

            }
        }.start();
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
    public void itenCheck(StoreListBean.DataBean.ClubListBean shopName) {
        
    }

    /**
     * Appends the next results for the current city and district, keeping any search text.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getStoreList(refreshLayout, city, 2,districtName);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the search and resets the no-more-data flag, so load-more can run again after an
        // earlier end, and then reloads as type 1.
        ClubName = "";
        refreshLayout.setNoMoreData(false);
        getStoreList(refreshLayout, city, 1,districtName);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                "保留的小数位数必须大于零");
        }
        // Non-numeric strings make BigDecimal throw NumberFormatException, and a zero divisor
        // makes divide throw ArithmeticException. For example, div("2345","1000",1) gives 2.345
        // rounded half-up to "2.3", and div("2350","1000",1) gives "2.4".
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供取余的计算功能
     *
     * @param v    被除数
     * @param div  除数
     * @param scale 保留小数位数
     * @return 余数
     */
    public String remainder(String v, String div, int scale){
        if (scale < 0) {
            throw new IllegalArgumentException(
                "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v);
        BigDecimal b2 = new BigDecimal(div);
        // The remainder keeps the sign of v, and then the scale is fixed. For example,
        // remainder("2345","1000",1) gives 345, printed as "345.0".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Holds the club list by reference. setData swaps in the caller's list, and addData appends
     * into whichever list is current, so after setData the fetched list itself grows on later
     * load-mores.
     */
    class StoryAdapter extends BaseAdapter {
        List<StoreListBean.DataBean.ClubListBean> clubList;

        public StoryAdapter(List<StoreListBean.DataBean.ClubListBean> clubList) {
            this.clubList = clubList;
        }

        public void setData(List<StoreListBean.DataBean.ClubListBean> clubList) {
            this.clubList = clubList;
            notifyDataSetChanged();
        }

        public void addData(List<StoreListBean.DataBean.ClubListBean> clubList) {
            this.clubList.addAll(clubList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts only stores; the ListView wrapper adds the header row on top.
            return clubList.size();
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
            StoryHolder holder;
            // New rows inflate item_story and cache their views in a StoryHolder on the tag, while
            // recycled rows reuse that holder instead of finding the views again.
            if (convertView == null) {
                holder = new StoryHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_story, null);
                holder.ov_img = convertView.findViewById(R.id.ov_img);
                holder.tvName = convertView.findViewById(R.id.tv_name);
                holder.tvLocation = convertView.findViewById(R.id.tv_location);
                holder.tvDistance = convertView.findViewById(R.id.tv_distance);
                convertView.setTag(holder);
            } else {
                holder = (StoryHolder) convertView.getTag();
            }
            // The image comes from the first comma-separated entry of clubPics, and itemback_store
            // shows while it loads and if loading fails.
            Glide
                .with(getActivity())
                .load(clubList.get(position).getClubPics().split(",")[0])
                .placeholder(R.drawable.itemback_store)
                .error(R.drawable.itemback_store)
                .into(holder.ov_img);

            holder.tvName.setText(clubList.get(position).getClubName());
            holder.tvLocation.setText(clubList.get(position).getAdress());
            String distance;

            // The stored distance in metres is truncated. Up to 1000 the label is in
            // metres, e.g. 850 gives "<850m". Above 1000 the whole km and the tenth both come
            // from left: 2345 gives "<2.3km", and from 10 km up only whole km show, e.g. 12345
            // gives "<12km".
            int distances = new Double(clubList.get(position).getDistances()).intValue();
            // Exactly 1000 stays in metres as "<1000m". 1001 becomes "1.0" and so shows "<1.0km".
            // 9999 rounds half-up to "10.0", passes the >= 10 test and shows "<10km".
            if (distances > 1000) {
                String left = div(String.valueOf(distances), "1000", 1);
                // div with scale 1 always returns one digit after the dot, so leftarr always has
                // two parts.
                String[] leftarr = left.split("\\.");

                if (Integer.parseInt(leftarr[0]) >= 10) {
                    distance = "<" + leftarr[0] + "km";
                } else {
                    distance = "<" + leftarr[0] + "." + leftarr[1] + "km";
                }

            } else {
                distance = "<" + distances + "m";
            }
            holder.tvDistance.setText(distance);


            // The listener is set again on every bind, so a recycled row opens the store now at
            // this position. It passes the club's id, coordinates and name to
            // StoreDetailsActivity.
            convertView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
                intent.putExtra("clubId", clubList.get(position).getId());
                intent.putExtra("latitude", clubList.get(position).getLatitude());
                intent.putExtra("longitude", clubList.get(position).getLongitude());
                intent.putExtra("clubName", clubList.get(position).getClubName());
                startActivity(intent);
            });

            return convertView;
        }
    }

    class StoryHolder {
        OvalImageView ov_img;
        TextView tvName;
        TextView tvLocation;
        TextView tvDistance;
    }


    /**
     * position becomes tag and en becomes channel_id, where "0" selects all stores. Both are
     * stored in the fields and in the arguments, so onCreateView can restore them.
     */
    public static MainChildFragment getInstance(int position, String en) {
        MainChildFragment sf = new MainChildFragment();
        sf.tag = position;
        sf.channel_id = en;
        Bundle args = new Bundle();
        args.putInt("tag", position);
        args.putString("channel_id", en);
        sf.setArguments(args);
        return sf;
    }

}
