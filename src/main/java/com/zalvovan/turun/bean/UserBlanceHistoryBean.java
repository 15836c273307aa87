/*
 * Models one page of a balance-history reply: a status and message, then a DataBeanX with the page
 * count, the balance as text and the page's entries. Every class here has only private fields and
 * getters, with no setters or constructors, so the values can only be written by code that sets
 * fields directly through reflection.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of the user's balance history; data.count is the current balance.
 */
public class UserBlanceHistoryBean {

    private int status;
    private String msg;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * pages and count come back with every page, so each page repeats the total page count and
         * the current balance.
         */
        private int pages;
        /**
         * The balance is text, so it must be parsed before any arithmetic; it stays null if the
         * reply never sets it.
         */
        private String count;
        private List<DataBean> data;

        public int getPages() {
            return pages;
        }

        public String getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * consumeStatus: 2 course, 3 locker, 4 goods, 5 time on site, 6 recharge, other a card.
         */
        public static class DataBean {

            private String consumeType;
            /**
             * The class comment maps values 2 to 6; any other value, including the default 0 of an
             * unset field, falls under "a card".
             */
            private int consumeStatus;
            /**
             * Prices and payment amounts are kept as strings; callers format or parse them, and a
             * field the reply never sets stays null.
             */
            private String consumePrice;
            private String payment;
            private String balanceName;
            private String startTime;
            private String endTime;
            private String duration;
            private String payType;
            private String reChargeChannel;
            private String comment;

            public String getConsumeType() {
                return consumeType;
            }

            public int getConsumeStatus() {
                return consumeStatus;
            }

            public String getConsumePrice() {
                return consumePrice;
            }

            public String getPayment() {
                return payment;
            }

            public String getBalanceName() {
                return balanceName;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getDuration() {
                return duration;
            }

            public String getPayType() {
                return payType;
            }

            public String getReChargeChannel() {
                return reChargeChannel;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
