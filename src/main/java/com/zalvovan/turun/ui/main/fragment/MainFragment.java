/*
 * Shows the store screen: an auto-playing image banner, a city label with a two-level province and
 * city picker, a search box, and two MainChildFragment pages under a sliding tab strip. initView
 * attaches the presenter and builds the pages, then requests banner and city data. The response
 * fills the banner and the picker lists and pushes the first city and its districts to both pages.
 * Picking a city repeats that push, stores the city through SPUtils and tells any live course
 * fragments through their static fields. A submitted search string goes to both pages, and the
 * banner plays only between onResume and onPause.
 */
package com.zalvovan.turun.ui.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.MainStoreRecyclerAdapter;
import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseMvpFragment;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.ui.course.fragment.CoachFragment;
import com.zalvovan.turun.ui.course.fragment.LeagueClassFragment;
import com.zalvovan.turun.ui.course.fragment.NewLeagueClassFragment;
import com.zalvovan.turun.ui.course.fragment.PrivateEducationFragment;
import com.zalvovan.turun.ui.course.fragment.TrainingFragment;
import com.zalvovan.turun.ui.main.activity.MainActivity;
import com.zalvovan.turun.ui.main.contract.MainStoreContract;
import com.zalvovan.turun.ui.main.presenter.MainStorePresenter;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.OvalImageView1;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店页Fragment
 */

