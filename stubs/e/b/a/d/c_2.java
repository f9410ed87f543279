// Stand-in for blankj utilcode's AppUtils.AppInfo under its obfuscated name (e.b.a.d.c_2).
package e.b.a.d;

import android.graphics.drawable.Drawable;

public class c_2 {
    public final String a; // package name
    public final String b; // label
    public final Drawable c; // icon
    public final String d; // apk path
    public final String e; // version name
    public final int f; // version code
    public boolean g; // system app; the app list also uses it as the selection flag

    public c_2(String packageName, String name, Drawable icon, String path, String versionName,
               int versionCode, boolean isSystem) {
        a = packageName;
        b = name;
        c = icon;
        d = path;
        e = versionName;
        f = versionCode;
        g = isSystem;
    }
}
