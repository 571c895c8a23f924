package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;

/**
 * Stand-in for the platform's entity object. Values are converted to the field's type on set; a
 * reference is kept as the referenced record's id and read back as that record, and a dotted path
 * such as {@code get("adminorg.parentorg.id")} walks references. An object without a type holds
 * flat values under any name (the rows of a plain query).
 */
public class DynamicObject {

    final MainEntityType type;

    final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(MainEntityType type) {
        this.type = type;
    }

    public MainEntityType getDataEntityType() {
        return type;
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public boolean containsProperty(String name) {
        return values.containsKey(name) || (type != null && type.findProperty(name) != null);
    }

    public Object get(String name) {
        if (values.containsKey(name)) {
            Object value = values.get(name);
            IDataEntityProperty property = type == null ? null : type.findProperty(name);
            if (property != null && property.isReference() && value != null) {
                return DataStore.reference(property.getTypeName(), (Long) value);
            }
            return value;
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            Object head = get(name.substring(0, dot));
            return head instanceof DynamicObject ? ((DynamicObject) head).get(name.substring(dot + 1)) : null;
        }
        if (type != null && type.findProperty(name) == null) {
            throw new KDBizException("entity " + type.getName() + " has no property " + name);
        }
        return null;
    }

    public void set(String name, Object value) {
        IDataEntityProperty property = type == null ? null : type.findProperty(name);
        values.put(name, property == null ? value : convert(property.getTypeName(), value));
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public long getLong(String name) {
        Object value = get(name);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        return value == null || "".equals(value) ? 0L : (Long) convert("Long", value);
    }

    public int getInt(String name) {
        Object value = get(name);
        return value == null || "".equals(value) ? 0 : (Integer) convert("Integer", value);
    }

    public boolean getBoolean(String name) {
        Object value = get(name);
        return value != null && (Boolean) convert("Boolean", value);
    }

    public Date getDate(String name) {
        return (Date) convert("Date", get(name));
    }

    public BigDecimal getBigDecimal(String name) {
        return (BigDecimal) convert("BigDecimal", get(name));
    }

    public LocaleString getLocaleString(String name) {
        return (LocaleString) convert("LocaleString", get(name));
    }

    public DynamicObject getDynamicObject(String name) {
        Object value = get(name);
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }

    @Override
    public String toString() {
        return (type == null ? "" : type.getName()) + values;
    }

    /**
     * Converts a value to a field type of the metadata; a reference becomes the referenced id.
     */
    @SuppressWarnings("unchecked")
    public static Object convert(String typeName, Object value) {
        if (value == null) {
            return null;
        }
        switch (typeName) {
            case "String":
                return value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value) : value.toString();
            case "Integer":
                return value instanceof Number ? ((Number) value).intValue() : value instanceof Boolean
                        ? ((Boolean) value ? 1 : 0) : Integer.valueOf(value.toString().trim());
            case "Boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                String text = value.toString().trim();
                return "1".equals(text) || "true".equalsIgnoreCase(text);
            case "BigDecimal":
                return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
            case "Date":
                return toDate(value);
            case "LocaleString":
                return value instanceof Map ? new LocaleString((Map<String, String>) value) : new LocaleString(value.toString());
            default:
                if (value instanceof DynamicObject) {
                    value = ((DynamicObject) value).getPkValue();
                }
                if (value == null || "".equals(value)) {
                    return null;
                }
                return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
        }
    }

    private static Date toDate(Object value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new KDBizException("not a date: " + text);
        }
    }
}
