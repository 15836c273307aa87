package com.zalvovan.turun.video2;

import java.io.Serializable;

/**
 * A feed video for VideoShowActivity: the post's mode (1 upright, 2 wide) and its URL.
 */
public class VideoDetailInfo2 implements Serializable {
    public int type;
    public String videoPath;
}
