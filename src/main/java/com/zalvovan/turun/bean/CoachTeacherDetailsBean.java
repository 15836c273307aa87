/*
 * Data holder for one coach's details: status and msg, plus a data object carrying the coach's
 * profile, private classes, the team classes the coach teaches and the bookable days, each day
 * with its start times. The only setters are the flag setters of a private class and of a day, so
 * those selection marks are the only values the screen changes after the reply arrives. A day's
 * startTimes list is what TimerCheckRightAdapter shows once that day is picked.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * A coach's details with his own classes and the team classes he teaches.
 */
public class CoachTeacherDetailsBean {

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

        private int id;
        private String teacherName;
        private String teacherSay;
        private String teacherHeadUrl;
        private String teacherInfo;
        private String type;
        private int sex;
        private boolean coachNeedsConfirm;
        /**
         * Private and team classes use different types: a private class carries a schedule id,
         * pricing state and a club, while a team class carries start and end times.
         */
        private List<ClassInfoListBean> hisClasses;
        private List<ClassInfoListBean1> teamClasses;
        /**
         * One element per bookable day; a row tap in TimerCheckRightAdapter reports only a
         * position within the picked day's startTimes.
         */
        private List<PrivateTeacherTimeListBean> privateTeacherTimeList;

        public int getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherSay() {
            return teacherSay;
        }

        public String getTeacherHeadUrl() {
            return teacherHeadUrl;
        }

        public String getTeacherInfo() {
            return teacherInfo;
        }

        public String getType() {
            return type;
        }

        public int getSex() {
            return sex;
        }

        public boolean isCoachNeedsConfirm() {
            return coachNeedsConfirm;
        }

        public List<ClassInfoListBean> getHisClasses() {
            return hisClasses;
        }

        public List<ClassInfoListBean1> getTeamClasses() {
            return teamClasses;
        }

        public List<PrivateTeacherTimeListBean> getPrivateTeacherTimeList() {
            return privateTeacherTimeList;
        }

        /**
         * A private class of the coach; flag marks the class picked on screen.
         */
        public static class ClassInfoListBean {

            /**
             * The schedule id is text here, while a time slot's id is an int.
             */
            private String classScheduleId;
            private double price;
            private int freeState;
            private int isSingle;
            private String thumbnailUrl;
            private String className;
            private String classTag;
            private String clubName;
            /**
             * A plain field that starts false unless the reply sets it; setFlag marks the picked
             * class.
             */
            private boolean flag;

            public String getClassScheduleId() {
                return classScheduleId;
            }

            public double getPrice() {
                return price;
            }

            public int getFreeState() {
                return freeState;
            }

            public int getIsSingle() {
                return isSingle;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getClassName() {
                return className;
            }

            public String getClassTag() {
                return classTag;
            }

            public String getClubName() {
                return clubName;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }

        /**
         * A team class the coach teaches.
         */
        public static class ClassInfoListBean1 {

            /**
             * Times arrive as ready strings, and tags arrive as one string rather than a list.
             */
            private String thumbnailUrl;
            private String className;
            private String startTime;
            private String endTime;
            private String tagsStr;
            private double price;

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getClassName() {
                return className;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getTagsStr() {
                return tagsStr;
            }

            public double getPrice() {
                return price;
            }
        }

        /**
         * One bookable day: date is shown, day is the yyyyMMdd the booking time is built from.
         */
        public static class PrivateTeacherTimeListBean {

            private String week;
            private String date;
            private String day;
            /**
             * Marks the picked day; like the class flag, it starts false.
             */
            private boolean flag;
            private List<StartTimesBean> startTimes;

            public String getWeek() {
                return week;
            }

            public String getDate() {
                return date;
            }

            public String getDay() {
                return day;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public List<StartTimesBean> getStartTimes() {
                return startTimes;
            }

            /**
             * startTime is "HH:mm".
             */
            public static class StartTimesBean {

                /**
                 * Identifies the slot; TimerCheckRightAdapter reports only a row position, so the
                 * id is read from this list at that position.
                 */
                private int teacherTimeId;
                private String startTime;

                public int getTeacherTimeId() {
                    return teacherTimeId;
                }

                /**
                 * Returned as sent, and shown unchanged by TimerCheckRightAdapter.
                 */
                public String getStartTime() {
                    return startTime;
                }
            }
        }
    }
}
