/*
 * Holds one page of the user's classes in a single state as a status, a message and a DataBeanX
 * with the page count, the total count and that page's rows. Each row names one booking and the
 * class session it belongs to, with teacher, place, date and times as text. There are no setters,
 * so nothing can be changed after it is filled.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of the user's classes in one state (1 to attend, 2 to confirm, 3 ended, 4 waiting list).
 */
public class MyClassBean {

    private int status;
    private String msg;
    private DataBeanX data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * pages and count read 0 when absent and data reads null, so a null data must be checked
         * before iterating, just as an empty list would be.
         */
        private int pages;
        private int count;
        private List<DataBean> data;

        public int getPages() {
            return pages;
        }

        public int getCount() {
            return count;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * id is the booking (userClassId); csId the class session; classType 1 personal, 0 league.
         */
        public static class DataBean {

            /**
             * id and csId are different keys, id for this booking and csId for the class session,
             * so one must not be passed where the other is expected.
             */
            private int id;
            private int csId;
            private String teacher;
            private String classImage;
            private String classPlace;
            private String classDate;
            private String startTime;
            private String endTime;
            private String className;
            /**
             * classType 0 is also what an absent value reads, so a row missing classType looks
             * like a league class.
             */
            private int classType;
            private int state;

            public int getId() {
                return id;
            }

            public int getCsId() {
                return csId;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getClassImage() {
                return classImage;
            }

            public String getClassPlace() {
                return classPlace;
            }

            public String getClassDate() {
                return classDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getClassName() {
                return className;
            }

            public int getClassType() {
                return classType;
            }

            public int getState() {
                return state;
            }
        }
    }
}
