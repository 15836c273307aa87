package com.zalvovan.turun.bean;

/**
 * One coupon row of the coupon lists.
 */
public class MyCouponsBean {
}
