package com.zalvovan.turun.utils;

public class Config {
    /**
     * Rows asked for per page.
     */
    public static final int PAGE_NUMBER = 10;
}
