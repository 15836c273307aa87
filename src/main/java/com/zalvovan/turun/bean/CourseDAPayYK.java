package com.zalvovan.turun.bean;

/**
 * Reply of a class payment; for WeChat, data holds the signed order parameters, as in a WeChat Pay order.
 */
public class CourseDAPayYK extends WeChatPayBean {
}
