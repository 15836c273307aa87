/*
 * Binds the views and click handlers of PushImgAllActivity's layout onto its fields, and clears
 * those fields again on unbind. bind looks up each id in the source view and casts it to the
 * field's type, and the description string names the field or method in the error raised when a
 * view is absent. The send button and the back button both pass their clicks through a debouncing
 * listener to the activity's single onClick method, which switches on the view id.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class PushImgAllActivity$$ViewBinder<T extends PushImgAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.push_tv, "field 'push_tv'");
    target.push_tv = finder.castView(view, R.id.push_tv, "field 'push_tv'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    view = finder.findRequiredView(source, R.id.push_rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.push_rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.send_okbtn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.send_okbtn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lodin_rl, "field 'lodin_rl'");
    target.lodin_rl = finder.castView(view, R.id.lodin_rl, "field 'lodin_rl'");
    // The back button gets no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the six fields bind set but leaves the click listeners on the views, so
    // code running later must null-check these fields.
    target.topview = null;
    target.push_tv = null;
    target.text_num = null;
    target.rv = null;
    target.btn = null;
    target.lodin_rl = null;
  }
}
