/*
 * Looks up each view that LockerPayActivity marks with @Bind in the given source, casts it to the
 * field's declared type and stores it on the activity. It also attaches click listeners, and every
 * one of them forwards to the activity's single onClick(View), which switches on the view id. bind
 * has to run after the activity's layout is in place, because every lookup here is required and
 * fails when its id is absent. unbind later clears the stored view fields so the activity stops
 * holding them.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type parameter accepts LockerPayActivity or any subclass of it, so target can be written to
 * through the package-visible fields that the activity declares.
 */
public class LockerPayActivity$$ViewBinder<T extends LockerPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each findRequiredView overwrites it just
        // before the matching cast or setOnClickListener reads it, so a lookup must stay next to
        // the lines that use its result.
        View view;
        // findRequiredView throws when the id is not in the source, and the quoted description
        // goes into that error. topview is stored without castView because its field is a plain
        // View.
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;
        view = finder.findRequiredView(source, R.id.locker_pay_rv, "field 'pay_rv'");
        // castView casts to the field's declared type, RecyclerView here, and throws with the
        // description when the view has another class. The layout element and the field type
        // therefore have to match.
        target.pay_rv = finder.castView(view, R.id.locker_pay_rv, "field 'pay_rv'");
        view = finder.findRequiredView(source, R.id.onepay_rl, "field 'onepay_rl'");
        target.onepay_rl = finder.castView(view, R.id.onepay_rl, "field 'onepay_rl'");
        view = finder.findRequiredView(source, R.id.one_price, "field 'price'");
        target.price = finder.castView(view, R.id.one_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.one_price_mtv, "field 'mtv'");
        target.mtv = finder.castView(view, R.id.one_price_mtv, "field 'mtv'");
        view = finder.findRequiredView(source, R.id.pay_count, "field 'pay_count'");
        target.pay_count = finder.castView(view, R.id.pay_count, "field 'pay_count'");
        view = finder.findRequiredView(source, R.id.pay_allcount, "field 'allcount'");
        target.allcount = finder.castView(view, R.id.pay_allcount, "field 'allcount'");
        view = finder.findRequiredView(source, R.id.yj_tv, "field 'yjtv'");
        target.yjtv = finder.castView(view, R.id.yj_tv, "field 'yjtv'");
        // This description names both a field and the onClick method because one view serves both.
        // The listener below goes on the same view that was just stored in alipay.
        view = finder.findRequiredView(source, R.id.ppw_alipay, "field 'alipay' and method 'onClick'");
        target.alipay = finder.castView(view, R.id.ppw_alipay, "field 'alipay'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances and
        // turns it back on with a posted runnable. A second click on any of these views before
        // that runnable runs is ignored, so a rapid double tap on the pay button reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_wechatpay, "field 'wechatpay' and method 'onClick'");
        target.wechatpay = finder.castView(view, R.id.ppw_wechatpay, "field 'wechatpay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_integralpay, "field 'integralpayl' and method 'onClick'");
        target.integralpayl = finder.castView(view, R.id.ppw_integralpay, "field 'integralpayl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_baklancepay, "field 'baklancepay' and method 'onClick'");
        target.baklancepay = finder.castView(view, R.id.ppw_baklancepay, "field 'baklancepay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_appointment_user, "field 'app_tv'");
        target.app_tv = finder.castView(view, R.id.pay_appointment_user, "field 'app_tv'");
        view = finder.findRequiredView(source, R.id.pay_integral_user, "field 'int_tv'");
        target.int_tv = finder.castView(view, R.id.pay_integral_user, "field 'int_tv'");
        view = finder.findRequiredView(source, R.id.ppw_pay3, "field 'pay3'");
        target.pay3 = finder.castView(view, R.id.ppw_pay3, "field 'pay3'");
        view = finder.findRequiredView(source, R.id.ppw_pay4, "field 'pay4'");
        target.pay4 = finder.castView(view, R.id.ppw_pay4, "field 'pay4'");
        // The checkbox gets its own listener as well as its row (ppw_alipay above). Tapping either
        // one reaches the same onClick case.
        view = finder.findRequiredView(source, R.id.ppw_alipay_cb, "field 'cb1' and method 'onClick'");
        target.cb1 = finder.castView(view, R.id.ppw_alipay_cb, "field 'cb1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_wechatpay_cb, "field 'cb2' and method 'onClick'");
        target.cb2 = finder.castView(view, R.id.ppw_wechatpay_cb, "field 'cb2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_baklancepay_cb, "field 'cb3' and method 'onClick'");
        target.cb3 = finder.castView(view, R.id.ppw_baklancepay_cb, "field 'cb3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ppw_integralpay_cb, "field 'cb4' and method 'onClick'");
        target.cb4 = finder.castView(view, R.id.ppw_integralpay_cb, "field 'cb4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.buttom_price, "field 'buttom_price'");
        target.buttom_price = finder.castView(view, R.id.buttom_price, "field 'buttom_price'");
        view = finder.findRequiredView(source, R.id.teacherdetails_immediateappointment_btn, "field 'btn' and method 'onClick'");
        target.btn = finder.castView(view, R.id.teacherdetails_immediateappointment_btn, "field 'btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.lockerpay_topname, "field 'topName'");
        target.topName = finder.castView(view, R.id.lockerpay_topname, "field 'topName'");
        // The back, add and remove views have no field. Only a listener is attached, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.locker_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.price_num_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.price_num_remove, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are nulled here. The listeners set in bind stay on their views and still
     * reference the target they captured.
     */
    @Override
    public void unbind(T target) {
        target.topview = null;
        target.pay_rv = null;
        target.onepay_rl = null;
        target.price = null;
        target.mtv = null;
        target.pay_count = null;
        target.allcount = null;
        target.yjtv = null;
        target.alipay = null;
        target.wechatpay = null;
        target.integralpayl = null;
        target.baklancepay = null;
        target.app_tv = null;
        target.int_tv = null;
        target.pay3 = null;
        target.pay4 = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.cb4 = null;
        target.buttom_price = null;
        target.btn = null;
        target.topName = null;
    }
}
