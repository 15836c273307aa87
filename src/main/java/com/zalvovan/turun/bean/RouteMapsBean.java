package com.zalvovan.turun.bean;

/**
 * Reply of getRunOnlineRoad.do; its callers only wait for it and read nothing.
 */
public class RouteMapsBean {
}
