/*
 * Binds GetFragment's pager, dot strip, two locker buttons and empty-state label from the inflated
 * layout into the fragment's fields, then routes clicks on both buttons to the fragment's single
 * onClick. unbind clears the same five fields.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalvovan.turun.R;

public class GetFragment$$ViewBinder<T extends GetFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error; castView then checks the view against the field's type.
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = (ViewPager) finder.castView(view, R.id.vp, "field 'vp'");
        view = (View) finder.findRequiredView(source, R.id.get_vpll, "field 'get_vpll'");
        target.get_vpll = (LinearLayout) finder.castView(view, R.id.get_vpll, "field 'get_vpll'");
        view = (View) finder.findRequiredView(source, R.id.locker_open, "field 'locker_open' and method 'onClick'");
        target.locker_open = (Button) finder.castView(view, R.id.locker_open, "field 'locker_open'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open two
        // dialogs; doClick passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0
                    )
                    {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.locker_pay, "field 'locker_pay' and method 'onClick'");
        target.locker_pay = (Button) finder.castView(view, R.id.locker_pay, "field 'locker_pay'");
        view.setOnClickListener(
                new DebouncingOnClickListener()
                {
                    @Override
                    public void doClick(
                            View p0
                    )
                    {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.locker_null, "field 'locker_null'");
        target.locker_null = (TextView) finder.castView(view, R.id.locker_null, "field 'locker_null'");
    }

    @Override
    public void unbind(T target)
    {
        // Nulls exactly the fields bind set, so no view outlives the layout through the fragment.
        target.vp = null;
        target.get_vpll = null;
        target.locker_open = null;
        target.locker_pay = null;
        target.locker_null = null;
    }
}
