package com.zalvovan.turun.bean;

/**
 * Reply of a booking made with a card or of a public class booking.
 */
public class CourseDACardYKBean {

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

    public static class DataBean {

        private boolean coachNeedsConfirm;

        public boolean isCoachNeedsConfirm() {
            return coachNeedsConfirm;
        }
    }
}
