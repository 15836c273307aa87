/*
 * Declares no methods of its own; HotCourseAllPresenter only constructs it.
 */
package com.zalvovan.turun.ui.store.model;

import com.zalvovan.turun.ui.store.contract.HotCourseAllContrant;

public class HotCourseAllModel implements HotCourseAllContrant.Model {
}
