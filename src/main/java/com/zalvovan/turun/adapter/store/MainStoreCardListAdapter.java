/*
 * Binds the store's card list. Each row shows a rounded background image loaded by Glide, the
 * charge mode, the card name, the price, and the validity period. The presell price is shown
 * struck through only when it differs from the price and parses to more than zero. A tap reports
 * the card id and the adapter's clubId to the interface set through setCheck.
 */
package com.zalvovan.turun.adapter.store;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.StoreCardListBean;
import com.zalvovan.turun.utils.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class MainStoreCardListAdapter extends RecyclerView.Adapter<MainStoreCardListAdapter.ViewHolder>
{
    /**
     * This empty list is replaced by the constructor's argument, which may be null; getItemCount
     * treats null as an empty list.
     */
    private List<StoreCardListBean.DataBean> list = new ArrayList<>();
    private Context context;
    /**
     * The clubId is fixed for the whole adapter and is passed unchanged with every tap.
     */
    private int clubId;

    private MainStoreCardListAdapter.MainStoreCardListInterface mscli;

    public MainStoreCardListAdapter(List<StoreCardListBean.DataBean> list, Context context,int clubId) {
        this.list = list;
        this.context = context;
        this.clubId = clubId;
    }

    public void setCheck(MainStoreCardListAdapter.MainStoreCardListInterface mscli) {
        this.mscli = mscli;
    }

    @NonNull
    @Override
    public MainStoreCardListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_cardlist_recycler,viewGroup,false);
        MainStoreCardListAdapter.ViewHolder vh = new MainStoreCardListAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Converts dp to pixels using the screen density, where adding 0.5 before the int cast rounds
     * to the nearest pixel. For example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
     * becomes 14 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // A new transform with a 5 dp corner radius is built on every bind.
        CornerTransform transformation = new CornerTransform(context, dip2px(context,5));
        transformation.setExceptCorner(false,false,false,false);
        // skipMemoryCache makes each bind skip Glide's memory cache. The same drawable is used
        // while loading and on failure.
        Glide.with(context).load(list.get(i).getPicUrl())
                .error(R.drawable.store_details_usercardback)
                .placeholder(R.drawable.store_details_usercardback)
                .skipMemoryCache(true).transform(transformation)
                .into(viewHolder.back);
        viewHolder.type.setText(list.get(i).getChargeModeText());
        viewHolder.name.setText(list.get(i).getCardName());
        viewHolder.price.setText("￥"+list.get(i).getPrice());
        viewHolder.cardlist_cardprice1.setText("￥"+list.get(i).getPresellPrice());
        // The prices are compared as strings, so "100" and "100.00" count as different. The
        // presell price is then parsed with Double.valueOf, and a non-numeric value throws
        // NumberFormatException. For example, price "99" with presell "129" shows the struck
        // price, while presell "0" hides it.
        if (list.get(i).getPrice().equals(list.get(i).getPresellPrice())){
            viewHolder.cardlist_cardprice1.setVisibility(View.GONE);
        } else if (!(list.get(i).getPresellPrice()==null) && Double.valueOf(list.get(i).getPresellPrice())>0){
            viewHolder.cardlist_cardprice1.setVisibility(View.VISIBLE);
        }else {
            viewHolder.cardlist_cardprice1.setVisibility(View.GONE);
        }
        // OR-ing the strike-through flag on every bind is harmless, because setting it again
        // changes nothing.
        viewHolder.cardlist_cardprice1.setPaintFlags(viewHolder.cardlist_cardprice1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The validity text joins the yxtime string, the number of days and the day string.
        viewHolder.time.setText(context.getString(R.string.yxtime)+list.get(i).getValidTime()+context.getString(R.string.day));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the row index captured at bind time. The listener must be
                // set through setCheck before a row can be tapped.
                mscli.itemCheck(list.get(i).getId(),clubId);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list ==null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView back;
        TextView type;
        TextView name;
        TextView price;
        TextView time;
        RelativeLayout view,rl;
        TextView cardlist_cardprice1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.cardlist_cardback);
            type = itemView.findViewById(R.id.cardlist_cardtype);
            name = itemView.findViewById(R.id.cardlist_cardname);
            price = itemView.findViewById(R.id.cardlist_cardprice);
            time = itemView.findViewById(R.id.cardlist_cardtime);
            view = itemView.findViewById(R.id.store_itemview);
            cardlist_cardprice1 = itemView.findViewById(R.id.cardlist_cardprice1);
        }
    }

    public interface MainStoreCardListInterface{
        void itemCheck(int id,int clubId);
    }
}
