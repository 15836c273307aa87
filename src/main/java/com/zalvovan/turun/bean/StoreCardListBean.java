/*
 * Holds a status, a message and a list of cards, one entry per card with its id, picture,
 * charge-mode text, name, prices and validity.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * A club's cards. price and presellPrice are numeric text; validTime is in days.
 */
public class StoreCardListBean {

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

    public static class DataBean {

        private int id;
        private String picUrl;
        private String chargeModeText;
        private String cardName;
        /**
         * Text, so a price such as "99.00" must be parsed before it is compared with presellPrice.
         */
        private String price;
        private String presellPrice;
        /**
         * Days, per the class comment. The same card in StoreCardDetailsBean also carries a text
         * form, validTimeStr.
         */
        private int validTime;

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getChargeModeText() {
            return chargeModeText;
        }

        public String getCardName() {
            return cardName;
        }

        public String getPrice() {
            return price;
        }

        public String getPresellPrice() {
            return presellPrice;
        }

        public int getValidTime() {
            return validTime;
        }
    }
}
