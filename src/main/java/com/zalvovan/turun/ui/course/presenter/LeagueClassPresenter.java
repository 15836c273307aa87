/*
 * Forwards league-class requests to LeagueClassModel and reports each outcome to a RequestListener
 * that the caller supplies. Every method follows one path: it returns early if no view is
 * attached, then calls showLoading and passes its arguments unchanged to the model method of the
 * same name. It then applies RxScheduler.Flo_io_main and binds the stream to the view. Each
 * emitted value goes to onSuccess, and any error goes to onFailure as AppConstant.getErrorMessage
 * text, with hideLoading after either. The model and the BasePresenter view are the only state,
 * and the methods need no particular call order.
 */
package com.zalvovan.turun.ui.course.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.CourseDAPayYK;
import com.zalvovan.turun.bean.LeagueClassChooseBean;
import com.zalvovan.turun.bean.LeagueClassListViewBean;
import com.zalvovan.turun.bean.LeagueNomalBean;
import com.zalvovan.turun.bean.YPersonBean;
import com.zalvovan.turun.ui.course.contract.LeagueClassContract;
import com.zalvovan.turun.ui.course.model.LeagueClassModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

public class LeagueClassPresenter extends BasePresenter<LeagueClassContract.View> implements LeagueClassContract.Presenter {

    /**
     * Declared as the contract's Model interface, but set once in the constructor to a
     * LeagueClassModel and never reassigned here. Every request therefore goes through that one
     * instance.
     */
    private LeagueClassContract.Model model;

    public LeagueClassPresenter() {
        model = new LeagueClassModel();
    }

    @Override
    public void getChoose(String url, String companyId, int classType, String city, final RequestListener apiListener) {
        // With no view attached the method returns at once, with no loading indicator, no request
        // and no callback. A caller must not assume that onSuccess or onFailure always follows.
        if (!isViewAttached()) return;
        // showLoading and hideLoading are called once per request, and this class keeps no count.
        // With two requests in flight, the first to finish calls hideLoading while the other is
        // still running.
        mView.showLoading();
        // The chain is bound through the view's bindAutoDispose, so once that binding ends neither
        // consumer below runs. Failures pass AppConstant.getErrorMessage text, as in the other
        // methods.
        model.getChoose(url, companyId, classType, city)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<LeagueClassChooseBean>bindAutoDispose())
                .subscribe(new Consumer<LeagueClassChooseBean>() {
                    @Override
                    public void accept(LeagueClassChooseBean leagueClassChooseBean) throws Exception {
                        // The listener is told before the loading indicator is hidden. If
                        // onSuccess throws, RxJava cancels the stream and hands that exception to
                        // the error consumer below. The listener then also gets onFailure, and
                        // hideLoading still runs from there.
                        apiListener.onSuccess(leagueClassChooseBean);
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
     * Adds userId, classTypeId, date, timeId and clubId to the getChoose arguments. The nine query
     * values reach model.getListView in the order received.
     */
    @Override
    public void getListView(String url, String companyId, int classType, String userId, String city
            , int classTypeId, String date, Integer timeId, int clubId, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getListView(url, companyId, classType, userId, city
                , classTypeId, date, timeId, clubId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<LeagueClassListViewBean>bindAutoDispose())
                .subscribe(new Consumer<LeagueClassListViewBean>() {
                    @Override
                    public void accept(LeagueClassListViewBean leagueClassListViewBean) throws Exception {
                        apiListener.onSuccess(leagueClassListViewBean);
                        // If the stream completes without emitting, neither consumer runs, because
                        // subscribe with two consumers ignores completion. The loading indicator
                        // then stays up.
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
     * Same flow as getChoose with clubId added. The LeagueNomalBean result is handed to the
     * listener without inspection.
     */
    @Override
    public void getNomal(String url, String companyId, int classType, String city, int clubId, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getNomal(url, companyId, classType, city, clubId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<LeagueNomalBean>bindAutoDispose())
                .subscribe(new Consumer<LeagueNomalBean>() {
                    @Override
                    public void accept(LeagueNomalBean leagueNomalBean) throws Exception {
                        apiListener.onSuccess(leagueNomalBean);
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
     * Here teacherId is an int and companyId a String, in that order, and both go to model.getXD
     * unchanged. The YPersonBean result is the success value.
     */
    @Override
    public void getXD(int teacherId, String companyId, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getXD(teacherId, companyId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<YPersonBean>bindAutoDispose())
                .subscribe(new Consumer<YPersonBean>() {
                    @Override
                    public void accept(YPersonBean yPersonBean) throws Exception {
                        apiListener.onSuccess(yPersonBean);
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
     * This takes the same arguments as getCoachYk, but the result is typed as a plain BaseResponse
     * rather than CourseDAPayYK. Its failure text comes from AppConstant.getErrorMessage.
     */
    @Override
    public void getCoachYkzfb(int csId, int userId, int payType, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCoachYkzfb(csId, userId, payType, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The response is forwarded whole, with no status field checked, so
                        // whatever the body holds reaches onSuccess. Only a stream error reaches
                        // onFailure.
                        apiListener.onSuccess(baseResponse);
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
     * Unlike getCoachYk and getCoachYkzfb, this method takes no payType. The other five values go
     * to model.getCardYK in the same order, and a BaseResponse comes back.
     */
    @Override
    public void getCardYK(int csId, int userId, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCardYK(csId, userId, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        apiListener.onSuccess(baseResponse);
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
     * No result is stored, so calling this twice starts two independent requests. Each one calls
     * the listener it was given when it finishes.
     */
    @Override
    public void getCoachYk(int csId, int userId, int payType, int ufpId, int teacherItmeId, String classTime, final RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.getCoachYk(csId, userId, payType, ufpId, teacherItmeId, classTime)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.<CourseDAPayYK>bindAutoDispose())
                .subscribe(new Consumer<CourseDAPayYK>() {
                    @Override
                    public void accept(CourseDAPayYK courseDAPayYK) throws Exception {
                        apiListener.onSuccess(courseDAPayYK);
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
}
