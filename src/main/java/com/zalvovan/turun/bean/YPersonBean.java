/*
 * Models the reply for booking a private class with one coach: a status, then the coach's name,
 * photo and phone, the days that can be booked, and the coach's private classes. The two lists
 * reuse element types nested in LeagueClassChooseBean and CoachTeacherDetailsBean, so changing
 * those nested classes also changes how this reply is read.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * A coach with his bookable days and private classes, for a private class appointment.
 */
public class YPersonBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TeacherInfoBean teacherInfo;
        /**
         * The element type comes from LeagueClassChooseBean, so the entries of this list must have
         * the same shape as that class's DateModeBean.
         */
        private List<LeagueClassChooseBean.DataBean.DateModeBean> privateTeacherTimeList;
        /**
         * The element type comes from CoachTeacherDetailsBean's class list, so those entries are
         * read as that class's ClassInfoListBean.
         */
        private List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> classInfoList;

        public TeacherInfoBean getTeacherInfo() {
            return teacherInfo;
        }

        public List<LeagueClassChooseBean.DataBean.DateModeBean> getPrivateTeacherTimeList() {
            return privateTeacherTimeList;
        }

        public List<CoachTeacherDetailsBean.DataBean.ClassInfoListBean> getClassInfoList() {
            return classInfoList;
        }

        public static class TeacherInfoBean {

            private String teacherHeadUrl;
            private String teacherName;
            private String tel;

            public String getTeacherHeadUrl() {
                return teacherHeadUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTel() {
                return tel;
            }
        }
    }
}
