/*
 * Formats millisecond times as dates and parses date text back. Each call builds its own
 * SimpleDateFormat with the China locale in the default time zone, so no formatter is shared.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    public static String formatDashDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String formatDotDate(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 解析 yyyy-M-d 或 yyyy-MM-dd，无法解析时为 0
     */
    public static long parseDate(String date) {
        try {
            // When parsing, a single M or d also reads two-digit fields, so both "2017-1-5" and
            // "2017-01-05" parse.
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
