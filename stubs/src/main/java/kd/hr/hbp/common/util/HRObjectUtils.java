package kd.hr.hbp.common.util;

import kd.bos.dataentity.utils.ObjectUtils;

/**
 * Stand-in for the HR suite's object helper.
 */
public class HRObjectUtils {

    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }
}
