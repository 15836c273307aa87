/*
 * Holds a numeric share type with its name in public, mutable fields.
 */
package com.zalvovan.turun.share;

public class ShareBean {
    public int shareType;
    public String shareNameType;

    public ShareBean(int shareType, String shareNameType) {
        this.shareType = shareType;
        this.shareNameType = shareNameType;
    }
}
