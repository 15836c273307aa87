/*
 * Store screen presenter that turns MainStoreModel's four requests into RequestListener callbacks,
 * showing loading while each runs and hiding it on success and on error. The route-map request is
 * bound to the view's lifecycle with bindAutoDispose. The store list, personal store list and
 * banner-and-city requests are collected in one CompositeDisposable, which detachView clears
 * before handing over to the base class. Every request first checks that a view is attached and
 * does nothing otherwise.
 */
package com.zalvovan.turun.ui.main.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.MyStoreListBean;
import com.zalvovan.turun.bean.RouteMapsBean;
import com.zalvovan.turun.bean.StoreBannerAndCityBean;
import com.zalvovan.turun.bean.StoreListBean;
import com.zalvovan.turun.ui.main.contract.MainStoreContract;
import com.zalvovan.turun.ui.main.model.MainStoreModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MainStorePresenter extends BasePresenter<MainStoreContract.View> implements MainStoreContract.Presenter {

    private MainStoreContract.Model model = new MainStoreModel();

    /**
     * getStoreList, getMyStoreList and getStoreBAC are not bound with bindAutoDispose:
     * MainChildFragment calls the first two from a worker thread, and AutoDispose binds to a
     * lifecycle only on the main thread. Their subscriptions are kept here and disposed when the
     * view detaches (onDestroyView), so no callback reaches a detached view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cancels the three store requests as well as doing the base class's own detaching.
     */
    @Override
    public void detachView() {
        // Disposing before the base detach cancels the pending store requests first, so their
        // callbacks, which call mView.hideLoading, are not left waiting. A disposed
        // CompositeDisposable also disposes anything added to it later, so store requests made on
        // this instance afterwards are cancelled at once.
        disposables.dispose();
        super.detachView();
    }

    @Override
    public void getRouteMaps(String company_id, RequestListener apiListener) {
        // A detached view makes this a no-op, with no loading shown and no listener callback.
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getRouteMaps(company_id)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<RouteMapsBean>() {
                    @Override
                    public void accept(RouteMapsBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        // If onSuccess throws, RxJava routes the exception to the error consumer
                        // below, so hideLoading is still reached there.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Unlike getRouteMaps, this request and the two below are not bound with bindAutoDispose;
     * they are disposed in detachView.
     */
    @Override
    public void getStoreList(String company_id, String locName, String storeName, String districtName, RequestListener apiListener) {
        // Without an attached view nothing is requested and the listener is never told.
        if (!isViewAttached()) return;
        mView.showLoading();
        // Each call adds one more disposable to the shared set. Finished ones are not removed, and
        // all of them are disposed together in detachView.
        disposables.add(model.getStoreList(company_id, locName, storeName, districtName)
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreListBean>() {
                    @Override
                    public void accept(StoreListBean bean) throws Exception {
                        // An exception from onSuccess is passed by RxJava to the error consumer,
                        // which reports a failure and hides loading.
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getMyStoreList(String company_id, String locName, String storeName, String districtName, RequestListener apiListener) {
        // Returns without any callback when no view is attached.
        if (!isViewAttached()) return;
        mView.showLoading();
        // The model adds the saved user id to this request, so the arguments here match
        // getStoreList exactly.
        disposables.add(model.getMyStoreList(company_id, locName, storeName, districtName)
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyStoreListBean>() {
                    @Override
                    public void accept(MyStoreListBean bean) throws Exception {
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void getStoreBAC(String company_id, RequestListener apiListener) {
        // Returns without any callback when no view is attached.
        if (!isViewAttached()) return;
        mView.showLoading();
        // Only the company id is sent. The model supplies the banner-and-city URL.
        disposables.add(model.getStoreBAC(company_id)
                .compose(RxScheduler.Flo_io_main())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StoreBannerAndCityBean>() {
                    @Override
                    public void accept(StoreBannerAndCityBean bean) throws Exception {
                        // The bean goes to the listener unchanged, and loading is hidden
                        // afterwards on the main thread.
                        apiListener.onSuccess(bean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error text comes from AppConstant.getErrorMessage, as in the other three
                        // requests.
                        apiListener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                }));
    }

}
