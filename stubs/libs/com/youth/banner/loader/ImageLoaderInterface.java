// Stand-in for com.youth.banner (Banner 1.x), which no package registry serves.
// How a Banner makes and fills the view of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
