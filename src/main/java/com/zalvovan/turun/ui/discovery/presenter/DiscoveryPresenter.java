/*
 * Runs the discovery feed's requests and maps their outcome onto the attached view. Every public
 * method follows one path: it returns at once if no view is attached, shows the loader, takes the
 * Flowable from its DiscoveryModel, applies the RxScheduler transformer, passes the stream through
 * the view's bindAutoDispose converter and subscribes. On success the RequestListener gets the
 * bean first, and then the view leaves the loading state. For the three list fetches, an empty
 * data list selects emptyLoading instead of hideLoading. On error the listener gets a message and
 * the view shows errorLoading.
 */
package com.zalvovan.turun.ui.discovery.presenter;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.DiscoveryContract;
import com.zalvovan.turun.ui.discovery.model.DiscoveryModel;
import com.zalvovan.turun.utils.AppConstant;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

public class DiscoveryPresenter extends BasePresenter<DiscoveryContract.View> implements DiscoveryContract.Presenter {
    /**
     * Created once per presenter and never reassigned; every method routes its request through it.
     */
    private DiscoveryContract.Model model =new DiscoveryModel();
    @Override
    public void getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum,RequestListener listener) {
        // Without an attached view nothing is sent and the listener is never called, so a caller
        // waiting on the listener gets no answer in that case.
        if(!isViewAttached()){return;}
        // The loader is shown before the request is built, and both the success path and the error
        // path below replace it with another state.
        mView.showLoading();
        // compose applies the shared RxScheduler transformer, and as() hands the stream to the
        // converter from mView.bindAutoDispose(). subscribe is then called on what that converter
        // returns, with one consumer for the bean and one for the error.
        model.getUserDynamic(companyId, userId, type, currentPage, pagingNum)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UserDynamic>() {
                    @Override
                    public void accept(UserDynamic userDynamic) throws Exception {
                        // An empty page still counts as a success: the listener gets the bean
                        // either way and only the view state differs. For example, a page with 0
                        // items ends in emptyLoading, while one with 3 items ends in hideLoading.
                        // size() is read on getData() directly, so the data list is expected to be
                        // non-null.
                        if (userDynamic.getData().size() <= 0) {
                            listener.onSuccess(userDynamic);
                            mView.emptyLoading();
                        }else {
                            listener.onSuccess(userDynamic);
                            mView.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // AppConstant.getErrorMessage builds the failure text here, as in every
                        // method of this class.
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        // errorLoading is not declared in DiscoveryContract.View itself, so it is
                        // inherited from BaseView; it runs only after the listener has received
                        // the error message.
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void userAttend(int userId, int type, int TargetUserId,RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.userAttend(userId,type,TargetUserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // In every success branch of this class the listener runs before
                        // hideLoading, so an exception thrown from the listener skips hideLoading.
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void userPraise(int userId, int msgId,RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.userPraise(userId,msgId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }


    @Override
    public void releaseDynamic(String videoUrl, String imagesInfoId, String content, int fromUserId, int companyId, int clubId, int type, int dynamicSource, String standby, List<MultipartBody.Part> imageParts,RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.releaseDynamic(videoUrl, imagesInfoId, content, fromUserId, companyId, clubId, type, dynamicSource, standby, imageParts)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void getReviewList(int msgId, int currentPage, int pageNum,RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.getReviewList(msgId,currentPage,pageNum)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ReviewListBean>() {
                    @Override
                    public void accept(ReviewListBean reviewListBean) throws Exception {
                        // Uses the same empty rule as getUserDynamic, applied to ReviewListBean's
                        // data list.
                        if (reviewListBean.getData().size()<=0){
                            listener.onSuccess(reviewListBean);
                            mView.emptyLoading();
                        }else {
                            listener.onSuccess(reviewListBean);
                            mView.hideLoading();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void getReplyList(int msgId, RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.getReplyList(msgId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ReplyListBean>() {
                    @Override
                    public void accept(ReplyListBean replyListBean) throws Exception {
                        // A message with no replies leads to emptyLoading, yet the listener still
                        // receives the empty bean.
                        if (replyListBean.getData().size()<=0){
                            listener.onSuccess(replyListBean);
                            mView.emptyLoading();
                        }else {
                            listener.onSuccess(replyListBean);
                            mView.hideLoading();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void getuserReview(int userId, int msgId, String content, RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.getuserReview(userId,msgId,content)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void userReRly(int fromUserId, int msgId, String content, int commentlevel, int commentuserId,RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.userReRly(fromUserId, msgId, content, commentlevel, commentuserId)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }

    @Override
    public void upLoadVideo(MultipartBody.Part vedioParts, RequestListener listener) {
        if(!isViewAttached()){return;}
        mView.showLoading();
        model.upLoadVideo(vedioParts)
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant.getErrorMessage(throwable));
                        mView.errorLoading();
                    }
                });
    }
}
