/*
 * Loads the rental terms for one locker device, lets the user choose a price unit or a quantity
 * plus a single payment channel, and submits the order. initView reads the locker extras from the
 * intent, wires the grid adapter and the count field, and calls upData. That response fills db and
 * refreshes the global user balance and points. Every later price recalculation and the pay click
 * read db, so they depend on that response having arrived. Each recalculation writes the total and
 * sets balanceFlag and integraFlag, which decide whether the balance and points boxes may stay
 * ticked. payLocker sends the order and then either hands off to FastPay or completes at once, and
 * payOk closes the screen from every success path.
 */
package com.zalvovan.turun.ui.store.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvovan.turun.MainApplication;
import com.zalvovan.turun.R;
import com.zalvovan.turun.adapter.store.LockerPayRvAdapter;
import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.api.SimpleObserver;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.LockerPayAli;
import com.zalvovan.turun.bean.LockerPayBean;
import com.zalvovan.turun.bean.LockerPayMore;
import com.zalvovan.turun.bean.LockerPayWechat;
import com.zalvovan.turun.bean.SaveLockerBean;
import com.zalvovan.turun.pay.FastPay;
import com.zalvovan.turun.pay.IAliPayResultListener;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.AppUtils;
import com.zalvovan.turun.utils.EventBusUtil;
import com.zalvovan.turun.utils.EventCode;
import com.zalvovan.turun.utils.SPUtils;
import com.zalvovan.turun.utils.T;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * lockerPayItem is the adapter's item-tap callback. The IAliPayResultListener methods receive
 * FastPay results, because initView registers this activity with fp.setResultListener.
 */
public class LockerPayActivity extends BaseActivity implements LockerPayRvAdapter.LockerPayRvInter, IAliPayResultListener {

