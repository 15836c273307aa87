/*
 * Holds a status, a message and one card's detail fields, all read through getters. Prices are
 * kept as text, so callers must parse them before any arithmetic. Validity comes both as a number
 * and as ready-made text.
 */
package com.zalvovan.turun.bean;

/**
 * One card's details. classList and clubList are display text ("" = no club); details is HTML.
 */
public class StoreCardDetailsBean {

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

        private String picUrl;
        private String cardName;
        private String chargeModeText;
        /**
         * Numeric validity, with validTimeStr as its display form. Both are read as they arrive;
         * neither is computed from the other here.
         */
        private int validTime;
        private String validTimeStr;
        private String classList;
        private String clubList;
        /**
         * price and presellPrice are strings, not numbers, so parse them before comparing, for
         * example "99.00" against "129.00".
         */
        private String price;
        private String presellPrice;
        private String details;

        public String getPicUrl() {
            return picUrl;
        }

        public String getCardName() {
            return cardName;
        }

        public String getChargeModeText() {
            return chargeModeText;
        }

        public int getValidTime() {
            return validTime;
        }

        public String getValidTimeStr() {
            return validTimeStr;
        }

        public String getClassList() {
            return classList;
        }

        public String getClubList() {
            return clubList;
        }

        public String getPrice() {
            return price;
        }

        public String getPresellPrice() {
            return presellPrice;
        }

        public String getDetails() {
            return details;
        }
    }
}
