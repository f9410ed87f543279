// Stand-in for blankj utilcode's SizeUtils: dp to pixels.
package com.blankj.utilcode.util;

public final class SizeUtils {
    private SizeUtils() {
    }

    /** dp in pixels, rounded. */
    public static int dp2px(float dp) {
        return Math.round(dp * Utils.getApp().getResources().getDisplayMetrics().density);
    }
}
