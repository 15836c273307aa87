/*
 * Handles profile editing for a MeConteact.View through MeModel: updating user fields, uploading a
 * multipart image and requesting an auth code. Each method stops if the view is detached, shows
 * loading, and subscribes with RxScheduler.Flo_io_main and bindAutoDispose. It reports to the
 * caller's RequestListener before hiding loading. updateUserInfo also rewrites height and weight
 * before sending and, on success, posts an event through EventBusUtil.
 */
package com.zalvovan.turun.ui.me.presenter;

import android.util.Log;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.api.RxScheduler;
import com.zalvovan.turun.base.BasePresenter;
import com.zalvovan.turun.bean.AuthCodeBean;
import com.zalvovan.turun.bean.BaseResponse;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.PushHardImgBena;
import com.zalvovan.turun.ui.me.contract.MeConteact;
import com.zalvovan.turun.ui.me.model.MeModel;
import com.zalvovan.turun.utils.AppConstant;
import com.zalvovan.turun.utils.EventBusUtil;

import io.reactivex.functions.Consumer;

import okhttp3.MultipartBody;

public class MePresenter extends BasePresenter<MeConteact.View> implements MeConteact.Presenter {
    private MeConteact.Model model = new MeModel();

    /**
     * height and weight must not be null, since equals is called on them directly; the other eight
     * strings are passed through unchanged.
     */
    @Override
    public void updateUserInfo(String nickName, String userId, String userImageurl, String userName, String sex, String phoneNumber, String signatrue, String birth, String height, String weight, RequestListener listener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        Log.e("useringo", weight+ "   "+height);
        // Both values start empty, so an empty or literal "null" height or weight is sent to the
        // server as an empty string.
        String newHeight="";
        String newWeight="";

        //身高体重处理: 去掉单位, 没有单位的情况原样使用
        if (!height.equals("")&&!height.equals("null")){
            // For "170cm" the length is 5, so substring(0, 3) keeps "170"; a value without cm,
            // such as "170", is sent as is.
            if (height.contains("cm")){
                newHeight=height.substring(0,height.length()-2);
            }else {
                newHeight=height;
            }
        }

        if (!weight.equals("")&&!weight.equals("null")){
            // The same rule applies with kg: "65kg" has length 4, so substring(0, 2) leaves "65".
            if (weight.contains("kg")){
                newWeight=weight.substring(0,weight.length()-2);
            }else {
                newWeight=weight;
            }
        }
        // The rewritten newHeight and newWeight replace the raw arguments; every other value goes
        // to the model as received.
        model.updateUserInfo(nickName, userId, userImageurl, userName, sex, phoneNumber, signatrue, birth, newHeight, newWeight)
                .compose(RxScheduler.<BaseResponse>Flo_io_main())
                .as(mView.<BaseResponse>bindAutoDispose())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The event, built with 22, an empty string and -1, is posted only on
                        // success and before the listener is called.
                        EventBusUtil.sendEvent( new Event<String>(22, "", -1));

                        listener.onSuccess(baseResponse);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Uploads the MultipartBody.Part as given; the presenter does not build or check the part and,
     * unlike updateUserInfo, posts no event on success.
     */
    @Override
    public void pushHardImg(MultipartBody.Part file, RequestListener listener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        model.pushHardImg(file)
                .compose(RxScheduler.<PushHardImgBena>Flo_io_main())
                .as(mView.<PushHardImgBena>bindAutoDispose())
                .subscribe(new Consumer<PushHardImgBena>() {
                    @Override
                    public void accept(PushHardImgBena baseResponse) throws Exception {
                        listener.onSuccess(baseResponse);

                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Reaches the same API getAuthCode method as LoginModel.getAuthCode, since both models forward
     * to it.
     */
    @Override
    public void getAuthCode(String phoneNumber, RequestListener apiListener) {
        if (!isViewAttached()) return;
        mView.showLoading();
        mView.showLoading();
        model.getAuthCode(phoneNumber)
                .compose(RxScheduler.<AuthCodeBean> Flo_io_main())
                .as(mView.<AuthCodeBean>bindAutoDispose())
                .subscribe(new Consumer<AuthCodeBean>() {
                    @Override
                    public void accept(AuthCodeBean authCodeBean) throws Exception {
                        apiListener.onSuccess(authCodeBean);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        apiListener.onFailure(AppConstant. getErrorMessage(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
