package kd.bos.orm.util;

/**
 * Stand-in for the platform's string helper.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
