/*
 * Shows the first three membership cards of a store in a strip. Each card is bound the same way as
 * in the store card list: a rounded background image, charge mode, name, validity, price, and a
 * struck-through presell price. The last shown card gets an extra right margin. A tap reports the
 * clubId and the card id to the StoreDetailsUserCard set through setSduc.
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
import com.zalvovan.turun.bean.StoreDetailsBean;
import com.zalvovan.turun.utils.CornerTransform;

import java.util.ArrayList;
import java.util.List;

public class MainStoreDetailsUserCartAdapter extends RecyclerView.Adapter<MainStoreDetailsUserCartAdapter.ViewHolder> {
    private List<StoreDetailsBean.DataBean.CardListBean> listBeans = new ArrayList<>();
    private Context context;
    /**
     * This must be set through setSduc before a card can be tapped.
     */
    private StoreDetailsUserCard sduc;
    private int clubId;

    public MainStoreDetailsUserCartAdapter(List<StoreDetailsBean.DataBean.CardListBean> listBeans, Context context,int clubId) {
        this.listBeans = listBeans;
        this.context = context;
        this.clubId = clubId;
    }

    public void setSduc(StoreDetailsUserCard sduc) {
        this.sduc = sduc;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_store_usercard_recycler, viewGroup, false);
        MainStoreDetailsUserCartAdapter.ViewHolder vh = new MainStoreDetailsUserCartAdapter.ViewHolder(v);
        return vh;
    }

    /**
     * Converts dp to pixels with rounding to the nearest pixel, for example 5 dp at density 2.0
     * gives 10.5, which becomes 10 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CornerTransform transformation = new CornerTransform(context, dip2px(context, 5));
        transformation.setExceptCorner(false, false, false, false);
        // The memory cache is skipped on each bind. The same drawable serves as both placeholder
        // and error image.
        Glide.with(context).load(listBeans.get(i).getPicUrl())
                .error(R.drawable.store_details_usercardback)
                .placeholder(R.drawable.store_details_usercardback)
                .skipMemoryCache(true).transform(transformation)
                .into(viewHolder.back);
        viewHolder.type.setText(listBeans.get(i).getChargeModeText());
        viewHolder.authority.setText(listBeans.get(i).getCardName());
        viewHolder.time.setText(context.getString(R.string.yxtime) + listBeans.get(i).getValidTime() + context.getString(R.string.day));
        viewHolder.prive.setText("￥" + listBeans.get(i).getPrice());
        viewHolder.prive1.setText("￥" + listBeans.get(i).getPresellPrice());
        // The prices are compared as strings, and then the presell price is parsed as a double.
        // For example, price "199" with presell "299" shows the struck price, presell "0" hides
        // it, and a non-numeric presell price throws NumberFormatException.
        if (listBeans.get(i).getPrice().equals(listBeans.get(i).getPresellPrice())) {
            viewHolder.prive1.setVisibility(View.GONE);
        } else if (!(listBeans.get(i).getPresellPrice() == null) && Double.valueOf(listBeans.get(i).getPresellPrice()) > 0) {
            viewHolder.prive1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.prive1.setVisibility(View.GONE);
        }
        viewHolder.prive1.setPaintFlags(viewHolder.prive1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is clubId first and card id second, which is the reverse of
                // MainStoreCardListAdapter's itemCheck(id, clubId).
                sduc.UserCardItemCheck(clubId,listBeans.get(i).getId());
            }
        });

        // The last index is taken from the capped count, so the last shown row gets the extra
        // margin. Other rows get the layout's margins back, since a recycled holder may have
        // been the last row.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.item.getLayoutParams();
        if (i==getItemCount()-1){
            // setMargins takes pixels, so this is 50 px whatever the screen density. The left
            // margin is set to 0 here, replacing the layout's left margin. With 5 cards, the count
            // is 3, so the row at index 2 gets this margin.
            params.setMargins(0, 0, 50, 0);
        } else {
            params.setMargins(viewHolder.defaultLeftMargin, 0, viewHolder.defaultRightMargin, 0);
        }
        viewHolder.item.setLayoutParams(params);


    }

    @Override
    public int getItemCount() {
        // Rows are capped at three: a list of 5 shows 3, and a list of 1 shows 1.
        return listBeans == null ? 0 : (listBeans.size() > 3) ? 3 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView back;
        TextView type;
        TextView authority;
        TextView time;
        RelativeLayout item;
        TextView prive;
        TextView prive1;
        /**
         * These hold the margins the item had right after inflation, before any bind changed them.
         * Bind uses them to restore rows that are not last.
         */
        int defaultLeftMargin, defaultRightMargin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            back = itemView.findViewById(R.id.item_store_cardback);
            type = itemView.findViewById(R.id.item_store_cardtype);
            authority = itemView.findViewById(R.id.item_store_cardauthority);
            time = itemView.findViewById(R.id.item_store_cardtime);
            item = itemView.findViewById(R.id.item);
            // The margins are read in the constructor, before onBindViewHolder first changes them.
            // The item must sit in a RelativeLayout, since bind casts its params to
            // RelativeLayout.LayoutParams.
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).leftMargin;
            defaultRightMargin = ((ViewGroup.MarginLayoutParams) item.getLayoutParams()).rightMargin;
            prive = itemView.findViewById(R.id.prive);
            prive1 = itemView.findViewById(R.id.prive1);
        }
    }

    public interface StoreDetailsUserCard {
        void UserCardItemCheck(int clubId,int cardid);
    }

}
