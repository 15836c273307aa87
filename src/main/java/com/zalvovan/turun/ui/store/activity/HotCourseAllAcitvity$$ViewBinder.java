/*
 * Connects a HotCourseAllAcitvity to its layout. bind finds the status-bar spacer, the tab
 * RadioGroup, the ViewPager and the three tab RadioButtons by id, casts each one to its field's
 * type, and stores it in the activity. It then sends taps on the back button to onClick. unbind
 * nulls those six fields, and the back button's listener stays on its view.
 */
package com.zalvovan.turun.ui.store.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class HotCourseAllAcitvity$$ViewBinder<T extends HotCourseAllAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.course_rg, "field 'course_rg'");
    // castView ties the found view to the field's widget type with a message that names the field.
    // If the layout holds a different widget class, binding fails here instead of at first use.
    target.course_rg = finder.castView(view, R.id.course_rg, "field 'course_rg'");
    view = finder.findRequiredView(source, R.id.course_vp, "field 'course_vp'");
    target.course_vp = finder.castView(view, R.id.course_vp, "field 'course_vp'");
    view = finder.findRequiredView(source, R.id.course_leagueclass, "field 'rb_leagueclass'");
    target.rb_leagueclass = finder.castView(view, R.id.course_leagueclass, "field 'rb_leagueclass'");
    view = finder.findRequiredView(source, R.id.course_coach, "field 'rb_coach'");
    target.rb_coach = finder.castView(view, R.id.course_coach, "field 'rb_coach'");
    view = finder.findRequiredView(source, R.id.course_openclass, "field 'rb_openclass'");
    target.rb_openclass = finder.castView(view, R.id.course_openclass, "field 'rb_openclass'");
    view = finder.findRequiredView(source, R.id.hotcourseall_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topview = null;
    target.course_rg = null;
    target.course_vp = null;
    target.rb_leagueclass = null;
    target.rb_coach = null;
    target.rb_openclass = null;
  }
}
