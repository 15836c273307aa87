/*
 * Holds a status, a message and a data block with the user's cards and points. Every card field is
 * read only except flag. Its setter lets screen code mark the picked card while the other fields
 * stay as received.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The user's cards that can book a class, and the user's points.
 */
public class TeacherDetailsActPPWrb1Bean {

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

        private List<CardListBean> cardList;
        /**
         * The user's points as text, not a number, so parse them before any arithmetic.
         */
        private String integreal;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public String getIntegreal() {
            return integreal;
        }

        /**
         * chargeMode: 1 term card, 2 count card, 3 stored-value card, 4 entry card. remainTime and
         * time are hours; flag marks the card picked on screen.
         */
        public static class CardListBean {

            private int id;
            /**
             * One of 1 to 4 per the class comment. No enum is defined, so compare against those
             * int values.
             */
            private int chargeMode;
            private int state;
            private int isMainCard;
            private int isAffliateCard;
            private String picUrl;
            private String fitnessProductName;
            /**
             * Marks the card picked on screen. The setter changes only this card, so to keep a
             * single card picked, clear flag on the others before setting it here.
             */
            private boolean flag;
            /**
             * remainTime is text while time is an int, although both are hours. Parse remainTime
             * before comparing it, for example "2.5" against 3.
             */
            private String remainTime;
            private int time;
            private String startTimeStr;
            private String endTimeStr;
            private int remainCount;
            private String userBalance;

            public int getId() {
                return id;
            }

            public int getChargeMode() {
                return chargeMode;
            }

            public int getState() {
                return state;
            }

            public int getIsMainCard() {
                return isMainCard;
            }

            public int getIsAffliateCard() {
                return isAffliateCard;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getFitnessProductName() {
                return fitnessProductName;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getRemainTime() {
                return remainTime;
            }

            public int getTime() {
                return time;
            }

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }

            public int getRemainCount() {
                return remainCount;
            }

            public String getUserBalance() {
                return userBalance;
            }
        }
    }
}
