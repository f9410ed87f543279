// Stand-in for the maker's framework TimeUtil (stark.common.basic.utils, not served): durations
// and times as text.
package stark.common.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** A duration in milliseconds as HH:mm:ss (hours not wrapped at 24). */
    public static String getHHmmss(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The instant ms (epoch milliseconds) in the given pattern, in the default time zone. */
    public static String timeByPattern(long ms, String pattern) {
        return timeByPattern(ms, pattern, TimeZone.getDefault());
    }

    public static String timeByPattern(long ms, String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(ms));
    }
}
