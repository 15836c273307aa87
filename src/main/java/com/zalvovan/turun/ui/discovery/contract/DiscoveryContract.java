/*
 * Declares the three roles of the discovery feed screen. The Model's methods each return an RxJava
 * Flowable of a response bean. The Presenter has a method for every Model method, returns void and
 * reports through a trailing RequestListener. The View builds on BaseView. DiscoveryModel and
 * DiscoveryPresenter in this package implement the Model and Presenter: the presenter calls the
 * model and drives the View's loading states.
 */
package com.zalvovan.turun.ui.discovery.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public interface DiscoveryContract {
    interface Model {
        /**
         * Paged fetch of feed entries; currentPage and pagingNum are passed through unchanged, so
         * their meaning is set by the API.
         */
        Flowable<UserDynamic> getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum);
        Flowable<BaseResponse> userAttend(int userId, int type, int TargetUserId);
        Flowable<BaseResponse> userPraise(int userId, int msgId);
        /**
         * Sends text, identifiers and a list of multipart image parts in one request, with
         * videoUrl and imagesInfoId travelling as strings next to the parts.
         */
        Flowable<BaseResponse> releaseDynamic(String videoUrl,
                                              String imagesInfoId,
                                              String content,
                                              int fromUserId,
                                              int companyId,
                                              int clubId,
                                              int type,
                                              int dynamicSource,
                                              String standby,
                                              List<MultipartBody.Part> imageParts);
        Flowable<ReviewListBean> getReviewList(int msgId,int currentPage,int pageNum);
        Flowable<ReplyListBean> getReplyList(int msgId);
        Flowable<BaseResponse> getuserReview(int userId,int msgId,String content);
        Flowable<BaseResponse> userReRly(int fromUserId,int  msgId,String content,int commentlevel, int commentuserId);
        /**
         * Takes a single multipart part, unlike releaseDynamic, which takes a list.
         */
        Flowable<BaseResponse> upLoadVideo(MultipartBody.Part vedioParts);
    }

    /**
     * Redeclares only showLoading and hideLoading; the presenter also calls emptyLoading and
     * errorLoading, which therefore come from BaseView.
     */
    interface View extends BaseView{
        @Override
        void showLoading();
        @Override
        void hideLoading();
    }

    interface  Presenter{
        /**
         * Each Presenter method takes the matching Model method's arguments plus a listener that
         * receives either the success bean or a failure message.
         */
        void getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum,RequestListener listener);
        void userAttend(int userId, int type, int TargetUserId,RequestListener listener);
        void userPraise(int userId, int msgId,RequestListener listener);
        void releaseDynamic(String videoUrl,
                            String imagesInfoId,
                            String content,
                            int fromUserId,
                            int companyId,
                            int clubId,
                            int type,
                            int dynamicSource,
                            String standby,
                            List<MultipartBody.Part> imageParts,RequestListener listener);
        void getReviewList(int msgId,int currentPage,int pageNum,RequestListener listener);
        void getReplyList(int msgId,RequestListener listener);
        void getuserReview(int userId,int msgId,String content,RequestListener listener);
        void userReRly(int fromUserId,int  msgId,String content,int commentlevel, int commentuserId,RequestListener listener);
        void upLoadVideo(MultipartBody.Part vedioParts,RequestListener listener);
    }
}
