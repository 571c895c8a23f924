/*
 * Turns rows given as maps into beans of a requested class. transfer2Objects first rewrites the
 * dotted keys of the rows in place into camel case, caching each conversion. It then creates one
 * instance per row, copies the matching entries into it with commons-beanutils, and clears the
 * cache in a finally block. Callers see their own maps with renamed keys afterwards.
 */
package kd.hrmp.hrpi.mservice.webapi.model.util;

import com.google.common.collect.Maps;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;

public class ModelUtils {

    private ModelUtils(){}

    private static final Log LOG = LogFactory.getLog(ModelUtils.class);

    /**
     * Shared cache from dotted key to camel-case key. Concurrent calls of transfer2Objects share it
     * and may clear it for one another, so it is a concurrent map that is read once per key.
     */
    private static final Map<String, String> cacheMap = Maps.newConcurrentMap();

    /**
     * Null or empty input gives a new empty list. Reflection failures are logged and rethrown as
     * KDBizException. The target class needs an accessible no-arg constructor for newInstance.
     */
    public static <T> List<T> transfer2Objects(List<Map<String, Object>> list, Class<T> clazz){
        if(null == list || list.size() == 0) return new ArrayList<T>();
        List<T> resList = new ArrayList<>(list.size());
        try {
            preExecuted(list);
            for (Map<String, Object> map : list) {
                T t = clazz.newInstance();
                // A DateConverter with a null default turns values that cannot become a Date into
                // null instead of failing. The registration goes into beanutils' shared converter
                // registry and is repeated for every row.
                ConvertUtils.register(new DateConverter(null), Date.class);
                // Copies each map entry whose key names a writable property of t, converting the
                // value along the way. Keys with no matching property are skipped, which is why
                // dotted keys are renamed first.
                BeanUtils.copyProperties(t, map);
                resList.add(t);
            }
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            LOG.error("occur error :", e);
            throw new KDBizException("Transfer process occur exception : " + e.getMessage());
        } finally {
            clear();
        }
        return resList;
    }

    private static void clear() {
        cacheMap.clear();
    }

    /**
     * Stops at the first row without a dotted key, so rows after it stay untouched even if they
     * contain dots. If the first row has no dots, nothing is rewritten.
     */
    private static void preExecuted(List<Map<String, Object>> list) {
        for (Map<String, Object> stringObjectMap : list) {
            if (!hasDotKey(stringObjectMap)) {
                break;
            }
            changeDot2UpperCase(stringObjectMap);
        }
    }

    private static void changeDot2UpperCase(Map<String, Object> stringObjectMap) {
        // The keys are collected into a list first, because removing and adding keys while
        // streaming over keySet would throw ConcurrentModificationException on a HashMap. If the
        // new key already exists, put overwrites it: {"a.b":1,"aB":2} ends as {aB=1}.
        List<String> keysNeed2BReplace = stringObjectMap.keySet().stream().filter(key -> key.contains(".")).collect(Collectors.toList());
        for (String oldKey : keysNeed2BReplace) {
            //generate and replace the new key to map
            stringObjectMap.put(getNewKey(oldKey), stringObjectMap.remove(oldKey));
        }
    }

    private static String getNewKey(String oldKey) {
        return cacheMap.computeIfAbsent(oldKey, ModelUtils::transferOldKey);
    }

    // turns a dotted key such as "a.b.c" into camel case "aBC"
    private static String transferOldKey(String oldKey){
        // split drops trailing empty parts, so "a.b." gives "aB". An empty middle part, as in
        // "a..b", makes substring(0, 1) throw StringIndexOutOfBoundsException, and
        // transfer2Objects does not catch it.
        String[] partStrings = oldKey.split("\\.");
        boolean isHead = true;
        StringBuilder bd = new StringBuilder();
        for (String part : partStrings) {
            if (isHead) {
                bd.append(part);
                isHead = false;
            } else {
                // Only the first character of each later part is uppercased and the rest is kept,
                // so "person.base.id" gives "personBaseId".
                bd.append(part.substring(0, 1).toUpperCase()).append(part.substring(1));
            }
        }
        return bd.toString();
    }

    private static boolean hasDotKey(Map<String, Object> stringObjectMap){
        return stringObjectMap.keySet().stream().anyMatch(temp -> temp.contains("."));
    }

}
