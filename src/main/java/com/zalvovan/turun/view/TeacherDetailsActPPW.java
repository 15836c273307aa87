/*
 * Bottom popup for booking a course from a teacher's page, where the user pays either with a
 * membership card or with a direct payment method. The constructor runs init, which wires the
 * views and then, depending on classType, either loads the user's cards through pullCard or shows
 * only the payment tab and loads the available methods through pullState. pullCard fills a list
 * shared with the horizontal card adapter. For a paid single-purchase course it then chains into
 * pullState, which needs the card response already stored in db2. The confirm button reads the
 * current tab and selection and hands the choice to the TDAPPWinter listener, so that listener
 * must be set before confirm is tapped.
 */
package com.zalvovan.turun.view;

import android.content.Context;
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
import com.zalvovan.turun.bean.CourseDetailsBean;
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
 * 老师详情页内预约支付弹窗
 */

public class TeacherDetailsActPPW extends BasePopupWindow implements  View.OnClickListener, PPWpayHlistAdapter.PPWHAinter {

    /**
     * r1 to r4 are the Alipay, WeChat, balance and points rows; the confirm handler and the
     * payment tab read "all four GONE" as no method being available.
     */
    private RelativeLayout r1,r2,r3,r4,ppw_pay_card;
    /**
     * These four boxes act as one exclusive group: each row or box click checks one and clears the
     * other three.
     */
    private CheckBox alipay_cb,wechatpay_cb,baklancepay_cb,integralpay_cb;
    private Context context;
    private TextView button,pay3,pay4,ppwtv3,ppwtv4,card_null;
    private PPWpayHlistAdapter pha;
    private RadioButton rb1,rb2;
    private TDAPPWinter tdappWinter;
    private CourseDetailsBean.DataBean cpt;
    /**
     * Data from the card request, set on any successful response in pullCard; it is null until
     * then, and the card tab and pullState both depend on that.
     */
    TeacherDetailsActPPWrb1Bean.DataBean db2;
    private HorizontalListView2 card_pay;
    private LinearLayout money_pay;
    /**
     * The same instance is handed to the adapter, so adding cards here and calling
     * notifyDataSetChanged updates the card strip.
     */
    private List<TeacherDetailsActPPWrb1Bean.DataBean.CardListBean> list=new ArrayList<>();
    /**
     * Currently selected card; pullCard defaults it to the first card and itemCheck replaces it.
     */
    TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db;
    /**
     * 0 shows the card tab and loads cards; any other value shows only the payment tab.
     */
    private int classType=0;

