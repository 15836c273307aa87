/*
 * Holds a status and a list of replies, reusing the reply type nested in ReviewListBean so both
 * kinds of reply list share one shape.
 */
package com.zalvovan.turun.bean;

import java.util.List;

/**
 * The replies of one comment (getReplyList.do).
 */
public class ReplyListBean {

    private int status;
    private List<ReviewListBean.DataBean.ReplyListBean> data;

    public int getStatus() {
        return status;
    }

    public List<ReviewListBean.DataBean.ReplyListBean> getData() {
        return data;
    }
}
