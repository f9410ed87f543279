// Stand-in for an obfuscated library helper (e.c.a.n.u.e0.e_2) that gives a byte size as text.
package e.c.a.n.u.e0;

import com.blankj.utilcode.util.ConvertUtils;

public final class e_2 {
    private e_2() {
    }

    /** bytes as "1.50MB"-style text, two decimals. */
    public static String n0(long bytes) {
        return ConvertUtils.byte2FitMemorySize(bytes, 2);
    }
}
