/*
 * Declares the MVP contract for class listings in three states, marked in the Model's comments as
 * pending confirmation, awaiting class and completed. Each Model query returns a Flowable of
 * MyClassBean, and Presenter repeats the same parameters plus a RequestListener.
 */
package com.zalvovan.turun.ui.me.contract;

import com.zalvovan.turun.api.RequestListener;
import com.zalvovan.turun.base.BaseView;
import com.zalvovan.turun.bean.MyClassBean;

import io.reactivex.Flowable;

public interface MyClassConstact {
    interface Model {
        /**
         * 待确认
         */
        Flowable<MyClassBean> getTobeConfirmData(String pageSize, String pageNum, String userId, String overTime);

        /**
         * 待上课
         */
        Flowable<MyClassBean> getStayClassData(String pageSize, String pageNum, String userId, String overTime);

        /**
         * 已完成
         */
        Flowable<MyClassBean> getOverClassData(String pageSize, String pageNum, String userId, String overTime);
    }

    interface View extends BaseView {
        void showLoading();

        void hideLoading();
    }

    interface Presenter {

        /**
         * Presenter lists the queries in a different order than Model, but names and parameters
         * match one to one.
         */
        void getOverClassData(String pageSize, String pageNum, String userId, String overTime, RequestListener requestListener);

        void getStayClassData(String pageSize, String pageNum, String userId, String overTime, RequestListener requestListener);

        void getTobeConfirmData(String pageSize, String pageNum, String userId, String overTime, RequestListener requestListener);
    }
}
