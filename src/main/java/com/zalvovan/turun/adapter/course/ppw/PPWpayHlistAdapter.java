/*
 * Fills a plain list adapter with the user's cards. Each row shows a background image, a card-type
 * label, the product name, a checkbox mirrored from the bean's flag, a balance or remaining-time
 * line, and a validity line. The text depends on the charge mode: mode 1 and unmatched modes are
 * time-based, 2 is count-based, 3 is stored value and 4 is entry. Much of it is overridden when
 * the card state is 10, in which case hours from getTime are shown as days. The constructor's
 * price string and freestate affect only the stored-value line, and taps on the row or checkbox
 * pass the position and bean to the PPWHAinter callback.
 */
package com.zalvovan.turun.adapter.course.ppw;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalvovan.turun.R;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;

import java.util.ArrayList;
import java.util.List;

public class PPWpayHlistAdapter extends BaseAdapter {
    private List<TeacherDetailsActPPWrb1Bean.DataBean.CardListBean> list = new ArrayList<>();
    private PPWHAinter ppwhAinter;
    private Context context;
    private String price;
    private int freestate;

    /**
     * s is the per-use price printed in the stored-value line. A freestate other than 1 swaps that
     * line to a no-charge text.
     */
    public PPWpayHlistAdapter(Context context, List<TeacherDetailsActPPWrb1Bean.DataBean.CardListBean> listBeans, String s, int freestate) {
        this.context = context;
        this.list = listBeans;
        this.price = s;
        this.freestate = freestate;
    }

