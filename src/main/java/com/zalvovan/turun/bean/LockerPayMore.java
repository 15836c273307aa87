package com.zalvovan.turun.bean;

/**
 * Locker order reply for balance and points payment. The payment is settled by the reply itself,
 * so the screen reads nothing from it beyond the status BaseResponse already gave.
 */
public class LockerPayMore {
}
