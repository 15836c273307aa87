/*
 * A bottom popup for booking a class: the user either picks one of the cards returned by the
 * server or, when the class allows it, picks one money payment method, and confirm hands the
 * choice to a TDAPPWinter callback. The constructor stores the class info and time, then init
 * binds the views, opens the card tab and starts pullCard. pullCard stores its response in db2 and
 * fills the list shared with the adapter; for paid single classes it then starts pullState, which
 * reads db2 to set up the payment rows. The selected card lives in db and is replaced through
 * itemCheck. setTdappWinter must be called before confirm is pressed, because onClick calls the
 * callback directly.
 */
package com.zalvovan.turun.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.course.ppw.PPWpayHlistAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.bean.CoachTeacherDetailsBean;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb1Bean;
import com.zalvovan.turun.bean.TeacherDetailsActPPWrb2Bean;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the adapter's PPWHAinter so that taps on cards in the horizontal list come back
 * through itemCheck.
 */
public class TeacherDetailsActPPW2 extends BasePopupWindow implements View.OnClickListener, PPWpayHlistAdapter.PPWHAinter {
    private Context context;
    /**
     * Data from the latest pullCard response. It is null until that response arrives, which the
     * card-tab handler checks for, and pullState reads the points balance from it.
     */
    TeacherDetailsActPPWrb1Bean.DataBean db2;
    private LinearLayout money_pay;
    private HorizontalListView2 card_pay;
    private RelativeLayout r1, r2, r3, r4, ppw_pay_card;
    private TextView button, card_null;
    private RadioButton rb1, rb2;
    private CheckBox alipay_cb, wechatpay_cb, baklancepay_cb, integralpay_cb;
    /**
     * The same list instance is given to the adapter. pullCard appends to it and itemCheck flags
     * its entries, and each then calls notifyDataSetChanged. Nothing here ever clears it.
     */
    private List<TeacherDetailsActPPWrb1Bean.DataBean.CardListBean> list = new ArrayList<>();
    private PPWpayHlistAdapter pha;
    /**
     * The currently selected card. pullCard sets it to the first card, itemCheck replaces it, and
     * it is passed to okBtn on both paths. It stays null when no cards arrived.
     */
    TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db;
    private TextView ppwtv3, ppwtv4, pay3, pay4;

    /**
     * Class info whose isSingle, price and freeState decide whether the money tab is offered.
     */
    private CoachTeacherDetailsBean.DataBean.ClassInfoListBean cilb;
    private TDAPPWinter tdappWinter;

    public void setTdappWinter(TDAPPWinter tdappWinter) {
        this.tdappWinter = tdappWinter;
    }

    /**
     * The type argument of okBtn is 1 for an ordinary card, 3 for a card with charge mode 3, and 2
     * for money payment. type2 is 0 or 1 on the card path. On the money path it is 3, 2, 1 or 4
     * for the alipay, wechat, balance and integral rows.
     */
    public interface TDAPPWinter {
        void okBtn(int type, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean dbe, int type2);
    }

