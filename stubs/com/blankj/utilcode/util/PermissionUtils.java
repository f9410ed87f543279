// Stand-in for blankj utilcode's PermissionUtils. The system dialog is a device: a plain
// stand-in that answers a request at once from the app's current grant state.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Answers a request at once from the app's current grant state, with no system dialog. The library
 * instead asks the user and calls back only after the answer.
 */
public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface SingleCallback {
        void callback(boolean isAllGranted, List<String> granted, List<String> denied, List<String> rationale);
    }

    public SimpleCallback mSimpleCallback;
    public SingleCallback mSingleCallback;
    private final String[] mPermissions;

    public PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    /** Answers mSimpleCallback and mSingleCallback from whether each asked permission is granted now. */
    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            (isGranted(permission) ? granted : denied).add(permission);
        }
        boolean allGranted = denied.isEmpty();
        if (mSimpleCallback != null) {
            if (allGranted) {
                mSimpleCallback.onGranted();
            } else {
                mSimpleCallback.onDenied();
            }
        }
        if (mSingleCallback != null) {
            // The rationale list is always empty here, since no user is asked.
            mSingleCallback.callback(allGranted, granted, denied, new ArrayList<>());
        }
    }

    /** (asked permissions the app's manifest declares, asked permissions it does not). */
    public static Pair<List<String>, List<String>> getRequestAndDeniedPermissions(String... permissions) {
        List<String> requested;
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions == null ? new ArrayList<>() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            requested = new ArrayList<>();
        }
        List<String> declared = new ArrayList<>();
        List<String> undeclared = new ArrayList<>();
        for (String permission : permissions) {
            (requested.contains(permission) ? declared : undeclared).add(permission);
        }
        return new Pair<>(declared, undeclared);
    }

    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
