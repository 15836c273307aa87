/*
 * Holds a status, a message and one coach's head picture URL, name, label and info, all read
 * through getters.
 */
package com.zalvovan.turun.bean;

/**
 * A coach's profile.
 */
public class TeacherDeatilsBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * label and teacherInfo are HTML.
     */
    public static class DataBean {

        private String teacherHeadUrl;
        private String teacherName;
        /**
         * HTML per the DataBean comment, so show it through an HTML renderer rather than as plain
         * text.
         */
        private String label;
        private String teacherInfo;

        public String getTeacherHeadUrl() {
            return teacherHeadUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getLabel() {
            return label;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }
    }
}