    /**
     * cpt must be non-null, since init reads its price and flags immediately.
     */
    public TeacherDetailsActPPW(Context context, CourseDetailsBean.DataBean cpt,int classType) {
        super(context);
        this.context=context;
        this.cpt=cpt;
        this.classType=classType;
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    public void setTdappWinter(TDAPPWinter tdappWinter) {
        this.tdappWinter = tdappWinter;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below to its resting place over 200 ms; the dismiss
        // animation runs the reverse.
        return getTranslateVerticalAnimation(1.0f,0,200);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1.0f,200);
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popupwindow_appointment);
    }
    public void init(){
        // The adapter gets the course price as a string and its freeState, and reports card taps
        // back through itemCheck.
        pha=new PPWpayHlistAdapter(context,list, ""+cpt.getPrice(),cpt.getFreeState());
        pha.setPpwhAinter(this);
        r1=(RelativeLayout)findViewById(R.id.ppw_alipay);
        r2=(RelativeLayout)findViewById(R.id.ppw_wechatpay);
        r3=(RelativeLayout)findViewById(R.id.ppw_baklancepay);
        r4=(RelativeLayout)findViewById(R.id.ppw_integralpay);
        pay3=(TextView)findViewById(R.id.ppw_pay3);
        pay4=(TextView)findViewById(R.id.ppw_pay4);
        card_null=(TextView)findViewById(R.id.card_null);
        alipay_cb=(CheckBox)findViewById(R.id.ppw_alipay_cb);
        wechatpay_cb=(CheckBox)findViewById(R.id.ppw_wechatpay_cb);
        baklancepay_cb=(CheckBox)findViewById(R.id.ppw_baklancepay_cb);
        integralpay_cb=(CheckBox)findViewById(R.id.ppw_integralpay_cb);
        rb1=(RadioButton)findViewById(R.id.card);
        rb2=(RadioButton)findViewById(R.id.money);
        money_pay=(LinearLayout)findViewById(R.id.ppw_pay_money);
        card_pay=(HorizontalListView2)findViewById(R.id.ppw_pay_cardlist);
        card_pay.setAdapter(pha);
        ppw_pay_card=(RelativeLayout)findViewById(R.id.ppw_pay_card);
        // The card tab is the default; the classType branch below may switch to the payment tab.
        rb1.setChecked(true);
        ppw_pay_card.setVisibility(View.VISIBLE);
        money_pay.setVisibility(View.GONE);
        ppwtv3=(TextView)findViewById(R.id.ppw_pay3tv);
        ppwtv4=(TextView)findViewById(R.id.ppw_pay4tv);
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);
        button =(TextView) findViewById(R.id.btn_ok);
        button.setOnClickListener(this);
        alipay_cb.setOnClickListener(this);
        wechatpay_cb.setOnClickListener(this);
        baklancepay_cb.setOnClickListener(this);
        integralpay_cb.setOnClickListener(this);
        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        if(classType==0){
            // The payment tab stays only when the course is sold singly, priced above zero and has
            // freeState 1; otherwise it is hidden and the card tab takes the full background.
            if(cpt.getIsSingle()==1&&cpt.getPrice()>0&&cpt.getFreeState()==1){//是单独购课
            }else {
                rb2.setVisibility(View.GONE);
                rb1.setBackgroundResource(R.drawable.ppw_pay_bgback);
            }
            // Only cards are requested here; pullState is deferred to pullCard's response because
            // it reads db2.
            pullCard();
        }else {//只显示支付tab
            rb2.setChecked(true);
            rb1.setVisibility(View.GONE);
            ppw_pay_card.setVisibility(View.GONE);
            money_pay.setVisibility(View.VISIBLE);
            rb2.setBackgroundResource(R.drawable.ppw_pay_bgback);
            // In this branch pullState takes current points from the app's user info, so db2 can
            // stay null.
            pullState();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok://确认支付
                if(rb1.isChecked()){//会员卡选择
                    if(list.size()==0){
                        T.showShort(context,"预约失败，无约课权限");
                        return;
                    }
                    if(db==null){
                        T.showShort(context,"请先选卡");
                        return;
                    }
                    // Cards with chargeMode 3 are sent as type 3 with type2 1, all others as type
                    // 1 with type2 0.
                    if(db.getChargeMode()==3){
                        tdappWinter.okBtn(3,db,1);
                    }else {
                        tdappWinter.okBtn(1,db,0);
                    }

                }else {
                    // All rows are hidden only after pullState gets a non-zero status or an error.
                    if(r1.getVisibility()==View.GONE&&r2.getVisibility()==View.GONE&&r3.getVisibility()==View.GONE&&r4.getVisibility()==View.GONE){
                        T.showShort(context,"未获取到支付方式");
                        return;
                    }
                    // Purchase is type 2, and type2 codes the method: 3 Alipay, 2 WeChat, 1
                    // balance, 4 points; each checked box triggers its own okBtn call.
                    if(alipay_cb.isChecked()||wechatpay_cb.isChecked()||baklancepay_cb.isChecked()||integralpay_cb.isChecked()){
                        if(alipay_cb.isChecked())
                            tdappWinter.okBtn(2,db,3);
                        if(wechatpay_cb.isChecked())
                            tdappWinter.okBtn(2,db,2);
                        if(baklancepay_cb.isChecked())
                            tdappWinter.okBtn(2,db,1);
                        if(integralpay_cb.isChecked()){
                            tdappWinter.okBtn(2,db,4);
                        }
                    }else {
                        T.showShort(context,"请选择支付方式");
                    }
                }

                break;

            // Row and box share a case, so tapping either one selects the method.
            case R.id.ppw_alipay:
            case R.id.ppw_alipay_cb://支付宝支付
                alipay_cb.setChecked(true);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_wechatpay:
            case R.id.ppw_wechatpay_cb://微信支付
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(true);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_baklancepay:
            case R.id.ppw_baklancepay_cb://余额支付
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(true);
                integralpay_cb.setChecked(false);
                break;
            case R.id.ppw_integralpay:
            case R.id.ppw_integralpay_cb://积分支付
                alipay_cb.setChecked(false);
                wechatpay_cb.setChecked(false);
                baklancepay_cb.setChecked(false);
                integralpay_cb.setChecked(true);
                break;
            case R.id.card://会员卡支付tab
                // db2 is null when the card request has not returned or has failed; confirm is
                // disabled and the visible panel is left unchanged.
                if(db2==null){
                    button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    button.setEnabled(false);
                    return;
                }
                // Disables confirm when there are no cards and enables it when cards exist.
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
            case R.id.money://支付tab
                // Uses the same all-hidden test as confirm; in that case confirm is disabled and
                // the panel is not switched.
                if(r1.getVisibility()==View.GONE&&r2.getVisibility()==View.GONE&&r3.getVisibility()==View.GONE&&r4.getVisibility()==View.GONE){
                    button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    button.setEnabled(false);
                    return;
                }
                button.setTextColor(context.getResources().getColor(R.color.store_carddetails_paybtnback));
                button.setEnabled(true);
                ppw_pay_card.setVisibility(View.GONE);
                money_pay.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void pullState(){
        // Fetches the payment configuration; it is observed on the main thread so the callbacks
        // can touch views.
        Flowable<TeacherDetailsActPPWrb2Bean> flowable = RetrofitClient.getInstance().getApi().getTDAPPWB(Integer.parseInt("45"),2);
        flowable.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TeacherDetailsActPPWrb2Bean>() {
            @Override
            public void accept(TeacherDetailsActPPWrb2Bean baseResponse) throws Exception {
                if(baseResponse.getStatus()==0){
                    boolean b=false;
                    // With no conversion rule, the points needed equal the price; otherwise they
                    // are the price divided by the rule, shown rounded by "%.0f", so a price of 25
                    // with rule 10 gives 2.5 and is shown as 3.
                    if(baseResponse.getData().getIntegral_rule()==0){//没开兑换规则
                        if(classType==0)
                        ppwtv4.setText("(需"+cpt.getPrice()+"积分,当前"+db2.getIntegreal()+"积分)");
                        else ppwtv4.setText("(需"+cpt.getPrice()+"积分,当前"+ MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate()+"积分)");
                    }else {
                        if(classType==0)
                            ppwtv4.setText("("+String.format("%.0f",cpt.getPrice()/baseResponse.getData().getIntegral_rule())+"积分兑换,当前"+db2.getIntegreal()+"积分)");
                        else ppwtv4.setText("("+String.format("%.0f",cpt.getPrice()/baseResponse.getData().getIntegral_rule())+"积分兑换,当前"+MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate()+"积分)");

                    }
                    // b is true when the points needed exceed the current points, compared before
                    // rounding. With 2.5 needed and 2 held, b is true and the points row is
                    // disabled and greyed. Current points come from db2 for classType 0, where
                    // pullCard sets it before calling here, and from the app's user info
                    // otherwise.
                    if(classType==0)
                    b=(baseResponse.getData().getIntegral_rule()==0?cpt.getPrice():cpt.getPrice()/baseResponse.getData().getIntegral_rule())>Double.valueOf(db2.getIntegreal());
                    else b=(baseResponse.getData().getIntegral_rule()==0?cpt.getPrice():cpt.getPrice()/baseResponse.getData().getIntegral_rule())>Double.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate());
                    if(b){
                        r4.setEnabled(false);
                        integralpay_cb.setEnabled(false);
                        ppwtv4.setTextColor(context.getResources().getColor(R.color.textcolorc));
                        pay4.setTextColor(context.getResources().getColor(R.color.textcolorc));
                    }else {
                        r4.setEnabled(true);
                        integralpay_cb.setEnabled(true);
                        ppwtv4.setTextColor(context.getResources().getColor(R.color.textcolor9));
                        pay4.setTextColor(context.getResources().getColor(R.color.textcolor9));
                    }

                    // On success rows are only made visible here, never hidden, except balance,
                    // which is always hidden.
                    if(baseResponse.getData().getAliPay()==1)
                        r1.setVisibility(View.VISIBLE);
                    if(baseResponse.getData().getWechatPay()==1)
                        r2.setVisibility(View.VISIBLE);
                    r3.setVisibility(View.GONE);
                    if(baseResponse.getData().getIntegralPay()==1)
                        r4.setVisibility(View.VISIBLE);
                    // Preselects the first visible, usable method in the order Alipay, WeChat,
                    // balance, points; only one branch runs, so at most one box is checked.
                    if(baseResponse.getData().getAliPay()==1)
                        alipay_cb.setChecked(true);
                    else if(baseResponse.getData().getWechatPay()==1)
                        wechatpay_cb.setChecked(true);
                    else if(baseResponse.getData().getBalancePay()==1&&r3.getVisibility()==View.VISIBLE)
                        baklancepay_cb.setChecked(true);
                    else if(baseResponse.getData().getIntegralPay()==1&&!b)
                        integralpay_cb.setChecked(true);
                }else {
                    // A non-zero status or an error hides all four rows, so confirm reports that
                    // no method was found and the payment tab disables confirm.
                    r1.setVisibility(View.GONE);
                    r2.setVisibility(View.GONE);
                    r3.setVisibility(View.GONE);
                    r4.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                r1.setVisibility(View.GONE);
                r2.setVisibility(View.GONE);
                r3.setVisibility(View.GONE);
                r4.setVisibility(View.GONE);
            }
        });


    }

    public void pullCard(){
        // Requests cards for the course's csId, the stored userId (0 if none is stored) and the
        // course's orderState.
        Flowable<TeacherDetailsActPPWrb1Bean> flowable = RetrofitClient.getInstance().getApi().getTDAPPWR2B(cpt.getCsId(), SPUtils.getInstance().getInt("userId",0),cpt.getOrderState(),"");
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TeacherDetailsActPPWrb1Bean>() {
            @Override
            public void accept(TeacherDetailsActPPWrb1Bean baseResponse) throws Exception {
                // Stored before the status check, so the card tab and pullState can read it even
                // when the status is non-zero.
                db2=baseResponse.getData();
                // Repeats init's purchasability check; for a purchasable course the payment
                // methods load only now, once db2 is set.
                if(cpt.getIsSingle()==1&&cpt.getPrice()>0&&cpt.getFreeState()==1)//是单独购课
                    pullState();
                else {
                    rb2.setVisibility(View.GONE);
                    rb1.setBackgroundResource(R.drawable.ppw_pay_bgback);
                }
                if(baseResponse.getStatus()==0){
                    // With no cards, a purchasable course switches to the payment tab; otherwise
                    // confirm is disabled, since there is nothing to pay with.
                    if(baseResponse.getData().getCardList().size()==0){//无会员卡
                        card_pay.setVisibility(View.GONE);
                        card_null.setVisibility(View.VISIBLE);
                        if(cpt.getIsSingle()==1&&cpt.getPrice()>0&&cpt.getFreeState()==1){
                            rb2.setChecked(true);
                            money_pay.setVisibility(View.VISIBLE);
                            ppw_pay_card.setVisibility(View.GONE);
                        }else {
                            button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                            button.setEnabled(false);
                        }
                    }else {
                        card_null.setVisibility(View.GONE);
                        card_pay.setVisibility(View.VISIBLE);
                    }
                    // Flags are reset as cards are copied, so only the default chosen below is
                    // highlighted; list is appended to, not cleared.
                    for (int i = 0; i < baseResponse.getData().getCardList().size(); i++) {
                        baseResponse.getData().getCardList().get(i).setFlag(false);
                        list.add(baseResponse.getData().getCardList().get(i));
                    }
                    // The first card becomes the default selection, so confirm works without a tap
                    // on the strip.
                    if(list.size()!=0){
                        list.get(0).setFlag(true);
                        db=list.get(0);
                    }
                    pha.notifyDataSetChanged();
                }else {
                    T.showShort(context,baseResponse.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request leaves db2 null and confirm disabled.
                T.showShort(context, AppConstant.getErrorMessage(throwable));
                button.setTextColor(context.getResources().getColor(R.color.textcolor9));
                button.setEnabled(false);
            }
        });


    }

    @Override
    public void itemCheck(int num,TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setFlag(false);
        }
        list.get(num).setFlag(true);
        this.db=db;
        pha.notifyDataSetChanged();
    }

    /**
     * Receives the confirm choice: type 1 or 3 carries the selected card, type 2 carries the
     * payment method code in type2.
     */
    public interface TDAPPWinter{
        /**
         * @param type 1、3会员卡 2购买
         */
        public void okBtn(int type, TeacherDetailsActPPWrb1Bean.DataBean.CardListBean db,int type2);
    }
}
