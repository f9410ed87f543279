// Stand-in for blankj utilcode's Utils/SizeUtils under an obfuscated name (d.v.d0): the Application,
// its label, dp to pixels.
package d.v;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

public final class d0 {
    private static Method sCurrentApplication;

    private d0() {
    }

    /** The running Application (android.app.ActivityThread.currentApplication()). */
    @SuppressLint("PrivateApi")
    public static Application g() {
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

    /** The app's label. */
    public static String j() {
        Application app = g();
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    /** dp in pixels, rounded. */
    public static int d(float dp) {
        return Math.round(dp * g().getResources().getDisplayMetrics().density);
    }
}