    public TeacherDetailsActPPW2(Context context, CoachTeacherDetailsBean.DataBean.ClassInfoListBean cilb, String teacherTime) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        this.context = context;
        this.cilb = cilb;
        // Must be assigned before init, because pullCard, which init calls, sends teacherTime in
        // its request.
        this.teacherTime = teacherTime;
        init();
    }

    @Override
    protected Animation onCreateShowAnimation() {

        // Slides in from 1 to 0 over 200 ms. The dismiss animation runs the same move in reverse.
        return getTranslateVerticalAnimation(1, 0, 200);

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popupwindow_appointment);
    }

    public void init() {
        // The adapter is built while the list is still empty; the cards appear once pullCard fills
        // the list and notifies.
        pha = new PPWpayHlistAdapter(context, list, cilb.getPrice() + "", cilb.getFreeState());
        pha.setPpwhAinter(this);
        r1 = findViewById(R.id.ppw_alipay);
        r2 = findViewById(R.id.ppw_wechatpay);
        r3 = findViewById(R.id.ppw_baklancepay);
        r4 = findViewById(R.id.ppw_integralpay);
        pay3 = findViewById(R.id.ppw_pay3);
        pay4 = findViewById(R.id.ppw_pay4);
        card_null = findViewById(R.id.card_null);
        alipay_cb = findViewById(R.id.ppw_alipay_cb);
        wechatpay_cb = findViewById(R.id.ppw_wechatpay_cb);
        baklancepay_cb = findViewById(R.id.ppw_baklancepay_cb);
        integralpay_cb = findViewById(R.id.ppw_integralpay_cb);
        rb1 = findViewById(R.id.card);
        rb2 = findViewById(R.id.money);
        money_pay = findViewById(R.id.ppw_pay_money);
        card_pay = findViewById(R.id.ppw_pay_cardlist);
        card_pay.setAdapter(pha);
        ppw_pay_card = findViewById(R.id.ppw_pay_card);
        // The card tab is the default. The money panel is shown only when the user or pullCard
        // switches to it.
        rb1.setChecked(true);
        ppw_pay_card.setVisibility(View.VISIBLE);
        money_pay.setVisibility(View.GONE);
        ppwtv3 = findViewById(R.id.ppw_pay3tv);
        ppwtv4 = findViewById(R.id.ppw_pay4tv);
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);
        button = findViewById(R.id.btn_ok);
        button.setOnClickListener(this);
        alipay_cb.setOnClickListener(this);
        wechatpay_cb.setOnClickListener(this);
        baklancepay_cb.setOnClickListener(this);
        integralpay_cb.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        // The money tab survives only when isSingle is 1, price is above 0 and freeState is 1. For
        // example, price 30 keeps it and price 0 hides it. The card tab's background is swapped
        // when it stands alone. pullCard repeats this check after its response.
        if (!(cilb.getIsSingle() == 1 && cilb.getPrice() > 0 && cilb.getFreeState() == 1)) {
            rb2.setVisibility(View.GONE);
            rb1.setBackgroundResource(R.drawable.ppw_pay_bgback);
        }
        // Runs last because its callbacks touch the views bound above.
        pullCard();
    }
    String teacherTime;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row shares a case with its checkbox, so tapping either one selects that method.
            // A tap on the checkbox first toggles it, and setChecked(true) then forces it back on.
            // Each of the four cases checks one box and clears the other three.
            case R.id.ppw_alipay_cb:
            case R.id.ppw_alipay:
                alipay_cb.setChecked(true);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_wechatpay_cb:
            case R.id.ppw_wechatpay:
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(true);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_baklancepay_cb:
            case R.id.ppw_baklancepay:
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(true);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_integralpay_cb:
            case R.id.ppw_integralpay:
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(true);
                break;
            // Until pullCard has stored db2, confirm is disabled and the early return leaves the
            // visible panel unchanged. With zero cards, confirm is disabled but the panel still
            // switches.
            case R.id.card:
                if (db2 == null) {
                    button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    button.setEnabled(false);
                    return;
                }
                if(db2.getCardList().size()==0){
                    button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    button.setEnabled(false);
                }else {
                    button.setTextColor(context.getResources().getColor(R.color.store_carddetails_paybtnback));
                    button.setEnabled(true);
                }
                ppw_pay_card.setVisibility(View.VISIBLE);
                money_pay.setVisibility(View.GONE);
                break;
            case R.id.money:

                // All four rows are gone after pullState fails or gets a non-zero status. Confirm
                // is then disabled and the money panel is not shown.
                if (r1.getVisibility() == View.GONE && r2.getVisibility() == View.GONE && r3.getVisibility() == View.GONE && r4.getVisibility() == View.GONE) {
                    button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    button.setEnabled(false);
                    return;
                }
                button.setTextColor(context.getResources().getColor(R.color.store_carddetails_paybtnback));
                button.setEnabled(true);
                ppw_pay_card.setVisibility(View.GONE);
                money_pay.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ok:
                // Card path: an empty list and a null selection each stop with a T.showShort
                // message. Otherwise charge mode 3 sends (3, db, 1) and any other mode sends (1,
                // db, 0).
                if (rb1.isChecked()) {
                    if (list.size() == 0) {
                        T.showShort(context, "预约失败，无约课权限");
                        return;
                    }
                    if (db == null) {
                        T.showShort(context, "请先选卡");
                        return;
                    }
                    if (db.getChargeMode() == 3){
                        tdappWinter.okBtn(3, db, 1);

                        return;
                    }else{
                        tdappWinter.okBtn(1, db, 0);
                        return;
                    }





                } else {
                    // Same all-rows-gone check as the money tab, repeated here for confirm.
                    if (r1.getVisibility() == View.GONE && r2.getVisibility() == View.GONE && r3.getVisibility() == View.GONE && r4.getVisibility() == View.GONE) {
                        T.showShort(context, "未获取到支付方式");
                        return;
                    }
                    // The calls below pass whatever card db holds, which can be null when no cards
                    // loaded. Because of the exclusive checking in onClick, a single tapped method
                    // produces a single okBtn call.
                    if (alipay_cb.isChecked() || wechatpay_cb.isChecked() || baklancepay_cb.isChecked() || integralpay_cb.isChecked()) {

                        if (alipay_cb.isChecked()) {
                            tdappWinter.okBtn(2, db, 3);
                        }
                        if (wechatpay_cb.isChecked()) {
                            tdappWinter.okBtn(2, db, 2);
                        }
                        if (baklancepay_cb.isChecked()) {
                            tdappWinter.okBtn(2, db, 1);
                        }
                        if (integralpay_cb.isChecked()) {
                            tdappWinter.okBtn(2, db, 4);
                        }

                    } else {
                        T.showShort(context, "请选择支付方式");
                    }
                }

                break;

        }
    }

    /**
     * Fetches the payment options and prices the points and balance rows. Status 0 fills the
     * texts, enables each row only when affordable, and reveals the rows whose flag is 1. Any
     * other status or an error hides all four rows, which makes both money-tab checks refuse. It
     * is called only from pullCard's success handler, after db2 has been assigned.
     */
    public void pullState() {
        Flowable<TeacherDetailsActPPWrb2Bean> flowable = RetrofitClient.getInstance().getApi().getTDAPPWB(Integer.parseInt("45"), 2);
        flowable
                .compose(RxScheduler.<TeacherDetailsActPPWrb2Bean>Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeacherDetailsActPPWrb2Bean>() {
                               @Override
                               public void accept(TeacherDetailsActPPWrb2Bean baseResponse) throws Exception {

                                   if (baseResponse.getStatus() == 0) {
                                       if (baseResponse.getData().getIntegral_rule() == 0) {
                                           // With an integral rule of 0, the points needed equal
                                           // the price.
                                           ppwtv4.setText("(" + cilb.getPrice() + "积分兑换,当前" + db2.getIntegreal() + "积分)");
                                       } else {
                                           // Otherwise price is divided by the rule and shown with
                                           // no decimals. For example, price 45 with rule 10 gives
                                           // 4.5, which the formatter rounds half up to "5".
                                           ppwtv4.setText("(" + String.format("%.0f", cilb.getPrice() / baseResponse.getData().getIntegral_rule()) + "积分兑换,当前" + db2.getIntegreal() + "积分)");
                                       }

                                       // Compares the unrounded points needed with db2's points
                                       // parsed as a double. Needing 5 with 5 available leaves the
                                       // row enabled; only a strictly greater need disables and
                                       // greys it.
                                       if ((baseResponse.getData().getIntegral_rule() == 0 ? cilb.getPrice() : cilb.getPrice() / baseResponse.getData().getIntegral_rule()) > Double.valueOf(db2.getIntegreal())) {
                                           r4.setEnabled(false);
                                           integralpay_cb.setEnabled(false);
                                           ppwtv4.setTextColor(context.getResources().getColor(R.color.textcolorc));
                                           pay4.setTextColor(context.getResources().getColor(R.color.textcolorc));

                                       } else {
                                           r4.setEnabled(true);
                                           integralpay_cb.setEnabled(true);
                                           ppwtv4.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                           pay4.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                       }
                                       // The balance comes from the user info held by
                                       // MainApplication. A price above it disables and greys the
                                       // balance row.
                                       ppwtv3.setText("(可用余额" + MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance() + "元)");
                                       if (cilb.getPrice() > Double.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance())) {
                                           r3.setEnabled(false);
                                           baklancepay_cb.setEnabled(false);
                                           ppwtv3.setTextColor(context.getResources().getColor(R.color.textcolorc));
                                           pay3.setTextColor(context.getResources().getColor(R.color.textcolorc));
                                       } else {
                                           r3.setEnabled(true);
                                           baklancepay_cb.setEnabled(true);
                                           ppwtv3.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                           pay3.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                       }
                                       // The other rows are only made visible here, so a flag
                                       // other than 1 leaves the row as the layout set it. The
                                       // balance row is always hidden, as in TeacherDetailsActPPW.
                                       if (baseResponse.getData().getAliPay() == 1) {
                                           r1.setVisibility(View.VISIBLE);
                                       }
                                       if (baseResponse.getData().getWechatPay() == 1) {
                                           r2.setVisibility(View.VISIBLE);
                                       }
                                       r3.setVisibility(View.GONE);

                                       if (baseResponse.getData().getIntegralPay() == 1) {
                                           r4.setVisibility(View.VISIBLE);
                                       }
                                   } else {
                                       // A non-zero status hides every payment row, so the money
                                       // tab cannot be opened and confirm on it reports that no
                                       // method was found.
                                       r1.setVisibility(View.GONE);
                                       r2.setVisibility(View.GONE);
                                       r3.setVisibility(View.GONE);
                                       r4.setVisibility(View.GONE);
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A request error has the same effect as a non-zero status.
                                r1.setVisibility(View.GONE);
                                r2.setVisibility(View.GONE);
                                r3.setVisibility(View.GONE);
                                r4.setVisibility(View.GONE);
                            }
                        });

    }

    public void pullCard() {
        // The schedule id is parsed to int before the request is built, and the stored userId
        // defaults to 0.
        Flowable<TeacherDetailsActPPWrb1Bean> flowable = RetrofitClient.getInstance().getApi().getTDAPPWR2B(Integer.parseInt(cilb.getClassScheduleId()), SPUtils.getInstance().getInt("userId", 0), 1, teacherTime);
        flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeacherDetailsActPPWrb1Bean>() {
                               @Override
                               public void accept(TeacherDetailsActPPWrb1Bean baseResponse) throws Exception {
                                   Log.e("Aasddasd", baseResponse.toString());
                                   // db2 is assigned before the status check, so even a failed
                                   // response makes it non-null and lets the card tab enable its
                                   // panel logic.
                                   db2 = baseResponse.getData();
                                   // pullState runs only for classes that qualify for money
                                   // payment. Otherwise the money tab is hidden, as in init.
                                   if (cilb.getIsSingle() == 1 && cilb.getPrice() > 0 && cilb.getFreeState() == 1) {
                                       pullState();
                                   } else {
                                       rb2.setVisibility(View.GONE);
                                       rb1.setBackgroundResource(R.drawable.ppw_pay_bgback);
                                   }
                                   if (baseResponse.getStatus() == 0) {
                                       if (baseResponse.getData().getCardList().size() == 0) {
                                           card_pay.setVisibility(View.GONE);
                                           card_null.setVisibility(View.VISIBLE);
                                           // With no cards, a class offering money payment
                                           // switches straight to the money tab; otherwise
                                           // confirm is disabled because nothing can be booked.
                                           if (cilb.getIsSingle() == 1 && cilb.getPrice() > 0 && cilb.getFreeState() == 1) {
                                               rb2.setChecked(true);
                                               money_pay.setVisibility(View.VISIBLE);
                                               ppw_pay_card.setVisibility(View.GONE);
                                           } else {
                                               button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                               button.setEnabled(false);
                                           }
                                       } else {
                                           card_null.setVisibility(View.GONE);
                                           card_pay.setVisibility(View.VISIBLE);
                                       }

                                       // Each card's flag is cleared as it is appended, so only
                                       // the card flagged below starts selected.
                                       for (int i = 0; i < baseResponse.getData().getCardList().size(); i++) {
                                           baseResponse.getData().getCardList().get(i).setFlag(false);
                                           list.add(baseResponse.getData().getCardList().get(i));
                                       }
                                       // The first card is preselected and becomes db, so confirm
                                       // works without a tap on the list.
                                       if (list.size() != 0) {
                                           list.get(0).setFlag(true);
                                           db = list.get(0);
                                       }

                                       pha.notifyDataSetChanged();
                                   } else {
                                       // On a non-zero status the list stays empty, so confirm on
                                       // the card tab stops at the empty-list message.
                                       T.showShort(context, baseResponse.getMsg());
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a request error db2 stays null and confirm is disabled.
                                T.showShort(context, AppConstant.getErrorMessage(throwable));
                                button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                                button.setEnabled(false);
                            }
                        });

    }

    @Override
    public void itemCheck(int num, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setFlag(false);
        }
        list.get(num).setFlag(true);
        this.db = db;
        pha.notifyDataSetChanged();
    }
}
