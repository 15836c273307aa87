/*
 * Plain data holder for a locker reply: an int status, a message and a DataBean with a user name,
 * start and end time strings, an isCloseTemp string, a head image string and a list of
 * MyLockersBean entries. Each MyLockersBean is a flat record whose toString prints all of its
 * fields, quoting String fields and leaving numbers and Object fields unquoted. Accessors only
 * read or write their fields, so unset values stay null or 0.
 */
package com.zalvovan.turun.bean;

import java.util.List;

public class GetLockerBean {


    private int status;
    private String msg;
    /**
     * Null until set; check it before reading the nested list.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Distinct from CourseDetailsBean.DataBean despite the shared simple name, so code using both
     * must qualify it with the outer class.
     */
    public static class DataBean {

        private String userName;
        private String startTime;
        private String endTime;
        /**
         * A String, not a boolean, so callers compare text; calling equals on it while it is null
         * throws NullPointerException.
         */
        private String isCloseTemp;
        private String headImag;
        /**
         * Null when never set and possibly empty; check both before indexing.
         */
        private List<MyLockersBean> myLockers;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImag() {
            return headImag;
        }

        public void setHeadImag(String headImag) {
            this.headImag = headImag;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIsCloseTemp() {
            return isCloseTemp;
        }

        public void setIsCloseTemp(String isCloseTemp) {
            this.isCloseTemp = isCloseTemp;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean.
         */
        public List<MyLockersBean> getMyLockers() {
            return myLockers;
        }

        public void setMyLockers(List<MyLockersBean> myLockers) {
            this.myLockers = myLockers;
        }

        /**
         * One locker record; its ints default to 0 and its references to null.
         */
        public static class MyLockersBean {

            private int id;
            private String deviceId;
            /**
             * state, tag and busy are bare ints with no constants here; their meanings live with
             * the code that reads them.
             */
            private int state;
            private String currentUid;
            private int tag;
            private String lockerName;
            private String lockerPwd;
            private String opertionMethod;
            private int busy;
            /**
             * phoneNum, nfcId, isPushState and price are Object-typed, so callers must check the
             * runtime type before casting.
             */
            private Object phoneNum;
            private Object nfcId;
            private String useTime;
            private Object isPushState;
            private String clubName;
            private String clubAddress;
            /**
             * Unlike the double price in CourseDetailsBean, price here is an Object, so the two
             * cannot be compared without conversion.
             */
            private Object price;
            private String userModel;
            /**
             * remainTime and useTime are strings; any arithmetic on them needs parsing first.
             */
            private String remainTime;
            private String comment;
            private int orderId;
            /**
             * An int, so it cannot hold a fractional amount.
             */
            private int mortgageMoney;
            private int lockerNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getCurrentUid() {
                return currentUid;
            }

            public void setCurrentUid(String currentUid) {
                this.currentUid = currentUid;
            }

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
            }

            public String getLockerName() {
                return lockerName;
            }

            public void setLockerName(String lockerName) {
                this.lockerName = lockerName;
            }

            public String getLockerPwd() {
                return lockerPwd;
            }

            public void setLockerPwd(String lockerPwd) {
                this.lockerPwd = lockerPwd;
            }

            public String getOpertionMethod() {
                return opertionMethod;
            }

            public void setOpertionMethod(String opertionMethod) {
                this.opertionMethod = opertionMethod;
            }

            public int getBusy() {
                return busy;
            }

            public void setBusy(int busy) {
                this.busy = busy;
            }

            public Object getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(Object phoneNum) {
                this.phoneNum = phoneNum;
            }

            public Object getNfcId() {
                return nfcId;
            }

            public void setNfcId(Object nfcId) {
                this.nfcId = nfcId;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            public Object getIsPushState() {
                return isPushState;
            }

            public void setIsPushState(Object isPushState) {
                this.isPushState = isPushState;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }

            public String getClubAddress() {
                return clubAddress;
            }

            public void setClubAddress(String clubAddress) {
                this.clubAddress = clubAddress;
            }

            public Object getPrice() {
                return price;
            }

            public void setPrice(Object price) {
                this.price = price;
            }

            public String getUserModel() {
                return userModel;
            }

            public void setUserModel(String userModel) {
                this.userModel = userModel;
            }

            public String getRemainTime() {
                return remainTime;
            }

            public void setRemainTime(String remainTime) {
                this.remainTime = remainTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getMortgageMoney() {
                return mortgageMoney;
            }

            public void setMortgageMoney(int mortgageMoney) {
                this.mortgageMoney = mortgageMoney;
            }

            public int getLockerNum() {
                return lockerNum;
            }

            public void setLockerNum(int lockerNum) {
                this.lockerNum = lockerNum;
            }

            /**
             * Example: a locker with id 3, lockerName "A1" and every other field unset prints
             * id=3, deviceId='null', state=0 and lockerName='A1', because string concatenation
             * turns a null reference into the text null.
             */
            @Override
            public String toString() {
                return "MyLockersBean{" +
                        "id=" + id +
                        ", deviceId='" + deviceId + '\'' +
                        ", state=" + state +
                        ", currentUid='" + currentUid + '\'' +
                        ", tag=" + tag +
                        ", lockerName='" + lockerName + '\'' +
                        ", lockerPwd='" + lockerPwd + '\'' +
                        ", opertionMethod='" + opertionMethod + '\'' +
                        ", busy=" + busy +
                        ", phoneNum=" + phoneNum +
                        ", nfcId=" + nfcId +
                        ", useTime='" + useTime + '\'' +
                        ", isPushState=" + isPushState +
                        ", clubName='" + clubName + '\'' +
                        ", clubAddress='" + clubAddress + '\'' +
                        ", price=" + price +
                        ", userModel='" + userModel + '\'' +
                        ", remainTime='" + remainTime + '\'' +
                        ", comment='" + comment + '\'' +
                        ", orderId=" + orderId +
                        ", mortgageMoney=" + mortgageMoney +
                        ", lockerNum=" + lockerNum +
                        '}';
            }
        }
    }
}
