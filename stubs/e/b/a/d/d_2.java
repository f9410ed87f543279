// Stand-in for blankj utilcode's ConvertUtils byte-size text under its obfuscated name (e.b.a.d.d_2).
package e.b.a.d;

import java.util.Locale;

public final class d_2 {
    private d_2() {
    }

    /** bytes as "1.5MB"-style text (B, KB, MB, GB) with precision decimals. */
    public static String a(long bytes, int precision) {
        if (bytes < 0) {
            throw new IllegalArgumentException("byte size < 0: " + bytes);
        }
        String format = "%." + precision + "f%s";
        if (bytes < 1024L) {
            return String.format(Locale.getDefault(), format, (double) bytes, "B");
        } else if (bytes < 1024L * 1024) {
            return String.format(Locale.getDefault(), format, bytes / 1024.0, "KB");
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.getDefault(), format, bytes / (1024.0 * 1024), "MB");
        }
        return String.format(Locale.getDefault(), format, bytes / (1024.0 * 1024 * 1024), "GB");
    }
}
