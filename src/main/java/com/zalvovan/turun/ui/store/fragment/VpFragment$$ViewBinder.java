/*
 * Fills the eight view fields of the locker card fragment by looking up each id in the inflated
 * layout and casting it to the field's type; unbind clears the same eight fields.
 */
package com.zalvovan.turun.ui.store.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalvovan.turun.R;
import com.zalvovan.turun.view.ShapeImageView;

public class VpFragment$$ViewBinder<T extends VpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One temporary View is reused for every lookup. Each cast goes to the declared field
        // type, a ShapeImageView for the avatar and TextViews for the rest, so a layout element of
        // another type fails the cast.
        View view;
        view = finder.findRequiredView(source, R.id.locker_userimg, "field 'hardimg'");
        target.hardimg = finder.castView(view, R.id.locker_userimg, "field 'hardimg'");
        view = finder.findRequiredView(source, R.id.locker_name, "field 'name'");
        target.name = finder.castView(view, R.id.locker_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.locker_club, "field 'club'");
        target.club = finder.castView(view, R.id.locker_club, "field 'club'");
        view = finder.findRequiredView(source, R.id.locker_lockername, "field 'lockername'");
        target.lockername = finder.castView(view, R.id.locker_lockername, "field 'lockername'");
        view = finder.findRequiredView(source, R.id.locker_lockernum, "field 'lockernum'");
        target.lockernum = finder.castView(view, R.id.locker_lockernum, "field 'lockernum'");
        view = finder.findRequiredView(source, R.id.locker_time, "field 'time'");
        target.time = finder.castView(view, R.id.locker_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.locker_address, "field 'address'");
        target.address = finder.castView(view, R.id.locker_address, "field 'address'");
        // The field named tag comes from the view with id tag1; the quoted text only names the
        // field in error messages.
        view = finder.findRequiredView(source, R.id.tag1, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag1, "field 'tag'");
    }

    @Override
    public void unbind(T target) {
        target.hardimg = null;
        target.name = null;
        target.club = null;
        target.lockername = null;
        target.lockernum = null;
        target.time = null;
        target.address = null;
        target.tag = null;
    }
}
