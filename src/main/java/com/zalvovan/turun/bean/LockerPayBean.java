package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Pricing of a locker device: either pay units (rentModel 1) or one day or month price
 * (payMonth 0 = by month), a deposit, the user's balance and points, and which ways to pay are
 * offered (1 = offered).
 */
public class LockerPayBean {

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

        private float mortgageMoney;
        private float dayPrice;
        private float monthPrice;
        private double integralRule;
        private String balance;
        private String integrate;
        private int rentModel;
        private int payMonth;
        private List<LockerPayUnitsBean> lockerPayUnits;
        private int aliPay;
        private int weixinPay;
        private int balancePay;
        private int integralPay;

        public float getMortgageMoney() {
            return mortgageMoney;
        }

        public float getDayPrice() {
            return dayPrice;
        }

        public float getMonthPrice() {
            return monthPrice;
        }

        public double getIntegralRule() {
            return integralRule;
        }

        public void setIntegralRule(double integralRule) {
            this.integralRule = integralRule;
        }

        public String getBalance() {
            return balance;
        }

        public String getIntegrate() {
            return integrate;
        }

        public int getRentModel() {
            return rentModel;
        }

        public int getPayMonth() {
            return payMonth;
        }

        public List<LockerPayUnitsBean> getLockerPayUnits() {
            return lockerPayUnits;
        }

        public int getAliPay() {
            return aliPay;
        }

        public int getWeixinPay() {
            return weixinPay;
        }

        public int getBalancePay() {
            return balancePay;
        }

        public int getIntegralPay() {
            return integralPay;
        }

        /**
         * One pay unit: its length as text and its price with a one-character unit at the end
         * (e.g. "30元"). flag is the screen's own selection mark.
         */
        public static class LockerPayUnitsBean {

            private int id;
            private String countUnit;
            private String priceUnit;
            private boolean flag;

            public int getId() {
                return id;
            }

            public String getCountUnit() {
                return countUnit;
            }

            public String getPriceUnit() {
                return priceUnit;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
