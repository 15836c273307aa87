package com.zalvovan.turun.bean;

/**
 * The company's pay types: each flag is 1 when that way of paying is offered. integral_rule is the
 * price worth one point (0 = no exchange rule).
 */
public class TeacherDetailsActPPWrb2Bean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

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
