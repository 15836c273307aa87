/*
 * Requests the teacher list for a numeric id on behalf of an attached
 * StoreTeacherListContrant.View, using StoreTeacherListModel.getList. getList checks that a view
 * is attached, calls showLoading, composes with RxScheduler.Flo_io_main and binds through the
 * view's bindAutoDispose. It then subscribes with one consumer for the TeacherListBean and one for
 * errors.
 */
package com.zalvovan.turun.ui.store.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.TeacherListBean;
import com.zalvovan.turun.ui.store.contract.StoreTeacherListContrant;
import com.zalvovan.turun.ui.store.model.StoreTeacherListModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class StoreTeacherListPresenter extends BasePresenter<StoreTeacherListContrant.View> implements StoreTeacherListContrant.Presenter {

    private StoreTeacherListContrant.Model model;

    public StoreTeacherListPresenter() {
        model = new StoreTeacherListModel();
    }

    @Override
    public void getList(int id, final RequestListener apiListener) {
        if (!isViewAttached()) {
            // A detached view ends the call here, with no request and no listener callback.
            return;
        }
        mView.showLoading();
        model.getList(id)
                .compose(RxScheduler.<TeacherListBean>Flo_io_main())
                .as(mView.<TeacherListBean>bindAutoDispose())
                .subscribe(new Consumer<TeacherListBean>() {
                    @Override
                    public void accept(TeacherListBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both consumers report to apiListener first and call hideLoading second;
                        // the error arrives as the text from AppConstant.getErrorMessage rather
                        // than as the Throwable.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
