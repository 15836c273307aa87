/*
 * Plain data holder for a course-detail reply: an int status, a message and one flat DataBean of
 * named detail fields. Every accessor only reads or writes its own field, with no checks or
 * conversion, so absent values stay at Java defaults: null for references, 0 or 0.0 for numbers.
 */
package com.zalvovan.turun.bean;

/**
 * Has no constructor, so a new instance starts with every field at its default until the setters
 * or a deserializer fill it.
 */
public class CourseDetailsBean {


    /**
     * An int here, unlike the String status of BaseResponse, so code comparing the two must
     * convert one side.
     */
    private int status;
    private String msg;
    /**
     * Stays null until set; check it before reading any nested field.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, so changes made through it show up in this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat record with no nested objects; its private fields are reached only through the paired
     * accessors below.
     */
    public static class DataBean {

        private int id;
        private String name;
        private int companyId;
        /**
         * classTypeId and the other Object-typed fields accept any value, so readers must check
         * the runtime type with instanceof before casting, or a ClassCastException follows.
         */
        private Object classTypeId;
        private Object videoUrl;
        private String classInfo;
        private String tags;
        private String classPics;
        private String trainingEffect;
        private String faq;
        private String suitable;
        private String warning;
        private Object state;
        /**
         * freeState, isSingle, isOrder and orderState are plain ints with no named constants here,
         * so their meanings live in the code that reads them.
         */
        private int freeState;
        /**
         * A double, so a value such as 19.9 is held as its nearest binary value and sums of
         * several prices may pick up small rounding differences.
         */
        private double price;
        private Object difficulLevel;
        private Object duration;
        private Object fpId;
        private Object validTime;
        private Object isBilling;
        private Object thumbnailUrl;
        private Object isHot;
        private int isSingle;
        private int csId;
        /**
         * orderDate, startTime and endTime are raw strings; no format is checked, so any parsing
         * is up to the reader.
         */
        private String orderDate;
        private String startTime;
        private String endTime;
        /**
         * Counts and ids default to 0 when absent, which cannot be told apart from a stored zero.
         */
        private int userOrderCount;
        private int teacherId;
        private String teacherName;
        private String teacherHeadImgUrl;
        /**
         * place and adress are separate fields; neither is filled from the other.
         */
        private String place;
        private int clubId;
        private String clubName;
        private int maxPersion;
        private String adress;
        private String dateAndMonth;
        /**
         * Coordinates are Strings; turning one into a number with Double.parseDouble throws
         * NullPointerException when it is null and NumberFormatException for non-numeric text.
         */
        private String latitude;
        private String longitude;
        /**
         * Object-typed, while the separate orderState field is an int; the two are independent and
         * setting one leaves the other unchanged.
         */
        private Object userOrderState;
        private int alternateCount;
        private int isOrder;
        private int userAlternateCount;
        private int ucsId;
        private int orderState;
        /**
         * startTimeStr and endTimeStr are separate from startTime and endTime; nothing here
         * derives one pair from the other, so each pair must be set on its own.
         */
        private String startTimeStr;
        private String endTimeStr;

        public int getUserAlternateCount() {
            return userAlternateCount;
        }

        public void setUserAlternateCount(int userAlternateCount) {
            this.userAlternateCount = userAlternateCount;
        }

        public int getUcsId() {
            return ucsId;
        }

        public void setUcsId(int ucsId) {
            this.ucsId = ucsId;
        }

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

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public Object getClassTypeId() {
            return classTypeId;
        }

        public void setClassTypeId(Object classTypeId) {
            this.classTypeId = classTypeId;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public void setClassInfo(String classInfo) {
            this.classInfo = classInfo;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getClassPics() {
            return classPics;
        }

        public void setClassPics(String classPics) {
            this.classPics = classPics;
        }

        public String getTrainingEffect() {
            return trainingEffect;
        }

        public void setTrainingEffect(String trainingEffect) {
            this.trainingEffect = trainingEffect;
        }

        public String getFaq() {
            return faq;
        }

        public void setFaq(String faq) {
            this.faq = faq;
        }

        public String getSuitable() {
            return suitable;
        }

        public void setSuitable(String suitable) {
            this.suitable = suitable;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getFreeState() {
            return freeState;
        }

        public void setFreeState(int freeState) {
            this.freeState = freeState;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Stores the value as given, including negatives or NaN; no range is enforced.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public Object getDifficulLevel() {
            return difficulLevel;
        }

        public void setDifficulLevel(Object difficulLevel) {
            this.difficulLevel = difficulLevel;
        }

        public Object getDuration() {
            return duration;
        }

        public void setDuration(Object duration) {
            this.duration = duration;
        }

        public Object getFpId() {
            return fpId;
        }

        public void setFpId(Object fpId) {
            this.fpId = fpId;
        }

        public Object getValidTime() {
            return validTime;
        }

        public void setValidTime(Object validTime) {
            this.validTime = validTime;
        }

        public Object getIsBilling() {
            return isBilling;
        }

        public void setIsBilling(Object isBilling) {
            this.isBilling = isBilling;
        }

        public Object getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(Object thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(Object isHot) {
            this.isHot = isHot;
        }

        public int getIsSingle() {
            return isSingle;
        }

        public void setIsSingle(int isSingle) {
            this.isSingle = isSingle;
        }

        public int getCsId() {
            return csId;
        }

        public void setCsId(int csId) {
            this.csId = csId;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getUserOrderCount() {
            return userOrderCount;
        }

        public void setUserOrderCount(int userOrderCount) {
            this.userOrderCount = userOrderCount;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherHeadImgUrl() {
            return teacherHeadImgUrl;
        }

        public void setTeacherHeadImgUrl(String teacherHeadImgUrl) {
            this.teacherHeadImgUrl = teacherHeadImgUrl;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public int getClubId() {
            return clubId;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public int getMaxPersion() {
            return maxPersion;
        }

        public void setMaxPersion(int maxPersion) {
            this.maxPersion = maxPersion;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getDateAndMonth() {
            return dateAndMonth;
        }

        public void setDateAndMonth(String dateAndMonth) {
            this.dateAndMonth = dateAndMonth;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public Object getUserOrderState() {
            return userOrderState;
        }

        public void setUserOrderState(Object userOrderState) {
            this.userOrderState = userOrderState;
        }

        public int getAlternateCount() {
            return alternateCount;
        }

        public void setAlternateCount(int alternateCount) {
            this.alternateCount = alternateCount;
        }

        /**
         * Returns 0 when the field was never set.
         */
        public int getIsOrder() {
            return isOrder;
        }

        public void setIsOrder(int isOrder) {
            this.isOrder = isOrder;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }
    }
}