    @Bind(R.id.topview)
    View topview;
    @Bind(R.id.locker_pay_rv)
    RecyclerView pay_rv;
    @Bind(R.id.onepay_rl)
    RelativeLayout onepay_rl;
    @Bind(R.id.one_price)
    TextView price;
    @Bind(R.id.one_price_mtv)
    TextView mtv;
    @Bind(R.id.pay_count)
    EditText pay_count;
    @Bind(R.id.pay_allcount)
    TextView allcount;
    @Bind(R.id.yj_tv)
    TextView yjtv;
    @Bind(R.id.ppw_alipay)
    RelativeLayout alipay;
    @Bind(R.id.ppw_wechatpay)
    RelativeLayout wechatpay;
    @Bind(R.id.ppw_integralpay)
    RelativeLayout integralpayl;
    @Bind(R.id.ppw_baklancepay)
    RelativeLayout baklancepay;
    @Bind(R.id.pay_appointment_user)
    TextView app_tv;
    @Bind(R.id.pay_integral_user)
    TextView int_tv;
    @Bind(R.id.ppw_pay3)
    TextView pay3;
    @Bind(R.id.ppw_pay4)
    TextView pay4;
    @Bind(R.id.ppw_alipay_cb)
    CheckBox cb1;
    @Bind(R.id.ppw_wechatpay_cb)
    CheckBox cb2;
    @Bind(R.id.ppw_baklancepay_cb)
    CheckBox cb3;
    @Bind(R.id.ppw_integralpay_cb)
    CheckBox cb4;
    @Bind(R.id.buttom_price)
    TextView buttom_price;
    @Bind(R.id.teacherdetails_immediateappointment_btn)
    Button btn;
    @Bind(R.id.lockerpay_topname)
    TextView topName;
    /**
     * Backing list shared with lprAdapter. upData clears and refills this same instance rather
     * than replacing it, so the adapter keeps seeing the current items. The flag on each item
     * marks which unit is shown as selected.
     */
    private List<LockerPayBean.DataBean.LockerPayUnitsBean> list = new ArrayList<>();
    private LockerPayRvAdapter lprAdapter;
    /**
     * Terms from the last successful upData response, null until then. When the server sends an
     * integralRule of 0, upData sets it to 1.0 here, so the handlers' divisions by it get a
     * nonzero divisor.
     */
    private LockerPayBean.DataBean db;
    /**
     * Price unit selected in per-unit mode. upData preselects the first one and lockerPayItem
     * replaces it. The pay click refuses to proceed in that mode while it is null.
     */
    private LockerPayBean.DataBean.LockerPayUnitsBean lpub;
    /**
     * Purchase count for single-price mode. upData sets it to 1 when single-price terms load. The
     * add button, the remove button and the text watcher keep it within 1 to 10000.
     */
    private int num;
    /**
     * Whether the current total fits the user's balance; integraFlag below is the same test for
     * points. Both are recomputed on every price change, and the balance and points click cases
     * refuse to tick their box while the matching flag is false.
     */
    private boolean balanceFlag = false;
    private boolean integraFlag = false;
    /**
     * Created in initView with this activity as its result listener, before any pay click can
     * start a WeChat or Alipay payment.
     */
    private FastPay fp;
    /**
     * Used in payLocker to parse the same raw response string once for its status and again as a
     * channel-specific type.
     */
    private Gson g = new Gson();
    private String lockerName;
    private String lockerNum;
    private String deviceId;
    /**
     * Read from the "type" extra, defaulting to 1. A value of 1 selects one pair of button and
     * title texts and any other value selects the other pair. upData sends 1 to lockerPay only
     * when type is exactly 2, and 0 otherwise.
     */
    private int type;
    /**
     * Taken from the "orderId" extra and passed unchanged to lockerOk. It is null when the intent
     * carries no such extra.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lockerpay;
    }

    @Override
    public void initView() {
        // The cast requires topview's parent to be a RelativeLayout. The view's height is set to
        // the status bar height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topview.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(this);
        topview.setLayoutParams(lp);
        SetTranslanteBar();
        // Registration is paired with unRegister in onDestroy, and recEvent only receives
        // LOCKER_PAY_OK while it is in place.
        EventBusUtil.register(this);
        fp = FastPay.create(this);
        fp.setResultListener(this);
        Intent intent = getIntent();
        lockerName = intent.getStringExtra("lockerName");
        lockerNum = intent.getStringExtra("lockerNum");
        deviceId = intent.getStringExtra("deviceId");
        orderId = intent.getStringExtra("orderId");
        type = intent.getIntExtra("type", 1);
        // Stores "lockerPay" under the "payact" key. Nothing in this class reads the value back.
        SPUtils.getInstance().setString("payact","lockerPay");
        if (type == 1) {
            btn.setText("立即支付");
            topName.setText("储物柜长租");
        } else {
            btn.setText("立即续租");
            topName.setText("储物柜续租");
        }
        // The adapter gets the shared list, and setLpri routes item taps back to lockerPayItem.
        // The grid shows three columns.
        lprAdapter = new LockerPayRvAdapter(this, list);
        lprAdapter.setLpri(this);
        GridLayoutManager gl = new GridLayoutManager(this, 3);
        pay_rv.setLayoutManager(gl);
        pay_rv.setFocusable(false);
        gl.setOrientation(RecyclerView.VERTICAL);
        pay_rv.setAdapter(lprAdapter);

        //上传长租 或者续租。并接受数据
        upData();


        // upData is asynchronous, so this watcher is already attached when its response calls
        // pay_count.setText("1"), and that call runs the recalculation below. A setText inside
        // afterTextChanged runs the watcher again for the new text, and each branch here relies on
        // that re-entry.
        pay_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field gets the last count back. That setText re-enters the watcher
                // with non-empty text, which recomputes the totals. Reparsing afterwards leaves
                // num unchanged.
                if (editable.toString().equals("")) {
                    pay_count.setText(num + "");
                    num = Integer.parseInt(pay_count.getText().toString());
                    pay_count.setSelection(pay_count.getText().length());
                } else {
                    // A leading zero is dropped and the watcher runs again on the shorter text.
                    // For example, "05" becomes "5" and num becomes 5. A lone "0" becomes empty,
                    // which falls into the branch above and restores the previous count.
                    if (editable.toString().startsWith("0")) {
                        pay_count.setText(editable.toString().substring(1, editable.toString().length()));
                    } else {

                        // A count above 10000 puts the previous count back and shows a toast. For
                        // example, typing "10001" when num is 10000 puts "10000" back. Execution
                        // then continues below, so the totals are recomputed with the restored
                        // num.
                        if (Integer.parseInt(editable.toString()) > 10000) {
                            pay_count.setText(num + "");
                            num = Integer.parseInt(pay_count.getText().toString());
                            pay_count.setSelection(pay_count.getText().length());
                            T.showShort(LockerPayActivity.this, "购买数量不可超过10000");
                        } else {
                            num = Integer.parseInt(editable.toString());
                        }

                        // When payMonth is 0 the month price is used, otherwise the day price. For
                        // example, a month price of 30 with num 3 gives "90.00". Locale.US keeps a
                        // dot as the decimal mark, so Float.valueOf can parse allcount back on the
                        // next lines.
                        if (db.getPayMonth() == 0) {
                            allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getMonthPrice() * num));
                        } else {
                            allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getDayPrice() * num));
                        }
                        // Adds the deposit to allcount and appends a one-character currency
                        // suffix. The pay click strips exactly one trailing character from this
                        // text, so the suffix must stay one character long.
                        buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) + "元");
                        // Points needed are the total divided by integralRule, rounded by %.0f.
                        // For example, 90 plus a deposit of 20 with a rule of 10 shows 11. The
                        // same line also shows the points the user currently holds.
                        int_tv.setText("(" + String.format("%.0f", (Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) + "积分兑换,当前" + MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate() + "积分)");
                        // Compares the total with the balance string held in the global user info,
                        // which upData refreshed. When the balance falls short, cb3 is unticked so
                        // an unaffordable channel cannot stay selected.
                        if ((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance())) {
                            app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                            pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                            balanceFlag = true;
                        } else {
                            app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                            pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                            balanceFlag = false;
                            cb3.setChecked(false);
                        }
                        // The points test compares the unrounded quotient with the points held.
                        // When the points fall short, cb4 is unticked for the same reason as cb3
                        // above.
                        if (((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate())) {
                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                            integraFlag = true;
                        } else {
                            cb4.setChecked(false);
                            integraFlag = false;
                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                        }
                    }
                }


            }
        });

    }

    /**
     * Adapter callback for a tapped price unit. It clears every item's flag, sets the tapped one,
     * and refreshes the grid so exactly one item shows as selected. The totals then use that
     * unit's price alone, and num is not applied.
     */
    @Override
    public void lockerPayItem(int potision, LockerPayBean.DataBean.LockerPayUnitsBean lpub) {
        this.lpub = lpub;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setFlag(false);
        }
        list.get(potision).setFlag(true);
        lprAdapter.notifyDataSetChanged();


