/*
 * Shows the current user's lockers at one device as pages in a ViewPager, with a row of dots under
 * it and open and pay buttons that act on the page in view. updata fetches the lockers, rebuilds
 * list and fragments in the same order, picks a page, and initPoint redraws one dot per fragment;
 * list, fragments and the dot row must stay index-aligned. num and mlb track the page in view: the
 * scroll listener, initPoint and openLocker update them, and onClick and openLocker read them.
 * Opening with type 1 removes the locker locally, paying refetches through onActivityResult, and
 * showing the fragment again refetches.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.TheMediaAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.GetLockerBean;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.ui.store.activity.LockerPayActivity;
import com.zalvovan.turun.ui.store.activity.ScanQrLockerActivity;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;
import com.zalvovan.turun.view.MyViewDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GetFragment extends BaseFragment
{
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.get_vpll)
    LinearLayout get_vpll;
    @Bind(R.id.locker_open)
    Button locker_open;
    @Bind(R.id.locker_pay)
    Button locker_pay;
    @Bind(R.id.locker_null)
    TextView locker_null;
    /**
     * Sent with the user id to getLocker and passed on to the pay screen; it stays null when the
     * no-argument constructor is used.
     */
    private String deviceId;
    private TheMediaAdapter theAdapter;
    /**
     * Entry i backs page fragments.get(i) and dot get_vpll.getChildAt(i); each removal or rebuild
     * has to change all three together.
     */
    private List<GetLockerBean.DataBean.MyLockersBean> list = new ArrayList<>();
    private ArrayList<VpFragment> fragments;
    /**
     * Index into list of the page in view; openLocker removes at this index, so it must point at
     * mlb.
     */
    private int num;
    /**
     * mlb is the locker the open and pay buttons act on. onPageScrolled, initPoint and openLocker
     * set it.
     */
    GetLockerBean.DataBean.MyLockersBean mlb;

    /**
     * For the system's re-creation only; ScanQrLockerActivity removes such an instance.
     */
    public GetFragment()
    {
    }

    @SuppressLint("ValidFragment")
    public GetFragment(String deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * Locker to preselect after the next load; matched on device id, locker name and locker
     * number, and cleared when the fragment is hidden.
     */
    public SaveLockerBean.DataBean.LockerListBean save_llb;

    public void setSave_llb(SaveLockerBean.DataBean.LockerListBean bean)
    {
        this.save_llb = bean;
    }

    /**
     * Both buttons act on mlb; before a page has been set it is null.
     */
    @OnClick({R.id.locker_open, R.id.locker_pay})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.locker_open:
                // A locker with tag 1 gets a plain open confirmation that opens with type 3; the
                // title uses the locker name when it is non-empty, otherwise the number.
                if (mlb.getTag() == 1)
                {
                    final MyViewDialog mvd = new MyViewDialog(getActivity());
                    if (mlb.getLockerName() != null && !mlb.getLockerName().equals(""))
                    {
                        mvd.setTv("是否打开" + mlb.getLockerName() + "号柜?", "取消", "确定");
                    } else
                    {
                        mvd.setTv("是否打开" + mlb.getLockerNum() + "号柜?", "取消", "确定");
                    }
                    mvd.setMvi(new MyViewDialog.MyViewInter()
                    {
                        @Override
                        public void left()
                        {
                            mvd.dismiss();
                        }

                        @Override
                        public void right()
                        {
                            mvd.dismiss();
                            openLocker(mlb, 3);
                        }
                    });
                    mvd.show();
                } else
                {
                    //临时开柜或离店开柜
                    final MyViewDialog mvd = new MyViewDialog(getActivity());
                    if (mlb.getLockerName() != null && !mlb.getLockerName().equals(""))
                    {
                        mvd.setTv("是否结束使用", "临时开柜", "离店开柜");
                    } else
                    {
                        mvd.setTv("是否结束使用", "临时开柜", "离店开柜");
                    }
                    mvd.setMvi(new MyViewDialog.MyViewInter()
                    {
                        @Override
                        public void left()
                        {
                            mvd.dismiss();
                            openLocker(mlb, 3);
                        }

                        @Override
                        public void right()
                        {
                            mvd.dismiss();
                            openLocker(mlb, 1);
                        }
                    });
                    mvd.show();
                }
                break;
            case R.id.locker_pay:
                // The locker number and order id are turned into strings with "" +, and type 2 is
                // sent; request code 1001 is what onActivityResult checks.
                Intent intent = new Intent(getActivity(), LockerPayActivity.class);
                intent.putExtra("lockerName", mlb.getLockerName());
                intent.putExtra("lockerNum", "" + mlb.getLockerNum());
                intent.putExtra("orderId", "" + mlb.getOrderId());
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the pay screen with "pay" set to "ok" refetches, so the
        // page's tag and buttons reflect the payment.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001)
        {
            if (data.getStringExtra("pay").equals("ok"))
            {
                updata();
            }
        }
    }

    //type：1结束使用并开柜，3仅开柜
    public void openLocker(final GetLockerBean.DataBean.MyLockersBean llb, final int type)
    {
        // Set to 0 before the request and to 8 in both the success and error callbacks.
        ScanQrLockerActivity.setLogin(0);

        Flowable<BaseResponse> f = RetrofitClient.getInstance().getApi().openLocker(SPUtils.getInstance().getInt("userId", 0), llb.getDeviceId(), llb.getLockerName(), "" + llb.getLockerNum(), type);
        // Results are observed on the Android main thread, which lets the callbacks touch views
        // directly.
        f.compose(RxScheduler.<BaseResponse>Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse>()
                {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception
                    {
                        ScanQrLockerActivity.setLogin(8);

                        // status is compared as the string "0" here, while updata compares its
                        // status as an int.
                        if (baseResponse.status.equals("0"))
                        {
                            if (type == 3)//单开柜
                            {
                                T.showShort(getActivity(), "开柜成功");
                            } else
                            {
                                //从list内除去，同时更新vp和圆点
                                list.remove(num);
                                get_vpll.removeView(get_vpll.getChildAt(num));
                                fragments.remove(num);
                                theAdapter.notifyDataSetChanged();//更新vp
                                //list为空时显示无柜子提示，隐藏vp和按钮
                                if (list.size() == 0)
                                {
                                    locker_null.setVisibility(View.VISIBLE);
                                    vp.setVisibility(View.GONE);
                                    locker_open.setVisibility(View.GONE);
                                    locker_pay.setVisibility(View.GONE);
                                } else
                                {
                                    locker_null.setVisibility(View.GONE);
                                    vp.setVisibility(View.VISIBLE);
                                    locker_open.setVisibility(View.VISIBLE);
                                    // Keeps num in range after a removal: three lockers, num 2,
                                    // one removed leaves size 2, so num becomes 1 and mlb moves to
                                    // the new last locker.
                                    if (num >= list.size())
                                    {
                                        num = list.size() - 1;
                                    }
                                    mlb = list.get(num);
                                    if (list.get(num).getTag() == 1)
                                    {
                                        locker_pay.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        locker_pay.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else
                        {
                            T.showShort(getActivity(), baseResponse.msg);
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        ScanQrLockerActivity.setLogin(8);
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    @Override
    protected void initView(View view)
    {
        // Starts at the first page; the adapter is created over fragments, which updata later
        // fills before calling notifyDataSetChanged.
        num = 0;
        fragments = new ArrayList<>();
        theAdapter = new TheMediaAdapter(getActivity().getSupportFragmentManager(), fragments);
        vp.setAdapter(theAdapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // With no lockers left the pager still reports a scroll; there is no page to follow.
                if (fragments.size() == 0)
                {
                    return;
                }
                // Folds position into the list's range, e.g. position 4 with three fragments gives
                // 1; with the usual pager positions it equals position.
                int current = position % fragments.size();
                //圆点的处理
                for (int i = 0; i < fragments.size(); i++)
                {
                    // A dot can be missing while the list is rebuilt ahead of initPoint, hence the
                    // null checks.
                    ImageView iv = (ImageView) get_vpll.getChildAt(i);
                    if (current == i)
                    {
                        if (iv != null)
                        {
                            iv.setEnabled(true);
                        }
                    } else
                    {
                        if (iv != null)
                        {
                            iv.setEnabled(false);
                        }
                    }
                }
                // The pay button is shown only for tag 1 lockers, and mlb and num follow the page
                // so the buttons act on it.
                if (list.get(current).getTag() == 1)
                {
                    locker_pay.setVisibility(View.VISIBLE);
                } else
                {
                    locker_pay.setVisibility(View.GONE);
                }
                mlb = list.get(current);
                num = current;
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        // First load; later loads come from onActivityResult and onHiddenChanged.
        updata();
    }

    //从后台获取用户柜子
    public void updata()
    {
        ScanQrLockerActivity.setLogin(0);

        // The device id may be null, and the user id defaults to 0 when none is stored.
        Flowable<GetLockerBean> f = RetrofitClient.getInstance().getApi().getLocker(deviceId, SPUtils.getInstance().getInt("userId", 0));
        f.compose(RxScheduler.<GetLockerBean>Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetLockerBean>()
                {
                    @Override
                    public void accept(GetLockerBean baseResponse) throws Exception
                    {
                        ScanQrLockerActivity.setLogin(8);

                        if (baseResponse.getStatus() == 0)
                        {
                            // Both lists are cleared and refilled in server order, so index i
                            // stays aligned; every page gets the same user name and head image
                            // plus its own locker.
                            list.clear();
                            fragments.clear();
                            for (int i = 0; i < baseResponse.getData().getMyLockers().size(); i++)
                            {
                                list.add(baseResponse.getData().getMyLockers().get(i));
                                VpFragment fragment = new VpFragment(baseResponse.getData().getUserName(), baseResponse.getData().getHeadImag(), baseResponse.getData().getMyLockers().get(i));
                                fragments.add(fragment);
                            }
                            theAdapter.notifyDataSetChanged();//更新vp
                            //选中与save_llb相同的柜子
                            if (save_llb != null)
                            {
                                for (int i = 0; i < list.size(); i++)
                                {
                                    if (save_llb.getDeviceId().equals(list.get(i).getDeviceId()) && save_llb.getLockerName().equals(list.get(i).getLockerName()) && save_llb.getLockerNum().equals("" + list.get(i).getLockerNum()))
                                    {
                                        num = i;
                                        vp.setCurrentItem(num);
                                    }
                                }
                            }
                            //list为空时显示无柜子提示，隐藏vp和按钮
                            if (list.size() == 0)
                            {
                                locker_null.setVisibility(View.VISIBLE);
                                vp.setVisibility(View.GONE);
                                locker_open.setVisibility(View.GONE);
                                locker_pay.setVisibility(View.GONE);
                            } else
                            {
                                locker_null.setVisibility(View.GONE);
                                vp.setVisibility(View.VISIBLE);
                                locker_open.setVisibility(View.VISIBLE);
                                // num survives from the previous load, so it is clamped when the
                                // new list is shorter, e.g. old num 3 with two lockers becomes 1.
                                if (num >= list.size())
                                {
                                    num = list.size() - 1;
                                }
                                // Shown unconditionally here; initPoint runs next and hides it
                                // again unless the locker at num has tag 1.
                                locker_pay.setVisibility(View.VISIBLE);
                            }
                            // Must run after num is settled, because it reads list.get(num) to set
                            // mlb and the pay button.
                            initPoint();
                        } else
                        {
                            T.showShort(getActivity(), baseResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        ScanQrLockerActivity.setLogin(8);
                        T.showShort(getActivity(), AppConstant.getErrorMessage(throwable));
                    }
                });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_get;
    }

    @Override
    protected boolean isUnBindButterKnife()
    {
        return false;
    }

    //圆点的初始化
    private void initPoint()
    {
        // Clears old dots so the row matches the freshly built fragments one for one.
        get_vpll.removeAllViews();
        for (int i = 0; i < fragments.size(); i++)
        {
            ImageView iv = new ImageView(getActivity());
            iv.setBackgroundResource(R.drawable.select_locker_vpbtn);
            iv.setImageResource(R.drawable.select_locker_vpbtn);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // LayoutParams take pixels, so each dot is 30 by 30 pixels with 10 pixels on each
            // side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            params.setMargins(10, 0, 10, 0);
            iv.setLayoutParams(params);
            // Only the dot at num is enabled; onPageScrolled later moves the enabled state as
            // pages change.
            if (i == num)//num是当前显示的
            {
                iv.setEnabled(true);
            } else
            {
                iv.setEnabled(false);
            }
            // Sits inside the loop, so with an empty list it never runs and list.get(num) is never
            // called; otherwise each pass sets the same result.
            if (list.get(num).getTag() == 1)
            {
                locker_pay.setVisibility(View.VISIBLE);
            } else
            {
                locker_pay.setVisibility(View.GONE);
            }
            mlb = list.get(num);
            get_vpll.addView(iv);
        }
    }

    //切换隐藏显示时执行
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment is shown again, so lockers changed elsewhere appear.
        if (!hidden)
        {
            updata();//重新获取界面数据
        } else
        {
            ScanQrLockerActivity.setLogin(8);

            // Dropped so a later show does not reselect the locker chosen before hiding.
            save_llb = null;
        }
    }
}
