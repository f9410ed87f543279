// Stand-in for blankj utilcode's PermissionUtils (e.b.a.d.o_2). The system dialog is a device: a plain
// stand-in that answers a request at once from the app's current grant state.
package e.b.a.d;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import d.v.d0;

public final class o_2 {
    public interface e_2 {
        void onGranted();

        void onDenied();
    }

    public interface f_2 {
        void callback(boolean isAllGranted, List<String> granted, List<String> denied, List<String> rationale);
    }

    public e_2 e_4;
    public f_2 d_4;
    private final String[] mPermissions;

    public o_2(String... permissions) {
        mPermissions = permissions;
    }

    /** Answers e_4 and d_4 from whether each asked permission is granted now. */
    public void e() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            (c(permission) ? granted : denied).add(permission);
        }
        boolean allGranted = denied.isEmpty();
        if (e_4 != null) {
            if (allGranted) {
                e_4.onGranted();
            } else {
                e_4.onDenied();
            }
        }
        if (d_4 != null) {
            d_4.callback(allGranted, granted, denied, new ArrayList<>());
        }
    }

    /** (asked permissions the app's manifest declares, asked permissions it does not). */
    public static Pair<List<String>, List<String>> b(String... permissions) {
        List<String> requested;
        try {
            PackageInfo info = d0.g().getPackageManager()
                    .getPackageInfo(d0.g().getPackageName(), PackageManager.GET_PERMISSIONS);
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

    public static boolean c(String permission) {
        return ContextCompat.checkSelfPermission(d0.g(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
