/*
 * Holds a status, a message and a page block made of a page count and that page's records. Each
 * record has a comment, time, payment, name and pay type, all as text.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of the user's top-up history.
 */
public class TopUpHistoryBean {

    private int status;
    private String msg;
    private DataBeanX data;

    public static class DataBeanX {

        private int pages;
        private List<DataBean> data;

        public static class DataBean {

            private String comment;
            /**
             * Already text, not a number of milliseconds, so it needs no date formatting before
             * display.
             */
            private String rechargeTime;
            /**
             * Text, so an amount must be parsed before it can be summed or compared.
             */
            private String payment;
            private String rechargeName;
            private String payType;

            public String getComment() {
                return comment;
            }

            public String getRechargeTime() {
                return rechargeTime;
            }

            public String getPayment() {
                return payment;
            }

            public String getRechargeName() {
                return rechargeName;
            }

            public String getPayType() {
                return payType;
            }
        }
    }
}
