// Stand-in for blankj utilcode's ToastUtils: real Toasts, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    /** The shared settings instance. */
    public static final ToastUtils DEFAULT_MAKER = new ToastUtils();

    /** Gravity; -1 leaves the system position. */
    public int mGravity = -1;
    /** x offset, used with mGravity. */
    public int mXOffset;
    /** y offset, used with mGravity. */
    public int mYOffset;
    /** Long duration wanted. */
    public boolean isLong;

    public static void showShort(int resId) {
        showShort(Utils.getApp().getString(resId));
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, null);
    }

    /** Shows text for duration (Toast.LENGTH_*), placed by utils' gravity and offsets when set. */
    public static void show(CharSequence text, int duration, ToastUtils utils) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(Utils.getApp(), text, duration);
            if (utils != null && utils.mGravity != -1) {
                toast.setGravity(utils.mGravity, utils.mXOffset, utils.mYOffset);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
