/*
 * Holds the login and profile reply: a status, a message and one DataBean per club the user
 * belongs to. Each DataBean groups the user's profile, the cards held at that club and the class
 * counts for the class screen tabs. The profile is the only part with setters, so edits to name,
 * signature, avatar, sex, phone, birth, height, weight, balance and points can be stored back into
 * the held object. Cards and class counts can only be read.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Reply of loginByPhone.do and personDetail.do: one DataBean per club (company) the user belongs to.
 */
public class LoginBean {

    private int status;
    private String msg;
    /**
     * data reads null when absent. A user in several clubs gets one entry per club, each with its
     * own userId, profile and cards, so code that reads one entry such as get(0) sees only that
     * club.
     */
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

        private int userId;
        private String companyName;
        private String companyImage;
        /**
         * userInfoVo, userCardVo and userClassVo read null if never filled, so each needs a null
         * check before use.
         */
        private UserInfoVoBean userInfoVo;
        private List<UserCardVos> userCardVo;
        private UserClassVoBean userClassVo;

        public int getUserId() {
            return userId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyImage() {
            return companyImage;
        }

        public UserInfoVoBean getUserInfoVo() {
            return userInfoVo;
        }

        public List<UserCardVos> getUserCardVo() {
            return userCardVo;
        }

        public UserClassVoBean getUserClassVo() {
            return userClassVo;
        }

        public static class UserInfoVoBean {

            private String nickName;
            private String userName;
            private String userSignature;
            private String userImage;
            /**
             * "1" male, any other code female, "" unknown.
             */
            private String sex;
            private String phoneNumber;
            private String birth;
            private String height;
            private String weight;
            /**
             * balance, integrate and couponNum are text, so sums need parsing. Double.parseDouble
             * throws NumberFormatException on an empty string and NullPointerException on null, so
             * both cases must be handled first.
             */
            private String balance;
            private String integrate;
            private String couponNum;
            private int isBindFace;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserSignature() {
                return userSignature;
            }

            public void setUserSignature(String userSignature) {
                this.userSignature = userSignature;
            }

            public String getUserImage() {
                return userImage;
            }

            public void setUserImage(String userImage) {
                this.userImage = userImage;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getIntegrate() {
                return integrate;
            }

            public void setIntegrate(String integrate) {
                this.integrate = integrate;
            }

            public String getCouponNum() {
                return couponNum;
            }

            public void setIsBindFace(int isBindFace) {
                this.isBindFace = isBindFace;
            }
        }

        /**
         * A membership card. state: 2 expired, 7 returned, 8 frozen, 10 to activate; chargeMode: 1 timed
         * (remainTime in hours), 2 by count, 3 stored value, 4 door count; attachCardState: 1 attached card,
         * 2 main card.
         */
        public static class UserCardVos {

            /**
             * Which remaining field applies depends on chargeMode: remainTime for 1, remainCount
             * for 2, remainBalance for 3 and doorRemainCount for 4. For example, chargeMode 1 with
             * remainTime 36 means a day and a half is left.
             */
            private String cardImage;
            private String cardName;
            private String cardTypeName;
            private int state;
            private String validTime;
            private int chargeMode;
            private int remainTime;
            private int remainCount;
            /**
             * remainBalance is text while the other remainders are ints, so only it can read null;
             * the int remainders read 0 when absent.
             */
            private String remainBalance;
            private int doorRemainCount;
            /**
             * attachCardState reads 0 when absent, which is neither the attached value 1 nor the
             * main value 2.
             */
            private int attachCardState;
            private String startTime;
            private String endTime;
            /**
             * clubId ties the card to a club on its own, whichever DataBean entry holds it; cardId
             * names the card.
             */
            private int clubId;
            private int cardId;

            public String getCardImage() {
                return cardImage;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardTypeName() {
                return cardTypeName;
            }

            public int getState() {
                return state;
            }

            public String getValidTime() {
                return validTime;
            }

            public int getChargeMode() {
                return chargeMode;
            }

            public int getRemainTime() {
                return remainTime;
            }

            public int getRemainCount() {
                return remainCount;
            }

            public String getRemainBalance() {
                return remainBalance;
            }

            public int getDoorRemainCount() {
                return doorRemainCount;
            }

            public int getAttachCardState() {
                return attachCardState;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getClubId() {
                return clubId;
            }

            public int getCardId() {
                return cardId;
            }
        }

        /**
         * Class counts shown on the class screen tabs.
         */
        public static class UserClassVoBean {

            /**
             * Each count is an int that reads 0 when absent. toadyWaitConfirmNum keeps its
             * spelling, and its getter getToadyWaitConfirmNum carries the same spelling.
             */
            private int todayWaitClassNum;
            private int toadyWaitConfirmNum;
            private int haveAlreadyClassNum;
            private int haveCandidateClassNum;

            public int getTodayWaitClassNum() {
                return todayWaitClassNum;
            }

            public int getToadyWaitConfirmNum() {
                return toadyWaitConfirmNum;
            }

            public int getHaveAlreadyClassNum() {
                return haveAlreadyClassNum;
            }

            public int getHaveCandidateClassNum() {
                return haveCandidateClassNum;
            }
        }
    }
}
