package kd.hr.hbp.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the HR suite's date helper.
 */
public class HRDateTimeUtils {

    /** Parses "yyyy-MM-dd", or "yyyy-MM-dd HH:mm:ss" when the text is longer. */
    public static Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
    }

    public static Date getNowDate() {
        return new Date();
    }
}
