// Stand-in for com.youth.banner (Banner 1.x), which no package registry serves.
// Only the constants this project uses; callers also pass their values as the literals 1 and 6.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
