// Stand-in for blankj utilcode's AppUtils: the app's label and the AppInfo bean.
package com.blankj.utilcode.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's label. */
    public static String getAppName() {
        Application app = Utils.getApp();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /** The fields the app list reads; the constructor takes the library's other fields and drops them. */
    public static class AppInfo {
        public final String name;
        public final Drawable icon;
        /** System app; the app list also uses it as the selection flag. */
        public boolean isSystem;

        public AppInfo(String packageName, String name, Drawable icon, String packagePath, String versionName,
                       int versionCode, boolean isSystem) {
            this.name = name;
            this.icon = icon;
            this.isSystem = isSystem;
        }
    }
}
