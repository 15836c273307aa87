/*
 * Presenter bound to HotCourseAllContrant.View that creates a HotCourseAllModel in its constructor
 * and keeps it in model; it declares no request methods of its own.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.ui.store.contract.HotCourseAllContrant;
import com.zalvovan.turun.ui.store.model.HotCourseAllModel;

public class HotCourseAllPresenter extends BasePresenter<HotCourseAllContrant.View> implements HotCourseAllContrant.Presenter {

    private HotCourseAllContrant.Model model;

    public HotCourseAllPresenter() {
        model = new HotCourseAllModel();
    }
}