public class MainFragment extends BaseMvpFragment<MainStorePresenter> implements MainStoreContract.View, MainStoreRecyclerAdapter.MainStoreAdapterInterface, OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tl_1)
    SlidingScaleTabLayout tl1;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.store_city)
    TextView store_city;
    @Bind(R.id.banner_normal)
    MZBannerView store_banner;
    @Bind(R.id.et_search)
    EditText etSearch;
    /**
     * Tab titles read by the adapter's getPageTitle; their count also sets the pager's offscreen
     * limit.
     */
    private List<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MainChildFragment mainChildFragment;
    private MainChildFragment mainChildFragment1;
    private ViewMaterialFragmentPagerAdapter mAdapter;
    /**
     * Picker data built in getSBACB. Entry i of options1Items is a province name and entry i of
     * options2Items is that province's city list, so the two lists share indices and length.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    /**
     * Districts of the currently chosen city, as handed to both child pages.
     */
    public List<String> districts;
    /**
     * Latest successful response, kept so cityChoose can look up the districts for a picked
     * province and city.
     */
    private StoreBannerAndCityBean sbacbs;

    @Override
    protected void initView(View view) {
        mPresenter = new MainStorePresenter();
        mPresenter.attachView(this);
        // Both pages must exist before getSBACB, whose callback calls setDis on each of them.
        init();
        getSBACB();
        // Scanning is handed to the activity through its static instance.
        view.findViewById(R.id.store_scan_imgbtn).setOnClickListener(v -> MainActivity.instance.startScanCamera());
        // Shown until a city list arrives and replaces it with the first listed city.
        store_city.setText("上海市");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the keyboard's send action or an Enter key event. event is null for plain
            // IME actions, hence the null check. Returning true consumes the action, and any other
            // action falls through.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String s = etSearch.getText().toString().trim();
                // Blank or whitespace-only input only shows a prompt; otherwise the trimmed text
                // goes to both pages, so "  gym " is sent as "gym".
                if (TextUtils.isEmpty(s)){
                    T.showShort(getActivity(), "请输入搜索内容~");
                }else {
                    mainChildFragment.setSearch(s);
                    mainChildFragment1.setSearch(s);
                }
                return true;
            }
            return false;
        });
    }

    private void init() {
        // Clearing both lists lets init run again without duplicating titles or pages.
        titleList.clear();
        mFragments.clear();

        titleList.add("全部门店");
        titleList.add("常去门店");

        // The two pages differ only in the index and string passed to getInstance.
        mainChildFragment = MainChildFragment.getInstance(0, "0");
        mainChildFragment1 = MainChildFragment.getInstance(1, "1");
        mFragments.add(mainChildFragment);
        mFragments.add(mainChildFragment1);
        // On a repeat call the old adapter's fragments are first removed from the child manager.
        // Otherwise the new adapter would find them under the same tags and reattach the old pages
        // instead of using the new ones.
        if (mAdapter == null) {
        } else {
            mAdapter.clear(vp);
        }
        mAdapter = new ViewMaterialFragmentPagerAdapter(getChildFragmentManager(), mFragments);
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(titleList.size());
        // The tab strip takes its tab count and titles from the pager's adapter, so the adapter
        // has to be set first.
        tl1.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void getSBACB() {
        // Asks the presenter for banner and city data with a fixed id.
        mPresenter.getStoreBAC("45", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                StoreBannerAndCityBean sbacb = (StoreBannerAndCityBean) data;
                // Stored before the status check, so sbacbs holds the latest successful reply
                // whatever its status.
                sbacbs = sbacb;
                // Only status 0 fills the banner and the cities; any other status, or a failed
                // request, gives the banner null pages and leaves the picker lists as they were.
                if (sbacb.getStatus() == 0) {
                    // Only the first banners entry is read. Its club_banner holds comma-separated
                    // image addresses, so "a.jpg,b.jpg" gives two banner pages, while an empty
                    // value gives null pages.
                    if (sbacb.getData().getBanners().get(0).getClub_banner().equals("")) {
                        initBanner(null);
                    } else {
                        List<String> banners = new ArrayList<>();
                        String strs[] = sbacb.getData().getBanners().get(0).getClub_banner().split(",");
                        for (int i = 0; i < strs.length; i++) {
                            banners.add(strs[i]);
                        }
                        initBanner(banners);
                    }
                    // Rebuilt from scratch on each reply so the indices match the new city list.
                    options1Items.clear();
                    options2Items.clear();
                    for (int i = 0; i < sbacb.getData().getCityList().size(); i++) {
                        options1Items.add(sbacb.getData().getCityList().get(i).getProvince());
                        options2Items.add(sbacb.getData().getCityList().get(i).getCitys());
                    }
                    // The first city of the first province becomes the default. Its districts come
                    // from province 0's district map keyed by that city name, and both pages
                    // receive the same list and city.
                    store_city.setText(options2Items.get(0).get(0));
                    districts = sbacb.getData().getCityList().get(0).getDistricts().get(options2Items.get(0).get(0));
                    mainChildFragment.setDis(districts,options2Items.get(0).get(0));
                    mainChildFragment1.setDis(districts,options2Items.get(0).get(0));
                } else {
                    initBanner(null);
                }


            }

            @Override
            public void onFailure(String msg) {
                initBanner(null);
            }
        });

    }

    /**
     * Hands the address list to the banner view; the creator supplies a fresh BannerViewHolder
     * whenever the banner asks for one.
     */
    private void initBanner(List<String> clubBanners) {
        store_banner.setPages(clubBanners, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * createView inflates banner_item and keeps its image view, and onBind loads the page's
     * address into that view, so onBind relies on createView having run on the same holder. Glide
     * shows itemback_store while loading and when a load fails.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private OvalImageView1 mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (OvalImageView1) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load(data).placeholder(R.drawable.itemback_store).error(R.drawable.itemback_store).into(mImageView);
        }
    }

    @OnClick(R.id.store_citychoose)
    void cityChoose() {
        // The lists stay empty until a status-0 reply arrives, so until then the picker is refused
        // with the city_null message. Once they are filled sbacbs is also set, which the selection
        // listener below depends on.
        if (options1Items.size()==0||options2Items.size()==0){
            T.showShort(getActivity(),getActivity().getString(R.string.city_null));
            return;
        }
        // options1 indexes the province and option2 the city within it; options3 is not used with
        // two levels. For options1 = 1 and option2 = 2 the city is options2Items.get(1).get(2),
        // and its districts come from province 1's map under that name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options2Items.get(options1).get(option2);
                store_city.setText(tx);
                districts = sbacbs.getData().getCityList().get(options1).getDistricts().get(options2Items.get(options1).get(option2));
                mainChildFragment.setDis(districts,options2Items.get(options1).get(option2));
                mainChildFragment1.setDis(districts,options2Items.get(options1).get(option2));
                // The chosen city name is stored under the key "updatacity".
                SPUtils.getInstance().setString("updatacity",options2Items.get(options1).get(option2));
                // Each course fragment keeps its live instance in a static field, so only
                // fragments whose field is non-null receive the new city.
                if (LeagueClassFragment.lcf!=null){
                    LeagueClassFragment.lcf.setCity_tv(options2Items.get(options1).get(option2));
                }
                if (CoachFragment.cf!=null){
                    CoachFragment.cf.setCity(options2Items.get(options1).get(option2));
                }
                if (PrivateEducationFragment.cf!=null){
                    PrivateEducationFragment.cf.setCity(options2Items.get(options1).get(option2));
                }
                if (NewLeagueClassFragment.nlcf!=null){
                    NewLeagueClassFragment.nlcf.setCity(options2Items.get(options1).get(option2));
                }
                if (TrainingFragment.tf!=null){
                    TrainingFragment.tf.setCity(options2Items.get(options1).get(option2));
                }
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Pager adapter over a fixed fragment list, with titles taken from the outer titleList. Its
     * clear method removes the fragments an earlier adapter added so that a new adapter starts
     * fresh.
     */
    class ViewMaterialFragmentPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager mFragmentManager;
        /**
         * Created lazily in clear and reset to null after the commit, so each clear call uses a
         * new transaction.
         */
        private FragmentTransaction mCurTransaction = null;

        private List<Fragment> mFragmentArrayList;

        public ViewMaterialFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragmentManager = fm;
            mFragmentArrayList = fragments;
        }

        @Override
        public Fragment getItem(int i) {

            return mFragmentArrayList.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A View gives its Integer tag; anything else, such as a page fragment, gets the
            // default.
            if (object instanceof View) {
                View view = (View) object;
                return (int) view.getTag();
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public int getCount() {

            return mFragmentArrayList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titleList.get(position);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Rebuilds FragmentPagerAdapter's tag for each position, whose item id defaults to the
         * position, and removes any fragment found under it. commitNowAllowingStateLoss applies
         * the removal at once, even after state is saved, so the fragments are gone before a new
         * adapter fills the same container.
         */
        public void clear(ViewGroup container) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }

            for (int i = 0; i < mFragmentArrayList.size(); i++) {
                long itemId = getItemId(i);
                String name = makeFragmentName(container.getId(), itemId);
                Fragment fragment = mFragmentManager.findFragmentByTag(name);
                if (fragment != null) {
                    mCurTransaction.remove(fragment);
                }
            }
            //清除之前所有的 fragment
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }

        /**
         * Matches the tag format FragmentPagerAdapter uses when adding pages, so container id 100
         * and item 1 give "android:switcher:100:1"; findFragmentByTag only finds the pages if the
         * two formats agree.
         */
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

    }

    /**
     * Pausing here and restarting in onResume keeps the banner's auto-play limited to the time the
     * fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        store_banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        store_banner.start();
    }
}
