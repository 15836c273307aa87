/*
 * Declares no members, so implementing it adds no methods.
 */
package com.zalvovan.turun.ui.me.contract;

public interface MyCouponsContract {

}
