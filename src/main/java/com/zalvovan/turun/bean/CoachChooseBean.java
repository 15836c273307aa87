/*
 * Data holder for the coach filter options: status plus a data object with three lists. City names
 * are plain strings, while clubs and class types are id and name pairs.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Filter options of the coach list (classType 1 of the choose url).
 */
public class CoachChooseBean {

    /**
     * No msg field is kept, unlike CoachBean.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> citys;
        private List<ClubInfoListBean> clubInfoList;
        private List<ClassTypeListBean> classTypeList;

        public List<String> getCitys() {
            return citys;
        }

        public List<ClubInfoListBean> getClubInfoList() {
            return clubInfoList;
        }

        public List<ClassTypeListBean> getClassTypeList() {
            return classTypeList;
        }

        /**
         * A club option. Unlike the outer reply types it has setters, so entries can also be built
         * or changed in code.
         */
        public static class ClubInfoListBean {

            private int id;
            private String clubName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }
        }

        /**
         * A class type option, with the same id and name shape and the same setters as a club
         * option.
         */
        public static class ClassTypeListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
