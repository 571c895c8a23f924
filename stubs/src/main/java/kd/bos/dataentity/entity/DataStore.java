package kd.bos.dataentity.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.db.tx.TX;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;

/**
 * Part of the platform stand-in: the one in-memory store of records, per entity keyed by id.
 * Saving stores a copy and reading returns copies; writes inside a transaction are journaled so
 * that a rollback undoes them.
 */
public final class DataStore {

    private static final Map<String, Map<Long, Map<String, Object>>> RECORDS = new ConcurrentHashMap<>();

    private static final AtomicLong SEQUENCE = new AtomicLong(100000L);

    private DataStore() {
    }

    /** The next id of the one sequence of ids. */
    public static long genId() {
        return SEQUENCE.getAndIncrement();
    }

    private static synchronized Map<Long, Map<String, Object>> table(String entityName) {
        return RECORDS.computeIfAbsent(entityName, k -> new LinkedHashMap<>());
    }

    /** Copies of all records of an entity, in insertion order. */
    public static synchronized List<DynamicObject> all(String entityName) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(entityName);
        List<DynamicObject> list = new ArrayList<>();
        table(entityName).values().forEach(values -> list.add(copy(type, values)));
        return list;
    }

    /** A copy of one record, or null. */
    public static synchronized DynamicObject load(String entityName, Object id) {
        Map<String, Object> values = id == null ? null : table(entityName).get(((Number) DynamicObject.convert("Long", id)).longValue());
        return values == null ? null : copy(EntityMetadataCache.getDataEntityType(entityName), values);
    }

    /** The referenced record, or an object holding only the id where the store has none. */
    static DynamicObject reference(String entityName, Long id) {
        DynamicObject found = load(entityName, id);
        if (found == null) {
            found = new DynamicObject(EntityMetadataCache.getDataEntityType(entityName));
            found.values.put("id", id);
        }
        return found;
    }

    /** Stores a copy of the object, giving it an id when it has none; answers the id. */
    public static synchronized long save(String entityName, DynamicObject obj) {
        Object pk = obj.values.get("id");
        long id = pk == null || ((Number) DynamicObject.convert("Long", pk)).longValue() == 0L
                ? genId() : ((Number) DynamicObject.convert("Long", pk)).longValue();
        obj.values.put("id", id);
        SEQUENCE.accumulateAndGet(id + 1, Math::max);
        Map<Long, Map<String, Object>> table = table(entityName);
        Map<String, Object> before = table.get(id);
        Map<String, Object> values = before == null ? new LinkedHashMap<>() : new LinkedHashMap<>(before);
        MainEntityType type = EntityMetadataCache.getDataEntityType(entityName);
        obj.values.forEach((k, v) -> {
            IDataEntityProperty property = type.findProperty(k);
            if (property != null) {
                values.put(k, copyValue(DynamicObject.convert(property.getTypeName(), v)));
            }
        });
        table.put(id, values);
        TX.journal(() -> undo(entityName, id, before));
        return id;
    }

    /** Removes a record; answers whether it was there. */
    public static synchronized boolean delete(String entityName, Object id) {
        long key = ((Number) DynamicObject.convert("Long", id)).longValue();
        Map<String, Object> before = table(entityName).remove(key);
        if (before != null) {
            TX.journal(() -> undo(entityName, key, before));
        }
        return before != null;
    }

    private static synchronized void undo(String entityName, long id, Map<String, Object> before) {
        if (before == null) {
            table(entityName).remove(id);
        } else {
            table(entityName).put(id, before);
        }
    }

    /** The plain values of an object, references as ids, for writing it out. */
    public static Map<String, Object> valuesOf(DynamicObject obj) {
        return obj.values;
    }

    private static DynamicObject copy(MainEntityType type, Map<String, Object> values) {
        DynamicObject obj = new DynamicObject(type);
        values.forEach((k, v) -> obj.values.put(k, copyValue(v)));
        return obj;
    }

    private static Object copyValue(Object value) {
        return value instanceof LocaleString ? new LocaleString((LocaleString) value) : value;
    }
}
