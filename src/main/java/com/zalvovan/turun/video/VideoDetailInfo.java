package com.zalvovan.turun.video;

import java.io.Serializable;

/**
 * A picked video ready to post: the compressed copy, its first-frame cover, its length, and how it
 * is shown. Travels as the "VideoDetailInfo" extra.
 */
public class VideoDetailInfo implements Serializable {
    /**
     * The compressed copy that is uploaded. PushVideoActivity deletes it when it closes.
     */
    public String smallVideoPath;
    /**
     * The saved first frame, shown as the cover. PushVideoActivity deletes it when it closes.
     */
    public String imgPath;
    /**
     * Length in whole seconds.
     */
    public int time;
    /**
     * True while picking: VideoDetailActivity then offers to go on to PushVideoActivity. False for a
     * plain preview.
     */
    public boolean jump;
    /**
     * Sent as the post's mode: 1 for an upright video, 2 for a wide one.
     */
    public int or;
}
