package com.zalvovan.turun.bean;

/**
 * Reply of the plain group class list; nothing reads it yet.
 */
public class LeagueNomalBean {
}
