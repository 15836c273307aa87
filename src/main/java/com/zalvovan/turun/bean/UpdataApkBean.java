/*
 * Holds a status, a message and the newer version's name, change log and download URL, all read
 * through getters.
 */
package com.zalvovan.turun.bean;

/**
 * Reply of getNewestVersion.do: status 0 means a newer version is available.
 */
public class UpdataApkBean {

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
     * Has meaning only when status is 0, since only then is a newer version available.
     */
    public static class DataBean {

        private String versionName;
        private String log;
        private String downLoadUrl;

        public String getVersionName() {
            return versionName;
        }

        public String getLog() {
            return log;
        }

        public String getDownLoadUrl() {
            return downLoadUrl;
        }
    }
}
