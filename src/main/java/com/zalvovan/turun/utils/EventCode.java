/*
 * Distinct int codes for the kinds of shared Event, numbered 101 to 118 with none repeated, so a
 * receiver comparing a code cannot confuse two kinds or one of the lower literal codes. A new kind
 * needs a value not yet taken in this range or among the literals.
 */
package com.zalvovan.turun.utils;

/**
 * Codes of the shared Event. Kept apart from the literal codes sent elsewhere (4, 5, 9, 11-15,
 * 17-23, 28).
 */
public class EventCode {
    public static final int Login_Data = 101;
    public static final int Login_out = 102;
    public static final int FOLLOW_LOGIN_OK = 103;
    public static final int UPDATADISCOVERY = 104;
    public static final int USERDISCOVERY = 105;
    public static final int USERDISCOVERY_DETAILS = 106;
    public static final int USERDISCOVERY_GZ = 107;
    public static final int USERDISCOVERY_DETAILS_GZ = 108;
    public static final int USERDISCOVERY_LH = 109;
    public static final int USERDISCOVERY_SC = 110;
    public static final int FOR_A_CLASS_TYPE = 111;
    public static final int TO_BE_CONFIRMED_TYPE = 112;
    public static final int HAS_ENDED_TYPE = 113;
    public static final int HB_ENDED_TYPE = 114;
    public static final int VENDING_PAY_LODIN = 115;
    public static final int VENDING_PAY_OK = 116;
    public static final int LOCKER_PAY_OK = 117;
    public static final int ALBUM_SELECTION_RESULT_DATA_CODE = 118;
}
