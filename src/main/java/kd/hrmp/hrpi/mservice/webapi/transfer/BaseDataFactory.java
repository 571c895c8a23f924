/*
 * Hands out one Converter per entity per request key, cached in a per-thread map so that repeated
 * lookups reuse the same instance until cacheClear drops every entry sharing a key prefix.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer;

import java.util.HashMap;
import java.util.Map;

import kd.hrmp.hrpi.mservice.webapi.transfer.converters.BaseConverter;
import kd.hrmp.hrpi.mservice.webapi.transfer.converters.Converter;

public class BaseDataFactory {

    protected static final ThreadLocal<Map<String,Converter>> CONVERTERS = ThreadLocal.withInitial(HashMap::new);

    public static synchronized Converter get(String randomKey,String key) {
        // Keys are plain concatenations, so randomKey "r1" with entity "org" is stored as "r1org".
        String realKey = randomKey+key;
        Map<String,Converter> map = CONVERTERS.get();
        Converter c = map.get(realKey);
        if(null == c) {
            c = createNewConverter(key);
            map.put(realKey,c);
        }
        return c;
    }

    private static Converter createNewConverter(String key) {
        return new BaseConverter(key);
    }

    public static void cacheClear(String randomKeyPrefix) {
        CONVERTERS.get().entrySet().removeIf(entry -> entry.getKey().startsWith(randomKeyPrefix));
    }


}
