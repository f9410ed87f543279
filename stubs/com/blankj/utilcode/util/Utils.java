// Stand-in for blankj utilcode's Utils: the running Application.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * Reaches the running Application by reflection on ActivityThread.currentApplication(), caching
 * the Method, and throws IllegalStateException when it is unreachable or null.
 */
public final class Utils {
    private static Method sCurrentApplication;

    private Utils() {
    }

    /** The running Application (android.app.ActivityThread.currentApplication()). */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        try {
            if (sCurrentApplication == null) {
                sCurrentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            Application app = (Application) sCurrentApplication.invoke(null);
            if (app == null) {
                throw new IllegalStateException("no Application yet");
            }
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach the Application", e);
        }
    }
}
