/*
 * Builds the map that domain services return, with the keys success, message and data.
 */
package kd.hrmp.hrpi.business.infrastructure.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 领域服务返回结果：success、message、data
 */
public class ServiceResultUtil {

    public static Map<String, Object> result(boolean success, String message, Object data) {
        // LinkedHashMap keeps the keys in insertion order (success, message, data) when the map is
        // serialized.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("message", message);
        result.put("data", data);
        return result;
    }
}
