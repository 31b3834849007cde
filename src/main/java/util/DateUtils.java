/*
 * Checks that text is a real date in a given SimpleDateFormat pattern, giving false for null or
 * empty text.
 */
package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * 字符串是否为该格式的日期
     */
    public static boolean isValidDate(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects values such as a 13th month instead of rolling them over into the
        // next year.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
