/*
 * Binds a list of club entries to store cards. Each row shows the first picture from the
 * comma-separated picture field via Glide, the club name, the address and a rounded distance
 * label. The distance label is visible only when several checks all pass: BaidudituUtil's city is
 * non-null and equals the city given to setCity, both location permissions are granted on API 23
 * and later, and getDWF returns true. Taps go to the listener set with setInterface, which must be
 * set before the first tap.
 */
package com.zalvovan.turun.adapter.store;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.utils.BaidudituUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *  健身首页适配器
 */
public class MainStoreRecyclerAdapter extends RecyclerView.Adapter<MainStoreRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor's list. getItemCount treats a null list as empty, but binding
     * reads it directly.
     */
    private List<StoreListBean.DataBean.ClubListBean> list = new ArrayList<>();
    /**
     * Compared with BaidudituUtil's city on every bind. It must be non-null whenever that city is
     * non-null, or the equals call throws NullPointerException.
     */
    private String city;                        //当前切换城市
    private MainStoreAdapterInterface itemListener;

    public MainStoreRecyclerAdapter(Context context, List<StoreListBean.DataBean.ClubListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setInterface(MainStoreAdapterInterface listener) {
        itemListener = listener;
    }

    @Override
    public MainStoreRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_recycler, parent, false);
        MainStoreRecyclerAdapter.ViewHolder vh = new MainStoreRecyclerAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MainStoreRecyclerAdapter.ViewHolder holder, int position) {

        // Only the first entry of a comma-separated picture field is loaded, so "a.jpg,b.jpg"
        // loads "a.jpg". A value without a comma is used as it is.
        String imgUrl;
        if (list.get(position).getClubPics().contains(",")) {
            String[] strArr = list.get(position).getClubPics().split(",");
            imgUrl = strArr[0];
        } else {
            imgUrl = list.get(position).getClubPics();
        }
        // The same drawable is both placeholder and error image, so a missing or failed URL still
        // leaves a background on the card.
        Glide.with(context).load(imgUrl)
                .placeholder(R.drawable.itemback_store)
                .error(R.drawable.itemback_store)
                .into(holder.backimg);

        holder.shopName.setText(list.get(position).getClubName());

        //距离处理
        int distances = new Double(list.get(position).getDistances()).intValue();
        // intValue truncates toward zero, so 999.9 becomes 999. Values up to and including 1000
        // stay in metres, so 1000 shows "<1000m".
        String distance;
        //判断距离是否大于1km，计算km
        if (distances > 1000) {
            // Above 1000 m, left is metres/1000 rounded half-up to one decimal; both the whole km
            // and the tenth come from it. For example, 1460 gives "<1.5km" and 1960 gives "<2.0km".
            String left = div(String.valueOf(distances), "1000", 1);
            String[] leftarr = left.split("\\.");
            // From 10 km up the tenth is dropped: 12345 rounds to "12.3" and shows "<12km", and
            // 9960 rounds to "10.0" and so shows "<10km".
            if (Integer.parseInt(leftarr[0]) >= 10) {
                distance = "<" + leftarr[0] + "km";
            } else {
                distance = "<" + leftarr[0] + "." + leftarr[1] + "km";
            }
        } else {
            distance = "<" + distances + "m";
        }

        holder.distance.setText(distance);

        // Every branch below sets visibility explicitly, which matters because a recycled holder
        // still carries the previous row's visibility.
        if (BaidudituUtil.getBaidudituUtil().getCity() != null) {
            //判断当前选中的城市
            if (city.equals(BaidudituUtil.getBaidudituUtil().getCity())) {
                // Below API 23 permissions are granted at install time, so only getDWF decides
                // there.
                if (Build.VERSION.SDK_INT >= 23) {
                    //权限没有获取
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        holder.distance.setVisibility(View.GONE);
                    } else {
                        //判断有无定位服务
                        if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                            holder.distance.setVisibility(View.VISIBLE);
                        } else {
                            holder.distance.setVisibility(View.GONE);
                        }
                    }
                } else {
                    //判断有无定位服务
                    if (BaidudituUtil.getBaidudituUtil().getDWF()) {
                        holder.distance.setVisibility(View.VISIBLE);
                    } else {
                        holder.distance.setVisibility(View.GONE);
                    }
                }

            } else {
                holder.distance.setVisibility(View.GONE);
            }
        } else {
            holder.distance.setVisibility(View.GONE);
        }


        holder.address.setText(list.get(position).getAdress());

        // The bean is read from the list at click time using the position captured at bind. A tap
        // before setInterface has been called throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.itenCheck(list.get(position));
            }
        });

    }


    /**
     * 除法， 处理prec小数点后的 小数
     *
     * @param v1
     * @param v2
     * @param scale
     * @return
     */
    public String div(String v1, String v2, int scale) {
        // A negative scale is rejected and zero passes. A zero divisor makes divide throw
        // ArithmeticException, and a non-numeric string makes the BigDecimal constructor throw
        // NumberFormatException.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // Rounds half-up at the given scale: div("7", "3", 2) returns "2.33" and div("2500",
        // "1000", 0) returns "3".
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 求余
     *
     * @return
     */
    public String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The remainder takes the sign of v1 and is then rounded to scale places, so
        // remainder("1460", "1000", 1) returns "460.0".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the card's four views once per inflated layout, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView backimg;
        private TextView shopName, address, distance;

        public ViewHolder(View itemView) {
            super(itemView);
            backimg = (RoundedImageView) itemView.findViewById(R.id.store_item_backimg);
            shopName = (TextView) itemView.findViewById(R.id.store_item_shopname);
            address = (TextView) itemView.findViewById(R.id.store_item_shopaddress);
            distance = (TextView) itemView.findViewById(R.id.store_item_shopdistance);
        }
    }


    /**
     * Implemented by the hosting screen. itenCheck receives the bean of the tapped row.
     */
    public interface MainStoreAdapterInterface {
        void itenCheck(StoreListBean.DataBean.ClubListBean bean);
    }
}
