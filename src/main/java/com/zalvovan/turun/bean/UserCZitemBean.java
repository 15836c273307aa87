/*
 * Models the club's top-up options: a status, a message and a list of options, each with an id, an
 * amount as text and details. Each option also holds a local selection flag that the screen
 * changes with setFlag.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The club's top-up options.
 */
public class UserCZitemBean {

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
     * flag is the selection on this screen, not sent by the server.
     */
    public static class DataBean {

        private int id;
        private String paymentAmount;
        private String details;
        /**
         * Starts false for every option. Nothing in this class keeps only one option selected, so
         * the screen that sets the flags must clear the others itself.
         */
        private boolean flag;

        public int getId() {
            return id;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getDetails() {
            return details;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
