package kd.hr.hbp.common.util;

/**
 * Stand-in for the HR suite's string helper.
 */
public class HRStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
