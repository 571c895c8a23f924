/*
 * Converts a fastjson JSONObject recursively into plain HashMaps, turning nested objects into maps
 * and arrays into lists of maps, so callers get only java.util types.
 */
package kd.hrmp.hrpi.mservice.webapi.model.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtils {


	/**
	 * The argument must be a JSONObject, and each array element is passed back in and cast. An
	 * array holding strings or numbers therefore throws ClassCastException. Scalars and nulls are
	 * copied as they are. Example: {"a":[{"b":1}]} becomes a map from "a" to a list holding one
	 * map {b=1}.
	 */
	public static Map<String, Object> parseJSON2Map(Object jsonObj) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (String key : ((JSONObject) jsonObj).keySet()) {
            Object value = ((JSONObject) jsonObj).get(key);
            if (value instanceof JSONArray) {
                List<Map<String,Object>> list = new ArrayList<>();
                Iterator<Object> it = ((JSONArray) value).iterator();
                while (it.hasNext()) {
                    list.add(parseJSON2Map(it.next()));
                }
                map.put(key, list);
            }else if (value instanceof JSONObject){
                map.put(key, parseJSON2Map(value));
            }else {
                map.put(key, value);
            }
        }
		return map;
	}


}
