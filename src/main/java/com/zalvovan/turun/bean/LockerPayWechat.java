/*
 * Holds the WeChat Pay prepay fields of a locker order reply, nested as data.orderStr, all as
 * read-only text. A caller copies appid, partnerid, prepayid, packageStr, timestamp, noncestr and
 * sign into a payment request unchanged, because sign is computed over the other values and any
 * altered value would no longer match it.
 */
package com.zalvovan.turun.bean;

/**
 * Locker order reply for WeChat Pay: data.orderStr holds the prepay fields, package included.
 */
public class LockerPayWechat {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderStrBean orderStr;

        public OrderStrBean getOrderStr() {
            return orderStr;
        }

        public static class OrderStrBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a reserved word in Java, so a field cannot carry that name, and this one
             * holds the package value under another name.
             */
            private String packageStr;
            private String timestamp;
            private String noncestr;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getPackageStr() {
                return packageStr;
            }

            /**
             * timestamp is text, not a number, and is passed on as received.
             */
            public String getTimestamp() {
                return timestamp;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
