/*
 * Shows one of the user's lockers as a card with the avatar, user name, club, locker label, a time
 * line and the club address. All of these are filled once in initView from the values given to the
 * three-argument constructor. Tag 1 shows the tag label and the remaining time; any other tag
 * hides the label and shows the time used. cal turns a count of seconds into the day, hour, minute
 * and second text used for either.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseFragment;
import com.zalvovan.turun.bean.GetLockerBean;
import com.zalvovan.turun.view.ShapeImageView;

@SuppressLint("ValidFragment")
public class VpFragment extends BaseFragment {
    @Bind(R.id.locker_userimg)
    ShapeImageView hardimg;
    @Bind(R.id.locker_name)
    TextView name;
    @Bind(R.id.locker_club)
    TextView club;
    @Bind(R.id.locker_lockername)
    TextView lockername;
    @Bind(R.id.locker_lockernum)
    TextView lockernum;
    @Bind(R.id.locker_time)
    TextView time;
    @Bind(R.id.locker_address)
    TextView address;
    @Bind(R.id.tag1)
    TextView tag;
    /**
     * Set only by the three-argument constructor; initView reads all three.
     */
    private GetLockerBean.DataBean.MyLockersBean mlb;
    private String hardImgUrl;
    private String userName;

    /**
     * For the system's re-creation only; ScanQrLockerActivity removes such an instance.
     */
    public VpFragment() {
    }

    @SuppressLint("ValidFragment")
    public VpFragment(String userName, String hardImgUrl, GetLockerBean.DataBean.MyLockersBean mlb) {
        this.mlb = mlb;
        this.hardImgUrl = hardImgUrl;
        this.userName = userName;
    }

    /**
     * Formats a count of seconds: h holds whole hours, d minutes and s seconds. Under a day the
     * hours show two digits and are left out when zero, e.g. 59 gives "00分59秒" and 3725 gives
     * "01时02分05秒".
     */
    public static String cal(int second) {
        int h = 0;
        int d = 0;
        int s = 0;
        // Seconds left over past the last whole hour, split below into minutes and seconds.
        int temp = second % 3600;
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }
        String newH = null;
        // Exactly 24 hours stays in this branch and prints "24" rather than being shown as one
        // day, e.g. 86400 gives "24时00分00秒".
        if (h / 24 == 0 || h == 24) {
            if (h == 24) {
                newH = "24";
            } else {
                if (h % 24 < 10) {
                    newH = "0" + h % 24;
                } else {
                    newH = h % 24 + "";
                }
            }
            String newD = null;
            if (d < 10) {
                newD = "0" + d;
            } else {
                newD = d + "";
            }
            String newS = null;
            if (s < 10) {
                newS = "0" + s;
            } else {
                newS = s + "";
            }
            if (h > 0) {
                return newH + "时" + newD + "分" + newS + "秒";
            } else {
                return newD + "分" + newS + "秒";
            }
        } else {
            if (h % 24 < 10) {
                newH = "0" + h % 24;
            } else {
                newH = h % 24 + "";
            }
            String newD = null;
            if (d < 10) {
                newD = "0" + d;
            } else {
                newD = d + "";
            }
            String newS = null;
            if (s < 10) {
                newS = "0" + s;
            } else {
                newS = s + "";
            }
            // From 25 hours up, a day count leads and the hours wrap at 24, e.g. 90000 seconds is
            // 25 hours and gives "1天01时00分00秒".
            return h / 24 + "天" + newH + "时" + newD + "分" + newS + "秒";
        }
    }

    /**
     * Fills every bound view from mlb, userName and hardImgUrl; the avatar falls back to a bundled
     * image when loading fails.
     */
    @Override
    protected void initView(View view) {
        if (mlb.getTag() == 1) {
            tag.setVisibility(View.VISIBLE);
        } else {
            tag.setVisibility(View.GONE);
        }
        ((RequestBuilder) Glide.with(getActivity()).load(hardImgUrl)
                .error(R.drawable.store_details_hotcourse_hareimg)).into(hardimg);
        name.setText(userName);
        club.setText("门店: " + mlb.getClubName());
        lockername.setText("柜名: " + mlb.getComment());
        if (mlb.getLockerName() != null && !mlb.getLockerName().equals("")) {
            lockernum.setText("柜号: " + mlb.getLockerName());
        } else {
            lockernum.setText("柜号: " + mlb.getLockerNum());
        }

        // Tag 1 formats remainTime as the remaining time, and other tags format useTime as the
        // time used. Both are strings of seconds, and a null or empty value shows all zeros.
        if (mlb.getTag() == 1) {
            if (mlb.getRemainTime() == null || mlb.getRemainTime().equals("")) {
                time.setText("剩余: " + "00时00分00秒");
            } else {
                int t = Integer.parseInt(mlb.getRemainTime());
                String sss = cal(t);
                time.setText("剩余: " + sss);
            }
        } else {
            if (mlb.getUseTime() == null || mlb.getUseTime().equals("")) {
                time.setText("已用: " + "00时00分00秒");
            } else {
                int t = Integer.parseInt(mlb.getUseTime());
                String sss = cal(t);
                time.setText("已用: " + sss);
            }
        }
        address.setText("地址: " + mlb.getClubAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lockergetvp;
    }
}