    public void setPpwhAinter(PPWHAinter ppwhAinter) {
        this.ppwhAinter = ppwhAinter;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Rows are recycled: a new view stores its holder in the tag and a reused one reads it
        // back. Each field below is therefore reset on every bind so that no leftover content
        // remains.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_ppw_pay_hlist, null);
            viewHolder.tv1 = (TextView) view.findViewById(R.id.ppw_pay_hlist_tv1);
            viewHolder.tv2 = (TextView) view.findViewById(R.id.ppw_pay_hlist_tv2);
            viewHolder.tv3 = (TextView) view.findViewById(R.id.ppw_pay_hlist_tv3);
            viewHolder.tv4 = (TextView) view.findViewById(R.id.ppw_pay_hlist_tv4);
            viewHolder.cb = (CheckBox) view.findViewById(R.id.ppw_pay_hlist_cb);
            viewHolder.item_rl = (ImageView) view.findViewById(R.id.item_back);
            viewHolder.card_state = (ImageView) view.findViewById(R.id.card_state);
            viewHolder.rl = (RelativeLayout) view.findViewById(R.id.rl);
            viewHolder.fsk_tv = view.findViewById(R.id.fsk_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // State 10 shows a badge drawable. Any other state clears the background so a recycled row
        // loses the badge.
        if (list.get(i).getState() == 10) {
            viewHolder.card_state.setBackground(context.getResources().getDrawable(R.drawable.cardstate10));
        } else {
            viewHolder.card_state.setBackground(null);
        }
        // If both flags are 1, the affiliate label is set second and wins. With neither flag the
        // tag is hidden.
        if (list.get(i).getIsMainCard()==1 || list.get(i).getIsAffliateCard()==1) {
            if (list.get(i).getIsMainCard()==1){
                viewHolder.fsk_tv.setText("主卡");
            }
            if (list.get(i).getIsAffliateCard()==1){
                viewHolder.fsk_tv.setText("附属卡");
            }
            viewHolder.fsk_tv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.fsk_tv.setVisibility(View.GONE);
        }
        Glide.with(context).load(list.get(i).getPicUrl()).placeholder(R.drawable.store_details_usercardback).error(R.drawable.store_details_usercardback).into(viewHolder.item_rl);
        viewHolder.tv2.setText(list.get(i).getFitnessProductName());
        // The checkbox is set from the bean's flag on every bind, so after a redraw it shows
        // isFlag rather than the last tap.
        viewHolder.cb.setChecked(list.get(i).isFlag());
        if (list.get(i).getChargeMode()==1) {
            // remainTime is a string of hours. Above 24 it is shown as days rounded up: 50 gives
            // 50/24 = 2 with remainder 2, so 3 days, while 48 gives exactly 2. Exactly 24 is not
            // above 24, so it stays as 24 hours. A null remainTime clears the line.
            if (list.get(i).getRemainTime()!=null){
                if (Integer.parseInt(list.get(i).getRemainTime())>24){
                    if (Integer.parseInt(list.get(i).getRemainTime())%24>0){
                        viewHolder.tv3.setText("剩余" + (Integer.parseInt(list.get(i).getRemainTime())/24 + 1) + "天,不扣费");
                    }else{
                        viewHolder.tv3.setText("剩余" + (Integer.parseInt(list.get(i).getRemainTime())/24) + "天,不扣费");
                    }
                }else{
                    viewHolder.tv3.setText("剩余" + list.get(i).getRemainTime() + "小时,不扣费");
                }
            } else {
                viewHolder.tv3.setText("");
            }

            viewHolder.tv1.setText("期限卡");
            // For state 10, the remaining-time line is rebuilt from getTime with the same day
            // rounding, replacing the remainTime text, and the date range is blanked. Other states
            // show the start and end strings joined by a dash.
            if (list.get(i).getState() == 10) {
                if (list.get(i).getTime() > 24) {
                    if (list.get(i).getTime() % 24 > 0) {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24 + 1) + "天,不扣费");
                    } else {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24) + "天,不扣费");
                    }

                } else {
                    viewHolder.tv3.setText("剩余" + list.get(i).getTime() + "小时,不扣费");
                }
                viewHolder.tv4.setText("");
            } else {
                viewHolder.tv4.setText(list.get(i).getStartTimeStr() +"-"+ list.get(i).getEndTimeStr());
            }
        } else if (list.get(i).getChargeMode()==2) {
            viewHolder.tv1.setText("次卡");
            // Count cards show the remaining count and a one-use deduction. For state 10, the
            // validity days round up with no 24-hour threshold, so 10 hours shows as 1 day and 0
            // shows as 0 days.
            viewHolder.tv3.setText("剩余" + list.get(i).getRemainCount() + "次,扣1次");
            if (list.get(i).getState() == 10) {
                if (list.get(i).getTime() % 24 > 0) {
                    viewHolder.tv4.setText("有效期:" + (list.get(i).getTime() / 24 + 1) + "天");
                } else {
                    viewHolder.tv4.setText("有效期:" + (list.get(i).getTime()/ 24) + "天");
                }
            } else {
                viewHolder.tv4.setText(list.get(i).getStartTimeStr()  +"-"+ list.get(i).getEndTimeStr());
            }
        } else if (list.get(i).getChargeMode()==3) {
            viewHolder.tv1.setText("储值卡");
            // The deduction text uses the constructor's price string exactly as given.
            viewHolder.tv3.setText("剩余" + list.get(i).getUserBalance() + "元,扣" + price+"元");
            if (list.get(i).getState() == 10) {
                if (list.get(i).getTime() % 24 > 0) {
                    viewHolder.tv4.setText("有效期:" + (list.get(i).getTime()/24 + 1) + "天");
                } else {
                    viewHolder.tv4.setText("有效期:" + (list.get(i).getTime()  / 24) + "天");
                }
            } else {
                viewHolder.tv4.setText(list.get(i).getStartTimeStr()  +"-"+ list.get(i).getEndTimeStr());
            }
            // This runs after the line above, so when freestate is not 1 the balance line loses
            // its deduction part and keeps the balance.
            if (freestate != 1){
                viewHolder.tv3.setText("剩余" + list.get(i).getUserBalance() + "元,不扣费");
            }
        } else if (list.get(i).getChargeMode()==4) {
            viewHolder.tv1.setText("入场卡");
            // Entry cards first show total validity from getTime, as days rounded up when above 24
            // hours. State 10 then replaces that with a remaining-time text in the same units and
            // blanks the date range.
            if (list.get(i).getTime() > 24) {
                if (list.get(i).getTime() % 24 > 0) {
                    viewHolder.tv3.setText("有效期" + (list.get(i).getTime() / 24 + 1) + "天");
                } else {
                    viewHolder.tv3.setText("有效期" + (list.get(i).getTime()/ 24) + "天");
                }
            } else {
                viewHolder.tv3.setText("有效期" + list.get(i).getTime() + "小时");
            }
            if (list.get(i).getState() == 10) {
                if (list.get(i).getTime() > 24) {
                    if (list.get(i).getTime() % 24 > 0) {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24 + 1) + "天,不扣次数");
                    } else {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24) + "天,不扣次数");
                    }

                } else {
                    viewHolder.tv3.setText("剩余" + list.get(i).getTime() + "小时,不扣次数");
                }
                viewHolder.tv4.setText("");
            } else {
                viewHolder.tv4.setText(list.get(i).getStartTimeStr() + "-" + list.get(i).getEndTimeStr());
            }
        } else {
            // Any other charge mode gets the same time-card layout as mode 1, including the state
            // 10 override below.
            if (Integer.parseInt(list.get(i).getRemainTime())>24){
                if (Integer.parseInt(list.get(i).getRemainTime())%24>0){
                    viewHolder.tv3.setText("剩余" + (Integer.parseInt(list.get(i).getRemainTime())/24 + 1) + "天,不扣费");
                }else{
                    viewHolder.tv3.setText("剩余" + (Integer.parseInt(list.get(i).getRemainTime())/24) + "天,不扣费");
                }
            }else{
                viewHolder.tv3.setText("剩余" + list.get(i).getRemainTime() + "小时,不扣费");
            }
            viewHolder.tv1.setText("期限卡");
            if (list.get(i).getState() == 10) {
                if (list.get(i).getTime() > 24) {
                    if (list.get(i).getTime() % 24 > 0) {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24 + 1) + "天,不扣费");
                    } else {
                        viewHolder.tv3.setText("剩余" + (list.get(i).getTime() / 24) + "天,不扣费");
                    }
                } else {
                    viewHolder.tv3.setText("剩余" + list.get(i).getTime() + "小时,不扣费");
                }
                viewHolder.tv4.setText("");
            } else {
                viewHolder.tv4.setText(list.get(i).getStartTimeStr() +"-"+ list.get(i).getEndTimeStr());
            }
        }
        // Both the row and the checkbox report the bind-time position and its bean. The adapter
        // itself never changes the bean's flag.
        viewHolder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppwhAinter.itemCheck(i,list.get(i));
            }
        });
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ppwhAinter.itemCheck(i,list.get(i));
            }
        });
        return view;
    }

    /**
     * Holds the row's child views, found once when the row is first inflated.
     */
    class ViewHolder {
        private TextView tv1, tv2, tv3, tv4;
        private CheckBox cb;
        ImageView item_rl,card_state;
        RelativeLayout rl;
        TextView fsk_tv;
    }

    /**
     * Callback for a card tap, receiving the list position and the card bean.
     */
    public interface PPWHAinter {
        void itemCheck(int i, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean cardListBean);
    }

}
