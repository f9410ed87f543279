// Stand-in for blankj utilcode's PathUtils under its obfuscated name (e.b.a.d.m_2): the app's private external base dir.
package e.b.a.d;

import java.io.File;

import d.v.d0;

public final class m_2 {
    private m_2() {
    }

    /** getExternalFilesDir(null); the internal files dir when no external storage is mounted. */
    public static String f() {
        File dir = d0.g().getExternalFilesDir(null);
        return (dir != null ? dir : d0.g().getFilesDir()).getAbsolutePath();
    }
}
