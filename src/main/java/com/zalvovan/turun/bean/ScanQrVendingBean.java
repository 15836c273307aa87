package com.zalvovan.turun.bean;

/**
 * A vending order's means to pay: the user's balance and points, and the pay types offered.
 */
public class ScanQrVendingBean {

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

        private double balance;
        private int integral;
        private PayConfigBean payConfig;

        public double getBalance() {
            return balance;
        }

        public int getIntegral() {
            return integral;
        }

        public PayConfigBean getPayConfig() {
            return payConfig;
        }

        /**
         * Each flag is 1 when that way of paying is offered. integral_rule is the price worth one
         * point (0 = none).
         */
        public static class PayConfigBean {

            private double integral_rule;
            private int aliPay;
            private int wechatPay;
            private int balancePay;
            private int integralPay;

            public double getIntegral_rule() {
                return integral_rule;
            }

            public int getAliPay() {
                return aliPay;
            }

            public int getWechatPay() {
                return wechatPay;
            }

            public int getBalancePay() {
                return balancePay;
            }

            public int getIntegralPay() {
                return integralPay;
            }
        }
    }
}
