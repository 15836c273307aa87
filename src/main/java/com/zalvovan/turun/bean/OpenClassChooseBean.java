/*
 * Holds the store choices for the open class filter: a status and a DataBean listing clubs by id
 * and name.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Store options of the open class list (classType 2 of the choose url).
 */
public class OpenClassChooseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OpenClassClubInfosBean> openClassClubInfos;

        public List<OpenClassClubInfosBean> getOpenClassClubInfos() {
            return openClassClubInfos;
        }

        /**
         * A null id means all stores.
         */
        public static class OpenClassClubInfosBean {

            /**
             * id is a boxed Integer so an entry with a null id can stand for all stores. Assigning
             * it to an int unboxes it and throws NullPointerException for that entry, so compare
             * it as an Integer or check for null first.
             */
            private Integer id;
            private String clubName;

            public Integer getId() {
                return id;
            }

            /**
             * The setters let an entry be made or changed locally as well as read from the reply.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }
        }
    }
}
