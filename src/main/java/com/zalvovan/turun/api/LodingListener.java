/*
 * Two callbacks, show and hide, that an implementer supplies to toggle a visible state.
 */
package com.zalvovan.turun.api;

public interface LodingListener {
    void show();
    void hide();
}
