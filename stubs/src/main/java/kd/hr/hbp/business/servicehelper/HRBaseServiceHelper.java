package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DataStore;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the HR suite's data helper of one entity: the business code's one door to the
 * store. {@code query} answers objects of the entity with the selected fields;
 * {@code queryOriginalArray} answers flat objects whose properties are the select strings
 * ({@code "adminorg.id"}, or the alias after {@code as}).
 */
public class HRBaseServiceHelper {

    private final String entityName;

    public HRBaseServiceHelper(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public DynamicObject generateEmptyDynamicObject() {
        return (DynamicObject) EntityMetadataCache.getDataEntityType(entityName).createInstance();
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters) {
        return query(selectFields, filters, null);
    }

    public DynamicObject[] query(String selectFields, QFilter[] filters, String orderBy) {
        List<String> selects = selects(selectFields);
        Set<String> heads = new LinkedHashSet<>();
        selects.forEach(select -> heads.add(select.split("\\.")[0].split(" ")[0]));
        MainEntityType type = heads.contains("*") || selects.isEmpty() ? null
                : EntityMetadataCache.getDataEntityType(entityName).subType(heads);
        return find(filters, orderBy).stream().map(obj -> {
            if (type == null) {
                return obj;
            }
            DynamicObject result = (DynamicObject) type.createInstance();
            type.getFields().keySet().forEach(field -> result.set(field, DataStore.valuesOf(obj).get(field)));
            return result;
        }).toArray(DynamicObject[]::new);
    }

    public DynamicObject queryOne(String selectFields, QFilter[] filters) {
        DynamicObject[] found = query(selectFields, filters);
        return found.length == 0 ? null : found[0];
    }

    public DynamicObject queryOne(String selectFields, Object pk) {
        return queryOne(selectFields, new QFilter[]{new QFilter("id", "=", pk)});
    }

    public DynamicObject[] queryOriginalArray(String selectFields, QFilter[] filters) {
        return queryOriginalArray(selectFields, filters, null);
    }

    public DynamicObject[] queryOriginalArray(String selectFields, QFilter[] filters, String orderBy) {
        List<String> selects = selects(selectFields);
        return find(filters, orderBy).stream().map(obj -> {
            DynamicObject row = new DynamicObject(null);
            selects.forEach(select -> {
                String[] parts = select.split("(?i)\\s+as\\s+");
                Object value = obj.get(parts[0].trim());
                row.set(parts[parts.length - 1].trim(), value instanceof DynamicObject ? ((DynamicObject) value).getPkValue()
                        : value instanceof LocaleString ? value.toString() : value);
            });
            return row;
        }).toArray(DynamicObject[]::new);
    }

    public DynamicObject[] loadDynamicObjectArray(QFilter[] filters) {
        return find(filters, null).toArray(new DynamicObject[0]);
    }

    public DynamicObject[] loadDynamicObjectArray(Object[] pks) {
        return loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", pks)});
    }

    public DynamicObject loadDynamicObject(QFilter[] filters) {
        List<DynamicObject> found = find(filters, null);
        return found.isEmpty() ? null : found.get(0);
    }

    public DynamicObject loadSingle(Object pk) {
        return DataStore.load(entityName, pk);
    }

    public boolean isExists(QFilter[] filters) {
        return !find(filters, null).isEmpty();
    }

    public int count(QFilter[] filters) {
        return find(filters, null).size();
    }

    /** Saves each object, new or changed; an object without id gets one. */
    public Object[] save(DynamicObject[] objects) {
        return Arrays.stream(objects).map(obj -> DataStore.save(entityName, obj)).toArray();
    }

    public Object[] save(DynamicObjectCollection objects) {
        return save(objects.toArray(new DynamicObject[0]));
    }

    public Object saveOne(DynamicObject obj) {
        return DataStore.save(entityName, obj);
    }

    public void deleteByFilter(QFilter[] filters) {
        find(filters, null).forEach(obj -> DataStore.delete(entityName, obj.getPkValue()));
    }

    public void delete(Object[] pks) {
        Arrays.stream(pks).forEach(pk -> DataStore.delete(entityName, pk));
    }

    public void deleteOne(Object pk) {
        DataStore.delete(entityName, pk);
    }

    private List<DynamicObject> find(QFilter[] filters, String orderBy) {
        List<DynamicObject> found = DataStore.all(entityName).stream()
                .filter(obj -> filters == null || Arrays.stream(filters).allMatch(f -> f == null || f.test(obj)))
                .collect(Collectors.toCollection(ArrayList::new));
        if (orderBy != null && !orderBy.isBlank()) {
            Comparator<DynamicObject> order = null;
            for (String part : orderBy.split(",")) {
                String[] words = part.trim().split("\\s+");
                Comparator<DynamicObject> next = Comparator.comparing(obj -> comparable(obj.get(words[0])),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                if (words.length > 1 && "desc".equalsIgnoreCase(words[1])) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            found.sort(order);
        }
        return found;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Comparable comparable(Object value) {
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        return value == null ? null : value instanceof Comparable ? (Comparable) value : value.toString();
    }

    private static List<String> selects(String selectFields) {
        return selectFields == null ? new ArrayList<>() : Arrays.stream(selectFields.split(","))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }
}
