// Stand-in for blankj utilcode's ToastUtils under the app's obfuscated member names (the served
// library lacks them): real Toasts, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import d.v.d0;

public final class ToastUtils {
    /** The shared settings instance. */
    public static final ToastUtils k = new ToastUtils();

    /** Gravity; -1 leaves the system position. */
    public int a_4 = -1;
    /** x offset, used with a_4. */
    public int b_3;
    /** y offset, used with a_4. */
    public int c;
    /** Long duration wanted. */
    public boolean h;

    public static void c(int resId) {
        d(d0.g().getString(resId));
    }

    public static void d(String text) {
        b(text, Toast.LENGTH_SHORT, null);
    }

    /** Shows text for duration (Toast.LENGTH_*), placed by utils' gravity and offsets when set. */
    public static void b(String text, int duration, ToastUtils utils) {
        Runnable show = () -> {
            Toast toast = Toast.makeText(d0.g(), text, duration);
            if (utils != null && utils.a_4 != -1) {
                toast.setGravity(utils.a_4, utils.b_3, utils.c);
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
