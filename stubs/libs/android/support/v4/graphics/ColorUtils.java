// Shim for the support-library ColorUtils that the served refresh-footer-ball 2.1.0 still calls;
// the support library itself is not on the class path, so it delegates to AndroidX.
package android.support.v4.graphics;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int compositeColors(int foreground, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
    }
}
