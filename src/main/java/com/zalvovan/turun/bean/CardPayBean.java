package com.zalvovan.turun.bean;

import java.io.Serializable;

/**
 * Reply for a new card order. data travels to the order screen as the "cardpaybean" extra.
 */
public class CardPayBean {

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

    /**
     * The order with the buyer's means to pay it: balance (only usable with a stored-value card)
     * and points, both as numeric text. agreementTitle is null when the card has no agreement.
     */
    public static class DataBean implements Serializable {

        private int orderId;
        private String outTradeNo;
        private String cardName;
        private double price;
        private boolean isOwnAgreement;
        private String agreementTitle;
        private int agreementId;
        private boolean isOwnStoreValueCard;
        private String balance;
        private String integreal;

        public int getOrderId() {
            return orderId;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getCardName() {
            return cardName;
        }

        public double getPrice() {
            return price;
        }

        public boolean isIsOwnAgreement() {
            return isOwnAgreement;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public int getAgreementId() {
            return agreementId;
        }

        public boolean isIsOwnStoreValueCard() {
            return isOwnStoreValueCard;
        }

        public String getBalance() {
            return balance;
        }

        public String getIntegreal() {
            return integreal;
        }
    }
}
