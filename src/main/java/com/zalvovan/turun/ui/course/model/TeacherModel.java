/*
 * Fetches a teacher's details by forwarding companyId and teacherId, in that order, to
 * RetrofitClient's API and returning the unsubscribed Flowable.
 */
package com.zalvovan.turun.ui.course.model;

import com.zalvovan.turun.api.RetrofitClient;
import com.zalvovan.turun.bean.TeacherDeatilsBean;
import com.zalvovan.turun.ui.course.contract.TeacherContract;

import io.reactivex.Flowable;

public class TeacherModel implements TeacherContract.Model {
    @Override
    public Flowable<TeacherDeatilsBean> getTeacherDetails(int companyId, int teacherId) {
        return RetrofitClient.getInstance().getApi().getTeacherDeatials(companyId,teacherId);
    }
}