        // Drops the last character of priceUnit and parses the rest as a float, so priceUnit must
        // be a number followed by exactly one suffix character. For example, "30.00" plus a suffix
        // gives 30.0, and with a deposit of 20 the total shows "50.00".
        String price = lpub.getPriceUnit().substring(0, lpub.getPriceUnit().length() - 1);
        buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(price) + db.getMortgageMoney()) + "元");
        int_tv.setText("(" + String.format("%.0f", (Float.valueOf(price) + db.getMortgageMoney()) / db.getIntegralRule()) + "积分兑换,当前" + MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate() + "积分)");
        if ((Float.valueOf(price) + db.getMortgageMoney()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance())) {
            app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
            pay3.setTextColor(getResources().getColor(R.color.textcolor9));
            balanceFlag = true;
        } else {
            app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
            pay3.setTextColor(getResources().getColor(R.color.textcolorc));
            balanceFlag = false;
            cb3.setChecked(false);
        }
        if (((Float.valueOf(price) + db.getMortgageMoney()) / db.getIntegralRule()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate())) {
            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
            integraFlag = true;
        } else {
            cb4.setChecked(false);
            integraFlag = false;
            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
        }
    }

    /**
     * One handler for every bound click, dispatched on the view id. ButterKnife's debouncing
     * wrapper delivers the clicks here.
     */
    @OnClick({R.id.price_num_remove, R.id.price_num_add,
            R.id.ppw_alipay, R.id.ppw_alipay_cb,
            R.id.ppw_wechatpay, R.id.ppw_wechatpay_cb,
            R.id.ppw_baklancepay, R.id.ppw_integralpay,
            R.id.ppw_baklancepay_cb, R.id.ppw_integralpay_cb,
            R.id.locker_back, R.id.teacherdetails_immediateappointment_btn})
    public void onClick(View v) {
        switch (v.getId()) {

            // The pay button requires one ticked box. Boxes are ticked only by the channel cases
            // below or by the preselection in upData.
            case R.id.teacherdetails_immediateappointment_btn:
                //付款 上传
                if (!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked()) {
                    T.showShort(LockerPayActivity.this, "请选择支付方式");
                    return;
                }
                int payway = 0;
                Integer payUnitId = null;
                // The amount sent is read from the displayed total, so it is whatever the last
                // recalculation wrote, whether from lockerPayItem, the watcher, the count buttons
                // or upData.
                String price = buttom_price.getText().toString();
                // With rentModel 1, payway is 3 and the selected unit's id is sent. Otherwise
                // payUnitId stays null and payway follows payMonth: 2 when the month price was
                // used and 1 for the day price, matching how allcount was computed.
                if (db.getRentModel() == 1) {
                    if (lpub == null) {
                        T.showShort(LockerPayActivity.this, "暂无可选租用方式");
                        return;
                    }
                    payway = 3;
                    payUnitId = lpub.getId();
                } else {
                    if (db.getPayMonth() == 0) {
                        payway = 2;
                    } else payway = 1;
                }
                // num is sent as the count in both modes.
                int count = num;
                int payType = 0;
                // The checks run in order and a later ticked box overrides an earlier one. Because
                // the channel cases keep only one box ticked, a single mapping applies: cb1 gives
                // 1, cb2 gives 0, cb3 gives 3 and cb4 gives 2. payLocker treats 1 as Alipay and 0
                // as WeChat.
                if (cb1.isChecked()) {
                    payType = 1;
                }
                if (cb2.isChecked()) {
                    payType = 0;
                }
                if (cb3.isChecked()) {
                    payType = 3;
                }
                if (cb4.isChecked()) {
                    payType = 2;
                }
                // Strips the one-character currency suffix, for example "110.00" plus its suffix
                // becomes "110.00".
                price = price.substring(0, price.length() - 1);
                String gg = price;
                // For WeChat, Alipay and balance gg is the yuan amount. For points it is the amount in
                // points: "110.00" with integralRule 10 gives "11".
                if (payType != 2) {
                    gg = price;
                } else {
                    double integral = Float.valueOf(price) / db.getIntegralRule();
                    gg = String.format(java.util.Locale.US, "%.0f", integral);
                }

                // The current count, unit id, order id, channel and amount go to the order
                // request. The result is handled asynchronously in payLocker.
                payLocker(payway, count, payUnitId, orderId, payType, gg);
                break;
            case R.id.locker_back:
                // Closes the screen without setting a result, unlike payOk.
                finish();
                break;
            case R.id.price_num_remove:
                // The count never goes below 1. From 1 it drops to 0 and is reset to 1 without
                // touching the field, which still shows "1". Any other value is written to the
                // field, which runs the watcher's recalculation before the same recalculation
                // below runs again with the same num.
                num--;
                if (num != 0) {
                    pay_count.setText(num + "");
                } else {
                    num = 1;
                }
                pay_count.setSelection(pay_count.getText().length());
                if (db.getPayMonth() == 0) {
                    allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getMonthPrice() * num));
                } else {
                    allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getDayPrice() * num));
                }
                buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) + "元");
                int_tv.setText("(" + String.format("%.0f", (Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) + "积分兑换,当前" + MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate() + "积分)");
                if ((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance())) {
                    app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                    pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                    balanceFlag = true;
                } else {
                    app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                    pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                    balanceFlag = false;
                    cb3.setChecked(false);
                }
                if (((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate())) {
                    int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                    pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                    integraFlag = true;
                } else {
                    cb4.setChecked(false);
                    integraFlag = false;
                    int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                    pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                }
                break;
            case R.id.price_num_add:

                // Above 10000, num is reread from the field (10000), a toast appears, and the case
                // ends without recalculating, since the totals already match that count.
                num++;
                if (num > 10000) {
                    num = Integer.parseInt(pay_count.getText().toString());
                    pay_count.setSelection(pay_count.getText().length());
                    T.showShort(LockerPayActivity.this, "购买数量不可超过10000");
                    break;
                }
                pay_count.setText(num + "");
                pay_count.setSelection(pay_count.getText().length());
                if (db.getPayMonth() == 0) {
                    allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getMonthPrice() * num));
                } else {
                    allcount.setText(String.format(java.util.Locale.US, "%.2f", db.getDayPrice() * num));
                }
                buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) + "元");
                int_tv.setText("(" + String.format("%.0f", (Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) + "积分兑换,当前" + MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate() + "积分)");
                if ((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance())) {
                    app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                    pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                    balanceFlag = true;
                } else {
                    app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                    pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                    balanceFlag = false;
                    cb3.setChecked(false);
                }
                if (((Float.valueOf(allcount.getText().toString()) + db.getMortgageMoney()) / db.getIntegralRule()) <= Float.valueOf(MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate())) {
                    int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                    pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                    integraFlag = true;
                } else {
                    cb4.setChecked(false);
                    integraFlag = false;
                    int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                    pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                }
                break;
            // The row and its box both tick cb1 and clear the other three. A tapped CheckBox has
            // already toggled itself before onClick runs, so setChecked(true) keeps it ticked even
            // on a second tap.
            case R.id.ppw_alipay:
            case R.id.ppw_alipay_cb:
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(false);
                break;
            case R.id.ppw_wechatpay:
            case R.id.ppw_wechatpay_cb:
                cb1.setChecked(false);
                cb2.setChecked(true);
                cb3.setChecked(false);
                cb4.setChecked(false);
                break;
            case R.id.ppw_baklancepay:
            case R.id.ppw_baklancepay_cb:
                // Balance can be chosen only while balanceFlag is true. A tap on the box itself
                // has already ticked it, so it is unticked again here.
                if (!balanceFlag) {
                    T.showShort(LockerPayActivity.this, "余额不足");
                    cb3.setChecked(false);
                    return;
                }
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(true);
                cb4.setChecked(false);
                break;
            case R.id.ppw_integralpay:
            case R.id.ppw_integralpay_cb:
                // Points follow the same rule as balance, gated by integraFlag, and a tapped cb4
                // is unticked again when the points fall short.
                if (!integraFlag) {
                    T.showShort(LockerPayActivity.this, "积分不足");
                    cb4.setChecked(false);
                    return;
                }
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(false);
                cb4.setChecked(true);
                break;
        }
    }

    /**
     * Sends the order with the stored device id, the user id from SPUtils (0 when none is stored),
     * the locker name and number, and both the day and the month price from db whatever the mode.
     * gg carries the yuan amount, or the points amount when payType is 2.
     */
    public void payLocker(int payway, int chooseCount, Integer payUnitId, String orderId, int payType, String gg) {
        Observable<String> f = RetrofitClient.getInstance().getApi2().lockerOk(
                deviceId,
                SPUtils.getInstance().getInt("userId", 0),
                lockerNum, lockerName, payway, chooseCount,
                db.getDayPrice(), db.getMonthPrice(), payUnitId, orderId, payType, gg);
        // subscribeOn(io) runs the request off the main thread and observeOn(mainThread) delivers
        // onNext and onError where views can be touched. The order of these two operators does not
        // change that.
        f.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The raw string is parsed first only to read the status, where success is
                        // the string "0". It is then parsed again into the type that matches the
                        // chosen channel.
                        BaseResponse br = g.fromJson(s, BaseResponse.class);
                        if (br.status.equals("0")) {
                            // WeChat: the seven orderStr fields go to FastPay. Completion arrives
                            // later through the listener methods below or a LOCKER_PAY_OK event,
                            // not in this handler.
                            if (payType == 0) {
                                LockerPayWechat lpw = g.fromJson(s, LockerPayWechat.class);
                                //调用支付
                                fp.wechatPay(LockerPayActivity.this, lpw.getData().getOrderStr().getAppid(),
                                        lpw.getData().getOrderStr().getPartnerid(),
                                        lpw.getData().getOrderStr().getPrepayid(),
                                        lpw.getData().getOrderStr().getPackageStr(),
                                        lpw.getData().getOrderStr().getTimestamp(),
                                        lpw.getData().getOrderStr().getNoncestr(),
                                        lpw.getData().getOrderStr().getSign());
                            } else if (payType == 1) {
                                // Alipay: the whole orderStr string goes to FastPay, and the
                                // result arrives through the same listener methods.
                                LockerPayAli lpa = g.fromJson(s, LockerPayAli.class);
                                fp.aliPay(lpa.getData().getOrderStr());
                            } else {
                                g.fromJson(s, LockerPayMore.class);
                                T.showShort(LockerPayActivity.this, "支付成功");
                                payOk();
                            }

                        } else {
                            // On a non-success status the server's message is shown and the screen
                            // stays open so the user can try again.
                            T.showShort(LockerPayActivity.this, br.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(LockerPayActivity.this, AppConstant.getErrorMessage(e));
                    }
                });
    }

    /**
     * Fetches the terms for deviceId, sending 1 when type is 2 and 0 otherwise, together with the
     * stored user id. Success fills db, the layout, the totals, the flags and the channel rows.
     * Failure shows only a toast, leaving db as it was.
     */
    public void upData() {
        Flowable<LockerPayBean> f = RetrofitClient.getInstance().getApi().lockerPay(deviceId, type == 2 ? 1 : 0, SPUtils.getInstance().getInt("userId", 0));
        f.compose(RxScheduler.Flo_io_main()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<LockerPayBean>() {
                    @Override
                    public void accept(LockerPayBean baseResponse) throws Exception {
                        // Here success is the integer 0, whereas payLocker compares the status as
                        // a string.
                        if (baseResponse.getStatus() == 0) {
                            // db is set first because the pay_count.setText("1") near the end of
                            // this method runs the watcher, which reads db.
                            db = baseResponse.getData() ;
                            // The deposit is rounded to two places, so any value below 0.005
                            // counts as no deposit. The no-deposit text then depends on whether
                            // type is 1.
                            String s  = String.format(java.util.Locale.US, "%.2f", baseResponse.getData().getMortgageMoney()) ;
                            if(s.equals("0.00")){
                                if(type == 1){
                                    yjtv.setText("长租不需要支付押金");
                                }else {
                                    yjtv.setText("续租不需要支付押金");
                                }

                            }else {
                                // Otherwise the deposit amount is shown inside HTML font tags, in
                                // a colour different from the text around it.
                                String color_content = "<font color = #999999>需要额外支付</font><font color = #fd4343>" + s + "</font><font color = #999999>元押金</font>";
                                yjtv.setText(Html.fromHtml(color_content));
                            }

                            // Writes the fresh balance and points into the global user info. Every
                            // later affordability check in this class reads from there, not from
                            // db.
                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setBalance(baseResponse.getData().getBalance());
                            MainApplication.getInstances().getUserInfo().getUserInfoVo().setIntegrate(baseResponse.getData().getIntegrate());
                            String balance = MainApplication.getInstances().getUserInfo().getUserInfoVo().getBalance();
                            String integrate = MainApplication.getInstances().getUserInfo().getUserInfoVo().getIntegrate();
                            // A rule of 0 would make every points division divide by zero, so db
                            // gets 1.0 instead. With a rule of 1, points needed equal the yuan
                            // total.
                            if(baseResponse.getData().getIntegralRule() == 0.0){
                                db.setIntegralRule(1.0);
                            }
                            // rentModel 1 shows the per-unit grid and hides the single-price row.
                            // Any other value does the reverse, in the else branch below.
                            if (baseResponse.getData().getRentModel() == 1) {
                                onepay_rl.setVisibility(View.GONE);
                                pay_rv.setVisibility(View.VISIBLE);

                                // Copies the units into the shared list with every flag cleared,
                                // then preselects the first one as lpub. The totals are computed
                                // from that unit the same way as in lockerPayItem.
                                list.clear();
                                for(int i =0;i<baseResponse.getData().getLockerPayUnits().size();i++){
                                    baseResponse.getData().getLockerPayUnits().get(i).setFlag(false);
                                    list.add(baseResponse.getData().getLockerPayUnits().get(i));
                                }
                                if(list.size() != 0){
                                    list.get(0).setFlag(true);
                                    lpub = list.get(0);
                                    // Same parsing as in lockerPayItem: drop the unit's last
                                    // character, parse the rest and add the deposit.
                                    String price = list.get(0).getPriceUnit().substring(0, list.get(0).getPriceUnit().length() - 1);
                                    buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(price) + baseResponse.getData().getMortgageMoney()) + "元");

                                    if (baseResponse.getData().getIntegralRule() == 0.0) {
                                        int_tv.setText("(" + String.format("%.0f",(Float.valueOf(price) + baseResponse.getData().getMortgageMoney())) + "积分兑换,当前" + integrate + "积分)");
                                        if((Float.valueOf(price) + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;
                                        }else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    } else {
                                        int_tv.setText("(" + String.format("%.0f", ((Float.valueOf(price) + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule())) + "积分兑换,当前" + integrate + "积分)");
                                        if (((Float.valueOf(price) + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;
                                        } else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    }
                                    if ((Float.valueOf(price) + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(balance)) {
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                                        balanceFlag = true;
                                    } else {
                                        balanceFlag = false;
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                                    }
                                }else {
                                    int_tv.setText("(当前" + integrate+ "积分)");
                                }



                                // The available balance is shown with two decimals in both modes.
                                app_tv.setText("(可用余额" + String.format("%.2f", Float.valueOf(balance)) + "元)");

                                // The refresh is needed because the list was changed in place
                                // after the adapter was attached in initView.
                                lprAdapter.notifyDataSetChanged();




                            } else {
                                // Single-price mode shows the month or day price with its label,
                                // chosen by payMonth. allcount starts at one unit, so the total
                                // shown is one unit's price plus the deposit.
                                onepay_rl.setVisibility(View.VISIBLE);
                                pay_rv.setVisibility(View.GONE);
                                app_tv.setText("(可用余额" + String.format("%.2f", Float.valueOf(balance)) + "元)");

                                // The same payMonth test decides the price used in the watcher,
                                // the count buttons and the payway sent in onClick.
                                if (baseResponse.getData().getPayMonth() == 0) {
                                    price.setText(String.format("%.2f", Float.valueOf(baseResponse.getData().getMonthPrice())));
                                    mtv.setText("元/月");
                                    allcount.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(baseResponse.getData().getMonthPrice())));
                                    buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney())) + "元");

                                    if (baseResponse.getData().getIntegralRule() == 0.0) {
                                        int_tv.setText("(" + String.format("%.0f", (baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney())) + "积分兑换,当前" + integrate + "积分)");
                                        if ((baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;
                                        }else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    } else {
                                        int_tv.setText("(" + String.format("%.0f", ((baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule())) + "积分兑换,当前" + integrate + "积分)");
                                        if (((baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;
                                        } else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    }

                                    if ((baseResponse.getData().getMonthPrice() + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(balance)) {
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                                        balanceFlag = true;
                                    } else {
                                        balanceFlag = false;
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                                    }
                                } else {
                                    price.setText(String.format("%.2f", Float.valueOf(baseResponse.getData().getDayPrice())));
                                    mtv.setText("元/天");
                                    allcount.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(baseResponse.getData().getDayPrice())));
                                    buttom_price.setText(String.format(java.util.Locale.US, "%.2f", Float.valueOf(baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney())) + "元");
                                    if (baseResponse.getData().getIntegralRule() == 0.0) {
                                        int_tv.setText("(" + String.format("%.0f", (baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney())) + "积分兑换,当前" + integrate + "积分)");
                                        if ((baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;
                                        }else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    } else {
                                        int_tv.setText("(" + String.format("%.0f", ((baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule())) + "积分兑换,当前" + integrate + "积分)");
                                        if (((baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney()) / baseResponse.getData().getIntegralRule()) <= Float.valueOf(integrate)) {
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolor9));
                                            integraFlag = true;

                                        } else {
                                            integraFlag = false;
                                            int_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                            pay4.setTextColor(getResources().getColor(R.color.textcolorc));
                                        }
                                    }
                                    if ((baseResponse.getData().getDayPrice() + baseResponse.getData().getMortgageMoney()) <= Float.valueOf(balance)) {
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolor9));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolor9));
                                        balanceFlag = true;
                                    } else {
                                        balanceFlag = false;
                                        app_tv.setTextColor(getResources().getColor(R.color.textcolorc));
                                        pay3.setTextColor(getResources().getColor(R.color.textcolorc));
                                    }

                                }
                                // num is set before the field so that when setText fires the
                                // watcher, the parsed "1" and num already agree, and the watcher
                                // recomputes the totals and flags for a count of 1.
                                num = 1;
                                pay_count.setText("1");
                            }

                            // Each channel row is shown only when its flag from the server is 1.
                            // Nothing in this class hides a row again.
                            if(baseResponse.getData().getAliPay() == 1){
                                alipay.setVisibility(View.VISIBLE);
                            }
                            if(baseResponse.getData().getWeixinPay() == 1){
                                wechatpay.setVisibility(View.VISIBLE);
                            }
                            if(baseResponse.getData().getBalancePay() == 1){
                                baklancepay.setVisibility(View.VISIBLE);
                            }
                            if(baseResponse.getData().getIntegralPay() == 1){
                                integralpayl.setVisibility(View.VISIBLE);
                            }

                            // Preselects the first enabled channel in this order: Alipay, WeChat,
                            // balance, points; balance and points only when affordable. With none
                            // enabled, nothing is ticked and paying is refused.
                            if (baseResponse.getData().getAliPay() == 1) {
                                // Alipay is preselected whenever it is enabled, regardless of the
                                // other flags.
                                cb1.setChecked(true);
                                cb2.setChecked(false);
                                cb3.setChecked(false);
                                cb4.setChecked(false);
                            } else if (baseResponse.getData().getWeixinPay() == 1) {
                                cb1.setChecked(false);
                                cb2.setChecked(true);
                                cb3.setChecked(false);
                                cb4.setChecked(false);
                            } else if (baseResponse.getData().getBalancePay() == 1) {
                                cb1.setChecked(false);
                                cb2.setChecked(false);
                                // Balance is preselected only when balanceFlag says the total is
                                // affordable, and points likewise follow integraFlag.
                                cb3.setChecked(balanceFlag);
                                cb4.setChecked(false);
                            } else if (baseResponse.getData().getIntegralPay() == 1) {
                                cb1.setChecked(false);
                                cb2.setChecked(false);
                                cb3.setChecked(false);
                                cb4.setChecked(integraFlag);
                            } else {
                                cb1.setChecked(false);
                                cb2.setChecked(false);
                                cb3.setChecked(false);
                                cb4.setChecked(false);
                            }
                        } else {
                            T.showShort(LockerPayActivity.this, baseResponse.getMsg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        T.showShort(LockerPayActivity.this, AppConstant.getErrorMessage(throwable));

                    }
                });

    }

    /**
     * Builds a locker summary from the device id, name and number, returns RESULT_OK with "pay"
     * set to "ok" and the summary under "llb", and finishes. Every success path here ends in this
     * method: a direct balance or points payment, onPaySuccess, and the LOCKER_PAY_OK event.
     */
    public void payOk() {
        SaveLockerBean.DataBean.LockerListBean llb = new SaveLockerBean.DataBean.LockerListBean();
        llb.setDeviceId(deviceId);
        llb.setLockerName(lockerName);
        llb.setLockerNum(lockerNum);
        Intent intent = new Intent();
        intent.putExtra("pay","ok");
        intent.putExtra("llb",llb);
        setResult(RESULT_OK,intent);
        finish();
    }


    /**
     * Only the LOCKER_PAY_OK code is handled here. Every event still reaches the base class first.
     */
    @Override
    protected void recEvent(Event event) {
        super.recEvent(event);
        if (event.getTabCode() == EventCode.LOCKER_PAY_OK) {
            T.showShort(LockerPayActivity.this, "支付成功");
            payOk();
        }
    }

    /**
     * FastPay reports success here, and the handling matches the LOCKER_PAY_OK event: a toast,
     * then payOk.
     */
    @Override
    public void onPaySuccess() {
        T.showShort(LockerPayActivity.this, "支付成功");
        payOk();
    }

    @Override
    public void onPaying() {

    }

    /**
     * Failure and cancellation show the same retry message and leave the screen open, so the user
     * can pay again.
     */
    @Override
    public void onPayFail() {
        T.showShort(LockerPayActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayCancle() {
        T.showShort(LockerPayActivity.this, "支付失败，请重试");
    }

    @Override
    public void onPayConnectError() {
        T.showShort(LockerPayActivity.this, "网络错误");
    }

    /**
     * Unregistering matches the register call in initView, after which recEvent no longer receives
     * events for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
