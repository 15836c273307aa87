package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of the user's consumption history.
 */
public class ConsumptionHistoryBean {

    private int status;
    private String msg;
    private DataBeanX data;

    public static class DataBeanX {

        private int pages;
        private List<DataBean> data;

        public static class DataBean {
        }
    }
}
