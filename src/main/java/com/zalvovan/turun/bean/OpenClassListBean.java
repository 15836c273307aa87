/*
 * Holds the open classes matching the chosen filters as a status, a message and a list of
 * read-only rows. Each row is one class with its club, teacher, date, times, price, state and
 * lesson count.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Open classes (training camps) matching the filters.
 */
public class OpenClassListBean {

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
     * classDate is "yyyy-MM-dd"; classLabel is a comma separated list; duration counts lessons.
     */
    public static class DataBean {

        private int classId;
        private String classThumbImg;
        /**
         * classLabel is one string; splitting it on commas gives the tags, so "yoga,beginner"
         * yields two. Calling split on null throws, and "".split(",") yields one empty element, so
         * both need handling first.
         */
        private String classLabel;
        private String className;
        /**
         * classDate, classStartTime and classEndTime are text and are not parsed or checked here.
         */
        private String classDate;
        private String classStartTime;
        private String classEndTime;
        /**
         * price is a double, so values such as 0.1 are not exact; format it for display rather
         * than comparing it for equality.
         */
        private double price;
        private int classState;
        private int freeState;
        private String clubName;
        private String teacherName;
        /**
         * duration counts lessons, not a time span, and reads 0 when absent.
         */
        private int duration;

        public int getClassId() {
            return classId;
        }

        public String getClassThumbImg() {
            return classThumbImg;
        }

        public String getClassLabel() {
            return classLabel;
        }

        public String getClassName() {
            return className;
        }

        public String getClassDate() {
            return classDate;
        }

        public String getClassStartTime() {
            return classStartTime;
        }

        public String getClassEndTime() {
            return classEndTime;
        }

        public double getPrice() {
            return price;
        }

        public int getClassState() {
            return classState;
        }

        public int getFreeState() {
            return freeState;
        }

        public String getClubName() {
            return clubName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getDuration() {
            return duration;
        }
    }
}
