/*
 * Turns an album selection into an image post. It waits for the sticky selection event, copies up
 * to nine local paths into beans and into a path list, starts PushImgAllActivity with both, and
 * closes itself. Its own screen only hosts this hand-off.
 */
package com.zalvovan.turun.ui.discovery.activity;

import android.content.Intent;
import android.os.Bundle;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.zalvovan.turun.R;
import com.zalvovan.turun.base.BaseActivity;
import com.zalvovan.turun.bean.Event;
import com.zalvovan.turun.bean.ListSendBean;
import com.zalvovan.turun.bean.SendTPBean;
import com.zalvovan.turun.utils.EventCode;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the media picked in the album (the sticky ALBUM_SELECTION_RESULT_DATA_CODE event) and
 * opens the image post screen with up to nine of them.
 */
public class SendMomentsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sendmoments;
    }

    @Override
    public void initView() {
    }

    @Override
    protected boolean isRegEventBus() {
        return true;
    }

    @Override
    protected void recStickyEvent(Event event) {
        // Events with other codes are ignored and remain sticky.
        if (event.getTabCode() != EventCode.ALBUM_SELECTION_RESULT_DATA_CODE) {
            return;
        }
        // Consumed once, so a later visit does not post the same pictures again.
        EventBus.getDefault().removeStickyEvent(event);
        List<MediaEntity> media = (List<MediaEntity>) event.getData();
        ArrayList<String> showList = new ArrayList<>();
        List<SendTPBean> chosen = new ArrayList<>();
        // Keeps at most the first nine items: twelve picked gives nine.
        for (int i = 0; i < media.size() && i < 9; i++) {
            SendTPBean bean = new SendTPBean();
            bean.setPath(media.get(i).getLocalPath());
            bean.setFlag(true);
            chosen.add(bean);
            showList.add(bean.getPath());
        }
        ListSendBean lsb = new ListSendBean();
        lsb.setList(chosen);
        Bundle bundle = new Bundle();
        // The post screen receives the selection under these keys: show with showList inside, and
        // hideList.
        bundle.putStringArrayList("showList", showList);
        Intent intent = new Intent(this, PushImgAllActivity.class);
        intent.putExtra("show", bundle);
        intent.putExtra("hideList", lsb);
        startActivity(intent);
        // Closed so that going back from the post screen skips this empty screen.
        finish();
    }
}
