/*
 * Models a vending WeChat Pay reply. Only data is mapped, with no status or message, and it holds
 * the seven prepay strings that the app payment request is built from. Unlike WeChatPayBean, it
 * carries the package value itself.
 */
package com.zalvovan.turun.bean;

/**
 * Vending payment reply for WeChat Pay: the prepay fields, package included.
 */
public class VendingWeChatPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Named packageStr because package is a reserved word in Java. Whatever fills the field
         * has to map the reply's key onto this name.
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
