package com.zalvovan.turun.bean;

import java.util.List;
import java.util.Map;

/**
 * Store tab header data: the banner images and the province/city/district lists for the city picker.
 */
public class StoreBannerAndCityBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannersBean> banners;
        private List<CityListBean> cityList;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public static class BannersBean {

            /**
             * Comma-separated image URLs, "" for none.
             */
            private String club_banner;

            public String getClub_banner() {
                return club_banner;
            }
        }

        /**
         * One province: its cities, and for each city name its districts ("全部" first).
         */
        public static class CityListBean {

            private String province;
            private List<String> citys;
            private Map<String, List<String>> districts;

            public String getProvince() {
                return province;
            }

            public List<String> getCitys() {
                return citys;
            }

            public Map<String, List<String>> getDistricts() {
                return districts;
            }
        }
    }
}
