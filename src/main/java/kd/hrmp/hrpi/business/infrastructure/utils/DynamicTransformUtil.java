/*
 * Turns platform DynamicObject records into ordered maps keyed by property name, so that service
 * results can be returned as plain maps. Each entry point picks the set of property names to use
 * and passes it, with the record, to toMap. toMap reads each property and flattens reference
 * values to their primary key and localized text to a string.
 */
package kd.hrmp.hrpi.business.infrastructure.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityMetadataCache;

/**
 * 动态对象转 Map 工具
 */
public class DynamicTransformUtil {

    /**
     * 实体的全部属性转为 Map，基础资料取其 id；对象为空时返回空 Map
     */
    public static Map<String, Object> dynamicObjectToMap(DynamicObject dyObj) {
        if (null == dyObj) {
            return new LinkedHashMap<>();
        }
        String entityName = dyObj.getDataEntityType().getName();
        // The property names come from the metadata cache for the entity's name. So every field of
        // the entity gets a key, and a field that the record did not load maps to null.
        return toMap(dyObj, EntityMetadataCache.getDataEntityType(entityName).getFields().keySet());
    }

    public static List<Map<String, Object>> dynamicListToMap(List<DynamicObject> dyObjList) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (null != dyObjList) {
            // A null element is kept as an empty map, so the output list has the same size and
            // order as the input.
            dyObjList.forEach(dyObj -> list.add(dynamicObjectToMap(dyObj)));
        }
        return list;
    }

    /**
     * 只转换查询时选取的属性
     */
    public static List<Map<String, Object>> dynamicListToDyMap(List<DynamicObject> dyObjList) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (null != dyObjList) {
            // This uses the record's own runtime type, which holds only the properties the query
            // selected, so unselected fields get no key at all.
            dyObjList.forEach(dyObj -> list.add(toMap(dyObj, dyObj.getDataEntityType().getFields().keySet())));
        }
        return list;
    }

    private static Map<String, Object> toMap(DynamicObject dyObj, Set<String> properties) {
        Map<String, Object> map = new LinkedHashMap<>();
        properties.forEach(property -> {
            // containsProperty guards the read, so a name that is missing on this record gives a
            // null entry instead of a failed get.
            Object value = dyObj.containsProperty(property) ? dyObj.get(property) : null;
            if (value instanceof DynamicObject) {
                // Nested records are reduced to their primary key, so a referenced base-data row
                // becomes just its id.
                value = ((DynamicObject) value).getPkValue();
            } else if (value instanceof LocaleString) {
                // LocaleString is turned into text with toString.
                value = value.toString();
            }
            map.put(property, value);
        });
        return map;
    }
}
