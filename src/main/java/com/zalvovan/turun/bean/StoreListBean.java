/*
 * Holds a status, a message and a data block with the list of clubs, each with its id, name,
 * address, district, pictures and coordinates. Every field is read only except distances. Its
 * setter lets code store a computed distance on each club, for example to sort the list by it.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The clubs of a city (all stores).
 */
public class StoreListBean {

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

        private List<ClubListBean> clubList;

        public List<ClubListBean> getClubList() {
            return clubList;
        }

        public static class ClubListBean {

            private int id;
            private String clubName;
            private String adress;
            private String district;
            /**
             * Comma-separated image URLs.
             */
            private String clubPics;
            /**
             * Latitude and longitude as doubles, the inputs for computing a value to store in
             * distances.
             */
            private double latitude;
            private double longitude;
            /**
             * Distance from the user, filled in by the client.
             */
            private double distances;

            public int getId() {
                return id;
            }

            public String getClubName() {
                return clubName;
            }

            public String getAdress() {
                return adress;
            }

            public String getDistrict() {
                return district;
            }

            public String getClubPics() {
                return clubPics;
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

            /**
             * The only setter in this file. It overwrites the value, so the field holds whatever
             * was stored last.
             */
            public void setDistances(double distances) {
                this.distances = distances;
            }
        }
    }
}
