/*
 * Holds a list of comments, each with its author, text, time and a nested list of replies. The
 * reply type nested here is also the element type of ReplyListBean's data. Only replyList has a
 * setter, so a comment's replies can be replaced after the bean is built, for example with the
 * list from a ReplyListBean.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * One page of comments on a post (getReviewList.do), each with its replies.
 */
public class ReviewListBean {

    /**
     * There is no status field here, unlike most other reply beans in this package, so callers
     * have only data to read.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The comment's own id (reviewId).
         */
        private int id;
        /**
         * The post it belongs to.
         */
        private int msgId;
        private int fromUserId;
        private String fromUserName;
        private String fromUserheadImgUrl;
        private String content;
        /**
         * Epoch milliseconds.
         */
        private long time;
        /**
         * The replies under this comment, and the only field of DataBean that can be changed after
         * creation.
         */
        private List<ReplyListBean> replyList;

        public int getId() {
            return id;
        }

        public int getMsgId() {
            return msgId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getFromUserheadImgUrl() {
            return fromUserheadImgUrl;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Replaces the whole reply list. Its element type matches ReplyListBean.getData(), so a
         * reply list fetched for this comment can be passed in directly.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * A reply under a comment: fromUserName answered userName.
         */
        public static class ReplyListBean {

            private int fromUserId;
            private String fromUserName;
            private String userName;
            private String content;
            private int msgId;

            public int getFromUserId() {
                return fromUserId;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }

            public int getMsgId() {
                return msgId;
            }
        }
    }
}
