/*
 * Holds the header data for one user's discovery page as a status, a message and a DataBean, all
 * read through getters. Only fansCount, dynamicCount and isAttend have setters, so those three can
 * be changed on the held object in place; every other field stays as it was filled.
 */
package com.zalvovan.turun.bean;

/**
 * A user's discovery page header: name, counts, label, sex, avatar and whether the viewer follows
 * them. status 0 is success.
 */
public class DiscoveryUserBean {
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
     * None of these fields has an initializer, so an absent number reads 0 and an absent text
     * reads null. A missing sex therefore reads 0, which is neither documented code, and a missing
     * isAttend reads 0, which is not the following value 1.
     */
    public static class DataBean {
        private int userId;
        private String userName;
        private String headImgUrl;
        private String label;
        /**
         * 1 male, 2 female.
         */
        private int sex;
        private int careCount;
        private int fansCount;
        private int dynamicCount;
        /**
         * 1 when the viewer follows this user.
         */
        private int isAttend;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getLabel() {
            return label;
        }

        public int getSex() {
            return sex;
        }

        public int getCareCount() {
            return careCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        /**
         * The three setters are independent: setting isAttend does not touch fansCount, so a
         * caller that changes the follow mark must adjust the fan count itself for the two to
         * agree.
         */
        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getDynamicCount() {
            return dynamicCount;
        }

        public void setDynamicCount(int dynamicCount) {
            this.dynamicCount = dynamicCount;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }
    }
}
