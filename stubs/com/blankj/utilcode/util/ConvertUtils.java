// Stand-in for blankj utilcode's ConvertUtils byte-size text.
package com.blankj.utilcode.util;

import java.util.Locale;

/**
 * Formats a byte count in 1024-based units: for example, 1536 bytes at precision 1 gives "1.5KB".
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** bytes as "1.5MB"-style text (B, KB, MB, GB) with precision decimals. */
    public static String byte2FitMemorySize(long bytes, int precision) {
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
