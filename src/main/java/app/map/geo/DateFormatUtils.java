package app.map.geo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the backend's patterns and the patterns the screens show.
 */
public final class DateFormatUtils {

    /** The backend's date-time text, e.g. "2022-05-01 09:00:00". */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String HOUR_MINUTE_PATTERN = "HH:mm";

    public static final String INPUT_PATTERN = DATE_TIME_PATTERN;
    public static final String OUTPUT_PATTERN = HOUR_MINUTE_PATTERN;
    public static final String HEADER_SOURCE_PATTERN = DATE_TIME_PATTERN;
    public static final String HEADER_TITLE_PATTERN = DATE_PATTERN;
    public static final String TIME_PATTERN = DATE_TIME_PATTERN;
    public static final String inputPattern = DATE_TIME_PATTERN;
    public static final String outputPattern = HOUR_MINUTE_PATTERN;
    /** The backend's time text, under the names the start screens use. */
    public static final String SOURCE_FORMAT = DATE_TIME_PATTERN;
    public static final String SOURCE_PATTERN = DATE_TIME_PATTERN;
    public static final String FORMAT_SOURCE = DATE_TIME_PATTERN;
    public static final String INPUT_FORMAT = DATE_TIME_PATTERN;
    public static final String PARSE_PATTERN = DATE_TIME_PATTERN;
    public static final String TAKE_TIME = DATE_TIME_PATTERN;
    /** A time as the lists show it, e.g. "2022-05-01 09:00". */
    public static final String TARGET_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TARGET = TARGET_FORMAT;
    public static final String OUTPUT_FORMAT = TARGET_FORMAT;
    /** A day, as group headers show it and as the statistics requests send it. */
    public static final String TARGET_PATTERN = DATE_PATTERN;
    public static final String DISPLAY_PATTERN = DATE_PATTERN;
    public static final String REQUEST_PATTERN = DATE_PATTERN;
    public static final String DAY_PATTERN = DATE_PATTERN;

    private DateFormatUtils() {
    }

    /**
     * Rewrites value from pattern from to pattern to; text that doesn't match from comes back as
     * it is.
     */
    public static String format(String value, String from, String to) {
        if (value == null) return null;
        try {
            return format(new SimpleDateFormat(from, Locale.getDefault()).parse(value), to);
        } catch (ParseException e) {
            return value;
        }
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** @param seconds seconds since 1970 */
    public static String format(int seconds, String pattern) {
        return format(new Date(seconds * 1000L), pattern);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }
}
