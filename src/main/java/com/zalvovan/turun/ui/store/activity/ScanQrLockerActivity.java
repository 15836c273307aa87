/*
 * Shows two fragments, one for saving and one for getting, built from the ScanQrBean passed in the
 * intent under "sqb", and switches between them with two tabs whose icon and text color mark the
 * active one. initView sizes the top bar to the status bar, marks the save tab active, stores the
 * instance and loading overlay in static fields, then initFragment adds the save fragment.
 * setFragmentHideOrShow hides the current fragment and shows or adds the chosen one, tracking it
 * in mIndex. The static setTab and setLogin let other code switch tabs or toggle the overlay, and
 * onDestroy clears the statics.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.bean.ScanQrBean;
import com.zalvovan.turun.ui.store.fragment.GetFragment;
import com.zalvovan.turun.ui.store.fragment.SaveFragment;
import com.zalvovan.turun.utils.AppUtils;

public class ScanQrLockerActivity  extends BaseActivity {


    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.save_img)
    ImageView save_img;
    @Bind(R.id.get_img)
    ImageView get_img;
    @Bind(R.id.save_tv)
    TextView save_tv;
    @Bind(R.id.get_tv)
    TextView get_tv;
    private SaveFragment sf;
    /**
     * Static so that setTab can pass a locker item to it; it is cleared in onDestroy together with
     * instans.
     */
    private static GetFragment gf;
    private Fragment[] fragments;
    //当前显示的Fragment的脚标
    private int mIndex = 0;
    private ScanQrBean sqb;
    /**
     * Points at the most recently initialized instance; null before initView and after that
     * instance's onDestroy, when setTab does nothing.
     */
    private static ScanQrLockerActivity instans;
    static RelativeLayout lodin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanqrlocker;
    }

    @Override
    public void initView() {

        // 将topview的高度设为状态栏高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)topview.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(layoutParams);
        SetTranslanteBar();

        // Starts with the save tab marked active, matching mIndex 0 and the fragment that
        // initFragment shows.
        this.save_img.setImageResource(R.drawable.locker_savered);
        this.get_img.setImageResource(R.drawable.locker_get);
        this.save_tv.setTextColor(getResources().getColor(R.color.discovery_tb_bottomsolid));
        this.get_tv.setTextColor(getResources().getColor(R.color.textcolor6));

        instans=this;

        // initFragment reads sqb.getData().getData(), so a missing extra fails there.
        sqb=(ScanQrBean)getIntent().getSerializableExtra("sqb");


        // Assigned here; before this and after onDestroy, setLogin does nothing.
        lodin=(RelativeLayout)findViewById(R.id.lodin_rl);
        initFragment();
    }

    @OnClick({R.id.locker_back,R.id.save_rl,R.id.get_rl})
    public void onClick(View v){
        // Each tab click repaints both tabs before swapping fragments, and locker_back closes the
        // activity.
        switch (v.getId()){
            case R.id.save_rl:
                save_img.setImageResource(R.drawable.locker_savered);
                get_img.setImageResource(R.drawable.locker_get);
                save_tv.setTextColor(getResources().getColor(R.color.discovery_tb_bottomsolid));
                get_tv.setTextColor(getResources().getColor(R.color.textcolor6));
                setFragmentHideOrShow(0);
                break;
            case R.id.get_rl:
                save_img.setImageResource(R.drawable.locker_save);
                get_img.setImageResource(R.drawable.locker_getred);
                save_tv.setTextColor(getResources().getColor(R.color.textcolor6));
                get_tv.setTextColor(getResources().getColor(R.color.discovery_tb_bottomsolid));
                setFragmentHideOrShow(1);
                break;
            case R.id.locker_back:
                finish();
                break;
        }
    }
    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Both fragments get the same data object; only sf is added now, while gf is added on the
        // first switch to index 1.
        sf = new SaveFragment(sqb.getData().getData());
        gf =new GetFragment(sqb.getData().getData());
        fragments = new Fragment[]{sf,gf};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments restored after a re-creation are removed, so only the new pair is shown and
        // mIndex (0) matches it.
        for (Fragment fragment : manager.getFragments()) {
            transaction.remove(fragment);
        }
        // commitNow adds sf synchronously; because mIndex is already 0, the following
        // setFragmentHideOrShow(0) returns at once.
        transaction.add(R.id.fl,sf).commitNow();
        setFragmentHideOrShow(0);
    }

    /**
     * 隐藏和显示Fragment
     * @param index 要显示的Fragment的脚标
     */
    private void setFragmentHideOrShow(int index){
        // Example: with mIndex 0 and index 1 on the first get tab click, sf is hidden, gf is added
        // and shown, and mIndex becomes 1; a later switch to 0 hides gf and shows the already
        // added sf.
        if(mIndex == index){
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragments[mIndex]);
        if(!fragments[index].isAdded()){
            transaction.add(R.id.fl,fragments[index]).show(fragments[index]);
        }else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // mIndex changes as soon as the commit is scheduled, so the next call hides the right
        // fragment.
        mIndex = index ;
    }


    public static void setTab(int i, SaveLockerBean.DataBean.LockerListBean llb){
        if (instans == null) {
            return;
        }
        // The locker item reaches gf before the switch, and any i other than 0 selects the get
        // tab.
        gf.setSave_llb(llb);
        // Going through onClick updates the tab icons and colors along with the fragment.
        instans.onClick(instans.findViewById(i == 0 ? R.id.save_rl : R.id.get_rl));
    }

    public static void setLogin(int Visibility){
        if (lodin != null) {
            // Visibility is passed straight to setVisibility, so it should be a View constant such
            // as View.VISIBLE or View.GONE.
            lodin.setVisibility(Visibility);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the statics; this check keeps its references
        // intact.
        if (instans == this) {
            instans = null;
            gf = null;
            lodin = null;
        }
    }


}
