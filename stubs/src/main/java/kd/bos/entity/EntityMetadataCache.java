package kd.bos.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.exception.KDBizException;

/**
 * Stand-in for the platform's metadata cache: reads the classpath resource
 * {@code metadata/<name>.json}, {@code {"fields": {"number": "String", "adminorg": "haos_adminorghr"}}}.
 */
public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    public static MainEntityType getDataEntityType(String entityName) {
        return TYPES.computeIfAbsent(entityName, EntityMetadataCache::load);
    }

    private static MainEntityType load(String entityName) {
        try (InputStream in = EntityMetadataCache.class.getClassLoader().getResourceAsStream("metadata/" + entityName + ".json")) {
            if (in == null) {
                throw new KDBizException("entity metadata not found: " + entityName);
            }
            JSONObject json = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> fields = new LinkedHashMap<>();
            json.getJSONObject("fields").forEach((field, type) -> fields.put(field, String.valueOf(type)));
            return new MainEntityType(entityName, fields);
        } catch (IOException e) {
            throw new KDBizException(e.getMessage());
        }
    }
}
