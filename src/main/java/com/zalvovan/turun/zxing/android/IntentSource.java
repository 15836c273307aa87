package com.zalvovan.turun.zxing.android;

/**
 * Encapsulates the source of some action from which we then derive basic metadata regarding the
 * Intent's origin.
 */
public enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
