/*
 * Connects the course detail screen's layout to a CourseActivity. bind looks up each view by id in
 * the source, casts it to the type of the matching target field and stores it there. It then puts
 * debouncing click listeners on two views, and both forward to the target's onClick. unbind sets
 * the same fields back to null. bind has to run before the activity touches any bound field, and
 * after unbind those fields are null again.
 */
package com.zalvovan.turun.ui.course.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

/**
 * The type parameter lets the same binder serve CourseActivity or any subclass of it, since it
 * only writes fields and calls onClick declared there.
 */
public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder decides how views are searched, and source is the object searched. Every view here is
     * required, so a missing id stops binding with an error that quotes the description string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // castView converts the found view to the declared type of the field it is assigned to;
        // the text argument only feeds the error raised when the lookup or cast fails.
        view = finder.findRequiredView(source, R.id.course_details_banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.course_details_banner, "field 'banner'");

        // No cast is needed here because topview is declared as a plain View.
        view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
        target.topview = view;

        view = finder.findRequiredView(source, R.id.course_details_shopname, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.course_details_shopname, "field 'shopName'");

        view = finder.findRequiredView(source, R.id.coursedetails_classname, "field 'className'");
        target.className = finder.castView(view, R.id.coursedetails_classname, "field 'className'");

        view = finder.findRequiredView(source, R.id.coursedetails_tags, "field 'tags'");
        target.tags = finder.castView(view, R.id.coursedetails_tags, "field 'tags'");

        view = finder.findRequiredView(source, R.id.coursedetails_courseoutline_tv, "field 'classInfo'");
        target.classInfo = finder.castView(view, R.id.coursedetails_courseoutline_tv, "field 'classInfo'");

        view = finder.findRequiredView(source, R.id.coursedetails_trainingeffect_tv, "field 'trainingeffect'");
        target.trainingeffect = finder.castView(view, R.id.coursedetails_trainingeffect_tv, "field 'trainingeffect'");

        view = finder.findRequiredView(source, R.id.coursedetails_forpeople_tv, "field 'forpeople'");
        target.forpeople = finder.castView(view, R.id.coursedetails_forpeople_tv, "field 'forpeople'");

        view = finder.findRequiredView(source, R.id.coursedetails_faq_tv, "field 'faq'");
        target.faq = finder.castView(view, R.id.coursedetails_faq_tv, "field 'faq'");

        view = finder.findRequiredView(source, R.id.coursedetails_price, "field 'price'");
        target.price = finder.castView(view, R.id.coursedetails_price, "field 'price'");

        view = finder.findRequiredView(source, R.id.coursedetails_matters_tv, "field 'warning'");
        target.warning = finder.castView(view, R.id.coursedetails_matters_tv, "field 'warning'");
        view = finder.findRequiredView(source, R.id.kcjj_rl, "field 'kcjj'");
        target.kcjj = finder.castView(view, R.id.kcjj_rl, "field 'kcjj'");
        view = finder.findRequiredView(source, R.id.xlxg_rl, "field 'xlxg'");
        target.xlxg = finder.castView(view, R.id.xlxg_rl, "field 'xlxg'");
        view = finder.findRequiredView(source, R.id.syrq_rl, "field 'syrq'");
        target.syrq = finder.castView(view, R.id.syrq_rl, "field 'syrq'");
        view = finder.findRequiredView(source, R.id.faq_rl, "field 'faq_rl'");
        target.faq_rl = finder.castView(view, R.id.faq_rl, "field 'faq_rl'");
        view = finder.findRequiredView(source, R.id.zysx_rl, "field 'zysx'");
        target.zysx = finder.castView(view, R.id.zysx_rl, "field 'zysx'");

        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");

        view = finder.findRequiredView(source, R.id.ispay_rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.ispay_rl, "field 'rl'");

        view = finder.findRequiredView(source, R.id.act_error, "field 'act_Error'");
        target.act_Error = finder.castView(view, R.id.act_error, "field 'act_Error'");
        view = finder.findRequiredView(source, R.id.act_error_btn, "field 'error_btn'");
        target.error_btn = finder.castView(view, R.id.act_error_btn, "field 'error_btn'");
        view = finder.findRequiredView(source, R.id.act_error_tv, "field 'act_error_tv'");
        target.act_error_tv = finder.castView(view, R.id.act_error_tv, "field 'act_error_tv'");
        view = finder.findRequiredView(source, R.id.act_ok, "field 'act_ok'");
        target.act_ok = finder.castView(view, R.id.act_ok, "field 'act_ok'");
        // The description names both the field and the method because this one view is stored in
        // resule_btn and also gets the click listener set just below.
        view = finder.findRequiredView(source, R.id.resule_btn, "field 'resule_btn' and method 'onClick'");
        target.resule_btn = finder.castView(view, R.id.resule_btn, "field 'resule_btn'");
        // The debouncing listener drops further clicks until a re-enable step posted to the main
        // thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The back view has no field and is looked up only to attach the listener, but it must
        // still exist in the layout or binding fails.
        view = finder.findRequiredView(source, R.id.course_details_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity stops holding references to its
     * views.
     */
    @Override
    public void unbind(T target) {

        target.banner = null;
        target.topview = null;
        target.shopName = null;
        target.className = null;
        target.tags = null;
        target.classInfo = null;
        target.trainingeffect = null;
        target.forpeople = null;
        target.faq = null;
        target.price = null;
        target.warning = null;
        target.kcjj = null;
        target.xlxg = null;
        target.syrq = null;
        target.faq_rl = null;
        target.zysx = null;
        target.refreshLayout = null;
        target.rl = null;
        target.act_Error = null;
        target.error_btn = null;
        target.act_error_tv = null;
        target.act_ok = null;
        target.resule_btn = null;
    }
}
