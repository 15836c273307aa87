/*
 * Holds one page of the user's points history as a status, a message and a DataBeanX with the page
 * count, the points total and that page's rows, all read through getters with no setters.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of the user's points history; data.count is the points total.
 */
public class IntegralBean {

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

    /**
     * pages and count read 0 and data reads null when they were never filled, so a caller must
     * check data for null before iterating it.
     */
    public static class DataBeanX {

        private int pages;
        private int count;
        private List<DataBean> data;

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * integral is signed text ("+10", "-5").
         */
        public static class DataBean {

            private String createTime;
            private int remainIntegral;
            private String integralScene;
            /**
             * integral keeps its sign as text, so any arithmetic needs parsing first:
             * Integer.parseInt("-5") gives -5, while remainIntegral is already an int.
             */
            private String integral;

            public String getCreateTime() {
                return createTime;
            }

            public int getRemainIntegral() {
                return remainIntegral;
            }

            public String getIntegralScene() {
                return integralScene;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
