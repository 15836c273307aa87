package com.zalvovan.turun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The lockers of one device, its banner pictures (comma-separated URLs) and the user's avatar.
 */
public class SaveLockerBean {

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

        private String banneList;
        private List<LockerListBean> lockerList;
        private String userHeadImage;

        public String getBanneList() {
            return banneList;
        }

        public List<LockerListBean> getLockerList() {
            return lockerList;
        }

        public String getUserHeadImage() {
            return userHeadImage;
        }

        /**
         * One locker. state 0 free, 1 taken, 2 out of order; tag 1 is a paid long-term locker;
         * currentUid is the id (as text) of the user holding it, null when nobody does.
         */
        public static class LockerListBean implements Serializable {

            private String deviceId;
            private String lockerName;
            private String lockerNum;
            private String currentUid;
            private int tag;
            private int state;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getLockerName() {
                return lockerName;
            }

            public void setLockerName(String lockerName) {
                this.lockerName = lockerName;
            }

            public String getLockerNum() {
                return lockerNum;
            }

            public void setLockerNum(String lockerNum) {
                this.lockerNum = lockerNum;
            }

            public String getCurrentUid() {
                return currentUid;
            }

            public int getTag() {
                return tag;
            }

            public int getState() {
                return state;
            }
        }
    }
}
