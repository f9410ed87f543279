// Stand-in for blankj utilcode's PathUtils: the app's private external base dir.
package com.blankj.utilcode.util;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** getExternalFilesDir(null); the internal files dir when no external storage is mounted. */
    public static String getExternalAppFilesPath() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        return (dir != null ? dir : Utils.getApp().getFilesDir()).getAbsolutePath();
    }
}
