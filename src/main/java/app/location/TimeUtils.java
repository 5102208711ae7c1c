/*
 * Formats times as text. formatTimestamp renders epoch milliseconds through one shared
 * SimpleDateFormat under the class lock. formatDuration refills a shared StringBuilder under that
 * builder's own lock through appendDuration, which writes days, hours, minutes, seconds and
 * milliseconds, largest first, and skips zero units.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils
{
    private static final SimpleDateFormat timestampFormat;
    private static final SimpleDateFormat timeFormat;
    private static final StringBuilder sharedBuilder;

    /**
     * Negative times are printed as the raw number rather than a date. The formatter is shared
     * and not thread-safe, so its use is synchronized.
     */
    public static synchronized String formatTimestamp(final long n) {
        return n >= 0L ? TimeUtils.timestampFormat.format(new Date(n)) : Long.toString(n);
    }

    public static String formatDuration(final long n) {
        // setLength(0) clears the previous caller's text, and the string is copied out before the
        // lock is released.
        synchronized (TimeUtils.sharedBuilder) {
            TimeUtils.sharedBuilder.setLength(0);
            appendDuration(n, TimeUtils.sharedBuilder);
            return TimeUtils.sharedBuilder.toString();
        }
    }

    /**
     * Example: 90061001 gives 1d with remainder 3661001, then 1h, 1m, 1s and 1ms, so "1d1h1m1s1ms"
     * is appended. Likewise, -1500 gives "-1s500ms" and 0 gives "0s".
     */
    public static StringBuilder appendDuration(long n, final StringBuilder sb) {
        if (n == 0L) {
            sb.append("0s");
            return sb;
        }
        sb.ensureCapacity(sb.length() + 27);
        boolean wasMinValue = false;
        // Negating Long.MIN_VALUE overflows back to itself, so that one value is clamped to
        // Long.MAX_VALUE and flagged.
        if (n < 0L) {
            sb.append("-");
            if (n != Long.MIN_VALUE) {
                n = -n;
            } else {
                n = Long.MAX_VALUE;
                wasMinValue = true;
            }
        }
        if (n >= 86400000L) {
            sb.append(n / 86400000L);
            sb.append("d");
            n %= 86400000L;
        }
        // For Long.MIN_VALUE, the full output is "-106751991167d7h12m55s808ms".
        if (wasMinValue) {
            // Long.MAX_VALUE is one below |Long.MIN_VALUE|; use the true remainder after whole days
            n = 25975808L;
        }
        if (n >= 3600000L) {
            sb.append(n / 3600000L);
            sb.append("h");
            n %= 3600000L;
        }
        if (n >= 60000L) {
            sb.append(n / 60000L);
            sb.append("m");
            n %= 60000L;
        }
        if (n >= 1000L) {
            sb.append(n / 1000L);
            sb.append("s");
            n %= 1000L;
        }
        if (n > 0L) {
            sb.append(n);
            sb.append("ms");
        }
        return sb;
    }

    static {
        // Locale.ROOT keeps the output independent of the device locale; the default time zone
        // still applies, and neither pattern includes the year.
        timestampFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);
        timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
        sharedBuilder = new StringBuilder(33);
    }
}
