/*
 * Implements DiscoveryContract.Model as a thin pass-through. Each method fetches the API object
 * from the RetrofitClient singleton, forwards its arguments in the same order and returns the
 * resulting Flowable untouched. The class keeps no fields, so one instance can serve any number of
 * calls.
 */
package com.zalvovan.turun.ui.discovery.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.ReplyListBean;
import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;
import com.zalvovan.turun.ui.discovery.contract.DiscoveryContract;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class DiscoveryModel implements DiscoveryContract.Model {
    @Override
    public Flowable<UserDynamic> getUserDynamic(int companyId, int userId, int type, int currentPage, int pagingNum) {
        // The client is looked up on every call rather than cached in a field, and the same lookup
        // repeats in each method below.
        return RetrofitClient.getInstance().getApi().getUserDynamic(companyId, userId, type, currentPage, pagingNum);
    }

    @Override
    public Flowable<BaseResponse> userAttend(int userId, int type, int TargetUserId) {
        return RetrofitClient.getInstance().getApi().userAttend(userId, type, TargetUserId);
    }

    @Override
    public Flowable<BaseResponse> userPraise(int userId, int msgId) {
        return RetrofitClient.getInstance().getApi().userPraise(userId, msgId);
    }

    @Override
    public Flowable<BaseResponse> releaseDynamic(String videoUrl, String imagesInfoId, String content, int fromUserId, int companyId, int clubId, int type, int dynamicSource, String standby, List<MultipartBody.Part> imageParts) {
        // Forwards all ten arguments in order and appends a fixed 1 as an extra last argument,
        // which callers of this model cannot set.
        return RetrofitClient.getInstance().getApi().releaseDynamic(videoUrl, imagesInfoId, content, fromUserId, companyId, clubId, type, dynamicSource, standby, imageParts, 1);
    }

    @Override
    public Flowable<ReviewListBean> getReviewList(int msgId, int currentPage, int pageNum) {
        return RetrofitClient.getInstance().getApi().getReviewList(msgId, currentPage, pageNum);
    }

    @Override
    public Flowable<ReplyListBean> getReplyList(int msgId) {
        return RetrofitClient.getInstance().getApi().getReplyList(msgId);
    }

    @Override
    public Flowable<BaseResponse> getuserReview(int userId, int msgId, String content) {
        return RetrofitClient.getInstance().getApi().getuserReview(userId, msgId, content);
    }

    @Override
    public Flowable<BaseResponse> userReRly(int fromUserId, int msgId, String content, int commentlevel, int commentuserId) {
        return RetrofitClient.getInstance().getApi().userReRly(fromUserId, msgId, content, commentlevel, commentuserId);
    }

    @Override
    public Flowable<BaseResponse> upLoadVideo(MultipartBody.Part vedioParts) {
        // Passes the single video part on as is, with no size or type check at this layer.
        return RetrofitClient.getInstance().getApi().upLoadVideo(vedioParts);
    }
}
