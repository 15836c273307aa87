/*
 * Holds the filter options for the group class list: cities, a date strip, class types,
 * time-of-day slots and banner strings, under a status. Each date entry also carries the coach
 * start times for that day, so one reply serves both the list filters and picking a private class
 * time. The getters hand out the held lists themselves, and flag and the setters live on those
 * beans, so selection made through them changes this object.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * Filter options of the group class list (classType 0 of the choose url).
 */
public class LeagueClassChooseBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every list here reads null when absent, and nothing in this class sorts or deduplicates, so
     * entries keep the order they were received in.
     */
    public static class DataBean {

        private List<String> citys;
        private List<DateModeBean> dateMode;
        private List<ClassTypeListBean> classTypeList;
        private List<TimeModeBean> timeMode;
        private List<String> banners;

        public List<String> getCitys() {
            return citys;
        }

        public List<DateModeBean> getDateMode() {
            return dateMode;
        }

        public List<ClassTypeListBean> getClassTypeList() {
            return classTypeList;
        }

        public List<TimeModeBean> getTimeMode() {
            return timeMode;
        }

        public List<String> getBanners() {
            return banners;
        }

        /**
         * One day of the date strip: date is shown, dateStr is sent as the date filter, day is the
         * yyyyMMdd a private class booking time is built from.
         */
        public static class DateModeBean {

            private String week;
            private String date;
            private String day;
            private String dateStr;
            /**
             * flag starts false and has a setter, so the chosen day is marked by setting it.
             * Nothing here clears the other days, so a caller marking one day must unset the rest
             * to keep a single selection.
             */
            private boolean flag;
            private List<StartTimes> startTimes;

            public String getWeek() {
                return week;
            }

            public String getDate() {
                return date;
            }

            public String getDay() {
                return day;
            }

            public String getDateStr() {
                return dateStr;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public List<StartTimes> getStartTimes() {
                return startTimes;
            }
        }

        /**
         * A coach's bookable start time, "HH:mm".
         */
        public static class StartTimes {

            /**
             * teacherTimeId is held as text, so it is passed on exactly as received rather than
             * parsed to a number.
             */
            private String teacherTimeId;
            private String startTime;

            public String getTeacherTimeId() {
                return teacherTimeId;
            }

            public String getStartTime() {
                return startTime;
            }
        }

        /**
         * id is a primitive int, so unlike TimeModeBean an entry cannot use null to mean all; an
         * unset id reads 0.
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

        /**
         * A time-of-day slot; a null timeId means all slots.
         */
        public static class TimeModeBean {

            /**
             * timeId is a boxed Integer so that null can stand for all slots. Assigning it to an
             * int unboxes it and throws NullPointerException for that entry, so compare it as an
             * Integer or check for null first.
             */
            private Integer timeId;
            private String text;

            public Integer getTimeId() {
                return timeId;
            }

            /**
             * The setters let an entry be built or changed locally, not only filled from the
             * reply.
             */
            public void setTimeId(Integer timeId) {
                this.timeId = timeId;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
