/*
 * Groups the callback interfaces that feed and review items use to report user actions. Every one
 * passes the item position together with the bound data bean, so the receiver can act on the right
 * row.
 */
package com.zalvovan.turun.ui.discovery.contract;

import android.view.View;

import com.zalvovan.turun.bean.ReviewListBean;
import com.zalvovan.turun.bean.UserDynamic;

public class Listener {

    /**
     * Besides position and bean, More also hands over the view the action came from.
     */
    public interface More{
        void more(View imageView, int position, UserDynamic.DataBean mDiscoveryUserBean);
    }

    public interface DeleteDt {
        void deleteDt(int position, UserDynamic.DataBean mDiscoveryUserBean);
    }

    public interface HardDown {
        void harddown(int position, UserDynamic.DataBean mDiscoveryUserBean);
    }

    public interface Comment {
        void comment(int position, UserDynamic.DataBean mDiscoveryUserBean);
    }

    /**
     * Besides position and bean, this callback carries an image URL string.
     */
    public interface VideoDetails {
        void videoShow(int position, UserDynamic.DataBean mDiscoveryUserBean, String imageUrl);
    }

    public interface UserAttendListener {
        void userAttend(int position, UserDynamic.DataBean mDiscoveryUserBean);
    }
    public interface PraiseListener {
        void praise(int position, UserDynamic.DataBean mDiscoveryUserBean);
    }
    /**
     * Receives both the reply and the review it belongs to, with the position last instead of
     * first.
     */
    public interface ReviewCommentListener{
        void reviewComment(ReviewListBean.DataBean.ReplyListBean replyBean,ReviewListBean.DataBean dataBean,int position);
    }
}
