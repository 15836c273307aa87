/*
 * Renders a user's membership cards as rows for a delegation adapter and reports taps to a host
 * callback. Each bind loads the card image through Glide with rounded corners. It then fills the
 * balance line from the card's charge mode, overrides that line from the card's state, and sets a
 * state badge and a main or attached card tag. Because holders are recycled, every visibility and
 * badge is set on each branch of its check.
 */
package com.zalvovan.turun.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.LoginBean;
import com.zalvovan.turun.utils.CornerTransform;
import com.kevin.delegationadapter.AdapterDelegate;

import org.jetbrains.annotations.NotNull;

public class MeCardAdapter extends AdapterDelegate<LoginBean.DataBean.UserCardVos, MeCardAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Host callback for row taps. The click handler calls it without a null check, so setMci must
     * be called before any row can be tapped.
     */
    private MeCardInter mci;

    public void setMci(MeCardInter mci) {
        this.mci = mci;
    }

    public MeCardAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int i, final LoginBean.DataBean.UserCardVos databean) {
        // Only the first row (i == 0) shows left_Tv. The else branch hides it again when a holder
        // that showed row 0 is reused further down the list.
        if (i == 0) {
            viewHolder.left_Tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.left_Tv.setVisibility(View.GONE);
        }
        // The corner radius is 5dp converted to pixels, for example 15 px at density 3.0.
        CornerTransform transformation = new CornerTransform(mContext, dip2px(mContext, 5));
        transformation.setExceptCorner(false, false, false, false);
        Glide.with(mContext).load(databean.getCardImage())
                .error(R.drawable.store_details_usercardback)
                .placeholder(R.drawable.store_details_usercardback)
                .skipMemoryCache(true)
                .transform(transformation)
                .into(viewHolder.cardBack);
        viewHolder.cardNmae.setText(databean.getCardName());
        viewHolder.cardType.setText(databean.getCardTypeName());


        // State 10 shows the validity time as given. Other states build the line from the charge
        // mode, and a mode outside 1 to 4 sets no text here.
        if(databean.getState()==10){
            viewHolder.cardPrice.setText("有效期:"+databean.getValidTime());
        }else{
            //ChargeMode 为计时（1小时为单位）
            if (databean.getChargeMode() == 1) {
                // Above 24 hours the time is shown in days, rounded up when a partial day remains.
                // For example, 49 hours gives 49 / 24 = 2, plus 1 for the remainder, so 3 days,
                // while 48 hours gives 2 days. 24 hours or fewer is shown in hours.
                if (databean.getRemainTime() > 24) {
                    if (databean.getRemainTime() % 24 > 0) {
                        viewHolder.cardPrice.setText("有效期:" + (databean.getRemainTime() / 24 + 1) + "天");
                    } else {
                        viewHolder.cardPrice.setText("有效期:" + (databean.getRemainTime() / 24) + "天");
                    }
                } else {
                    viewHolder.cardPrice.setText("有效期:" + databean.getRemainTime() + "小时");
                }
            } else if (databean.getChargeMode() == 2) {
                viewHolder.cardPrice.setText("剩余" + databean.getRemainCount() + "次");
            } else if (databean.getChargeMode() == 3) {
                viewHolder.cardPrice.setText("剩余" + databean.getRemainBalance() + "元");
            } else if (databean.getChargeMode() == 4) {
                viewHolder.cardPrice.setText("剩余" + databean.getDoorRemainCount() + "次");
            }
        }


        // This block runs after the charge-mode block so that, for state 2, its zero texts replace
        // the amount set there for modes 3 and 1. Other modes keep the text set above.
        if (databean.getState() == 2) {//已过期
            viewHolder.card_state.setBackground(mContext.getResources().getDrawable(R.drawable.cardstate2));

            if (databean.getChargeMode() == 3) {//充值
                //充值 剩余 0元
                viewHolder.cardPrice.setText("剩余0元");
            } else if (databean.getChargeMode() == 1) {//计时
                //时长 有效期:0小时
                viewHolder.cardPrice.setText("有效期:0小时");
            }

        } else if (databean.getState() == 7) {//退卡
            viewHolder.card_state.setBackground(mContext.getResources().getDrawable(R.drawable.cardstate7));
        } else if (databean.getState() == 8) {//已冻结
            viewHolder.card_state.setBackground(mContext.getResources().getDrawable(R.drawable.cardstate8));
        } else if (databean.getState()==10){//待激活
            viewHolder.card_state.setBackground(mContext.getResources().getDrawable(R.drawable.cardstate10));

        } else {
            // Any other state clears the badge, so a reused holder drops the previous card's
            // badge.
            viewHolder.card_state.setBackground(null);
        }

        //附属卡
        if (databean.getAttachCardState() == 1 || databean.getAttachCardState() == 2) {
            // Values 1 and 2 show the tag as 附属卡 or 主卡; any other value hides it.
            if (databean.getAttachCardState() == 1) {//附属卡
                viewHolder.fsk_tv.setText("附属卡");
            } else {//主卡
                viewHolder.fsk_tv.setText("主卡");
            }
            viewHolder.fsk_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fsk_tv.setVisibility(View.GONE);
        }

        viewHolder.cardTime.setText(databean.getStartTime() + "-" + databean.getEndTime());
        // State 10 hides the start-end range that was just set; every other state shows it.
        if (databean.getState() == 10) {
            viewHolder.cardTime.setVisibility(View.GONE);
        } else {
            viewHolder.cardTime.setVisibility(View.VISIBLE);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the bound card's club and card ids. The listener is replaced on each
                // bind, so it always refers to the item currently shown.
                mci.meCardInterItemCheck(databean.getClubId(), databean.getCardId());
            }
        });

    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before the int cast so the
     * result rounds to the nearest pixel. For example, 5dp at density 2.75 gives 13.75 + 0.5 =
     * 14.25, which becomes 14.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.me_card_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView cardType, cardNmae, cardPrice, cardTime, left_Tv, fsk_tv;
        private final ImageView cardBack, card_state;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardType = itemView.findViewById(R.id.me_card_cardtype);
            cardNmae = itemView.findViewById(R.id.me_card_cardname);
            cardPrice = itemView.findViewById(R.id.me_card_cardprice);
            cardTime = itemView.findViewById(R.id.me_card_cardtime);
            cardBack = itemView.findViewById(R.id.me_card_background);
            card_state = itemView.findViewById(R.id.card_state);
            left_Tv = itemView.findViewById(R.id.left_tv);
            fsk_tv = itemView.findViewById(R.id.fsk_tv);

        }
    }

    public interface MeCardInter {
        public void meCardInterItemCheck(int clubId, int cardId);
    }
}
