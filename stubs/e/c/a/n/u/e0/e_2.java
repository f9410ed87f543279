// Stand-in for an obfuscated library helper (e.c.a.n.u.e0.e_2) that gives a byte size as text.
package e.c.a.n.u.e0;

import e.b.a.d.d_2;

public final class e_2 {
    private e_2() {
    }

    /** bytes as "1.50MB"-style text, two decimals. */
    public static String n0(long bytes) {
        return d_2.a(bytes, 2);
    }
}
