/*
 * Holds a status, a message and a list of coaches, each with an id, head picture, name, label,
 * type and sex.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The company's coaches. type "1" marks a group-class coach, sex 1 a man; label is HTML.
 */
public class TeacherListBean {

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

    public static class DataBean {

        private int id;
        private String teacherHeadUrl;
        private String teacherName;
        private String label;
        /**
         * type is text, so compare it as a string, as in "1".equals(type). Comparing it with the
         * int 1 does not compile.
         */
        private String type;
        /**
         * An int, so compare it with 1 directly, unlike type.
         */
        private int sex;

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

        public String getType() {
            return type;
        }

        public int getSex() {
            return sex;
        }
    }
}
