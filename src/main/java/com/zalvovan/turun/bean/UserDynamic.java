/*
 * Models one page of the discovery feed as a list of posts. Each post carries its author, its
 * content, a type and mode that pick how the content is shown, a time string, and counters and
 * flags. The counters and flags have setters, so a screen can update a post in place after a tap
 * without reloading the page. Every field is an int or a String, so the Serializable post can go
 * into an Intent extra as it is.
 */
package com.zalvovan.turun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the discovery feed (getUserDynamic.do).
 */
public class UserDynamic {

    /**
     * Stays null when the reply carries no list, which is a different state from an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One post. Serializable: it travels as the "item" extra to the video screens.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int fromUserId;
        private String userName;
        private String headImgUrl;
        private String text;
        /**
         * Comma-separated image URLs; for a video post its cover.
         */
        private String imageUrl;
        private String videoUrl;
        /**
         * 1 video, 2 images, 3 text.
         */
        private int type;
        /**
         * Video kind: 1 or 2, picks the video layout and player screen.
         */
        private int mode;
        /**
         * Epoch milliseconds as digits.
         */
        private String time;
        /**
         * Only these four fields have setters. Changing them changes this shared object, so every
         * list or screen holding the same post sees the new values.
         */
        private int praiseCount;
        private int reviewCount;
        /**
         * isPraised and isAttend are ints rather than booleans, and nothing here limits them to 0
         * or 1.
         */
        private int isPraised;
        private int isAttend;

        public int getId() {
            return id;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getType() {
            return type;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Turning this into a date needs Long.parseLong first, which throws NumberFormatException
         * for text that is not all digits, or for null.
         */
        public String getTime() {
            return time;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(int reviewCount) {
            this.reviewCount = reviewCount;
        }

        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public int getIsAttend() {
            return isAttend;
        }

        public void setIsAttend(int isAttend) {
            this.isAttend = isAttend;
        }
    }
}
