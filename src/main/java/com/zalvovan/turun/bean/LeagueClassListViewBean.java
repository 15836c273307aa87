/*
 * Holds group classes grouped by club: a status and a message around a list of clubs, each with
 * its coordinates, a distance and its classes. distances is the one writable field. Per the class
 * comment, the screen fills it from the club's latitude and longitude against the device position;
 * every other value is read-only once filled.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Group classes by club (classType 0 of the list-view url).
 */
public class LeagueClassListViewBean {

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

    /**
     * distances is not sent; the screen sets it from the device's position.
     */
    public static class DataBean {

        private int clubId;
        private String clubName;
        private double latitude;
        private double longitude;
        /**
         * distances reads 0.0 until setDistances is called, which cannot be told apart from a real
         * zero distance. Its unit is whatever the caller stores.
         */
        private double distances;
        private List<ClassListBean> classList;

        public int getClubId() {
            return clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getDistances() {
            return distances;
        }

        public void setDistances(double distances) {
            this.distances = distances;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        /**
         * Each class row is read-only; startTime and endTime stay as text and are not parsed or
         * checked here.
         */
        public static class ClassListBean {

            private int id;
            private String thumbnailUrl;
            private String className;
            private String tags;
            private String startTime;
            private String endTime;
            private String teacherName;
            private int orderState;
            /**
             * price is a double, so values such as 0.1 have no exact binary form; format it for
             * display rather than comparing it for equality.
             */
            private double price;
            private int freeState;

            public int getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getClassName() {
                return className;
            }

            public String getTags() {
                return tags;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public int getOrderState() {
                return orderState;
            }

            public double getPrice() {
                return price;
            }

            public int getFreeState() {
                return freeState;
            }
        }
    }
}
