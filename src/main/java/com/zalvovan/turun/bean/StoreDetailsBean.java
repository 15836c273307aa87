/*
 * Holds one club's page as a status, a message and a data block. The data block groups plain
 * fields (pictures, address, phone, head counts, HTML texts) with four lists, each with its own
 * nested item type: facilities, cards, coaches and courses. Every field is read through getters
 * only, so the bean is read after it has been filled.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One club's page: pictures (comma-separated URLs), contact, member counts, facilities, cards,
 * coaches, courses, and the intro and reminder as HTML.
 */
public class StoreDetailsBean {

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

        /**
         * Several URLs in one string separated by commas, so split it before loading the images.
         */
        private String picUrl;
        private String address;
        private String clubTel;
        /**
         * Total member count. The woman and man counts are separate fields, and this class does
         * not check that they add up to the total.
         */
        private int clubPersonTotalCount;
        private int clubWomanTotalCount;
        private int clubManTotalCount;
        /**
         * Each list below uses its own item type. CardListBean, TeacherListBean and ClassListBean
         * each carry an int id for their item.
         */
        private List<FacilityListBean> facilityList;
        private List<CardListBean> cardList;
        private List<TeacherListBean> teacherList;
        private List<ClassListBean> classList;
        /**
         * clubInfo and varmPrompt are the intro and the reminder. Both are HTML per the class
         * comment, so show them through an HTML renderer, not as plain text.
         */
        private String clubInfo;
        private String varmPrompt;

        public String getPicUrl() {
            return picUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getClubTel() {
            return clubTel;
        }

        public int getClubPersonTotalCount() {
            return clubPersonTotalCount;
        }

        public int getClubWomanTotalCount() {
            return clubWomanTotalCount;
        }

        public int getClubManTotalCount() {
            return clubManTotalCount;
        }

        public List<FacilityListBean> getFacilityList() {
            return facilityList;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public String getClubInfo() {
            return clubInfo;
        }

        public String getVarmPrompt() {
            return varmPrompt;
        }

        /**
         * One facility: a display name and an icon URL.
         */
        public static class FacilityListBean {

            private String facilityName;
            private String iconUrl;

            public String getFacilityName() {
                return facilityName;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }

        /**
         * Same fields as StoreCardListBean.DataBean, so a card here has the same shape as one in a
         * card list: prices as text and validTime as an int.
         */
        public static class CardListBean {

            private int id;
            private String picUrl;
            private String chargeModeText;
            private String cardName;
            private int validTime;
            private String price;
            private String presellPrice;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getChargeModeText() {
                return chargeModeText;
            }

            public String getCardName() {
                return cardName;
            }

            public int getValidTime() {
                return validTime;
            }

            public String getPrice() {
                return price;
            }

            public String getPresellPrice() {
                return presellPrice;
            }
        }

        /**
         * A coach entry. sex is an int like TeacherListBean.DataBean.sex, whose class comment
         * gives 1 as a man.
         */
        public static class TeacherListBean {

            private int id;
            private String teacherHeadUrl;
            private String teacherName;
            /**
             * A plain String here. TeacherListBean documents its own label field as HTML.
             */
            private String label;
            private int sex;

            public int getId() {
                return id;
            }

            public String getTeacherHeadUrl() {
                return teacherHeadUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getLabel() {
                return label;
            }

            public int getSex() {
                return sex;
            }
        }

        /**
         * tags is a comma-separated list; isPersonal 1 marks a personal-training course.
         */
        public static class ClassListBean {

            private int id;
            private String thumbnailUrl;
            private String className;
            private int totalLearningCount;
            /**
             * Split on commas to get the separate tags. Splitting an empty string still yields one
             * empty element, so skip empty pieces.
             */
            private String tags;
            /**
             * An int flag, not a boolean, so test isPersonal == 1.
             */
            private int isPersonal;

            public int getId() {
                return id;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getClassName() {
                return className;
            }

            public int getTotalLearningCount() {
                return totalLearningCount;
            }

            public String getTags() {
                return tags;
            }

            public int getIsPersonal() {
                return isPersonal;
            }
        }
    }
}
