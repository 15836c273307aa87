package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Coach list of a city or store (classType 1 of the list-view url).
 */
public class CoachBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * tag is a comma separated list of the coach's specialties.
     */
    public static class DataBean {

        private int id;
        private String teacherHeadUrl;
        private String teacherName;
        private String label;
        private String classNameStr;
        private String tag;

        public int getId() {
            return id;
        }

        public String getTeacherHeadUrl() {
            return teacherHeadUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getLabel() {
            return label;
        }

        public String getClassNameStr() {
            return classNameStr;
        }

        public String getTag() {
            return tag;
        }
    }
}
