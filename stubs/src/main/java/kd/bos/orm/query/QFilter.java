package kd.bos.orm.query;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the platform's query filter: property (a dotted path walks references), operator
 * and value, joined with {@link #and} and {@link #or}, evaluated against records in memory.
 * Numbers compare as numbers and "1"/"0" match Boolean fields.
 */
public class QFilter {

    private final String property;

    private final String cp;

    private final Object value;

    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[]{"and", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter or(QFilter filter) {
        nests.add(new Object[]{"or", filter});
        return this;
    }

    public QFilter or(String property, String cp, Object value) {
        return or(new QFilter(property, cp, value));
    }

    /** Whether a record meets the filter; "and" binds before "or". */
    public boolean test(DynamicObject obj) {
        boolean result = testSelf(obj);
        boolean any = false;
        for (Object[] nest : nests) {
            if ("or".equals(nest[0])) {
                any = any || result;
                result = ((QFilter) nest[1]).test(obj);
            } else {
                result = result && ((QFilter) nest[1]).test(obj);
            }
        }
        return any || result;
    }

    private boolean testSelf(DynamicObject obj) {
        Object found = obj.get(property);
        Object actual = found instanceof DynamicObject ? ((DynamicObject) found).getPkValue() : found;
        switch (cp) {
            case "=":
                return equal(actual, value);
            // A record whose value is null passes "!=", "<>" here, and "not in" below, whereas the
            // platform turns the filter into SQL, where a comparison with NULL never matches.
            case "!=":
            case "<>":
                return !equal(actual, value);
            case ">":
                return compare(actual, value) > 0;
            case ">=":
                return compare(actual, value) >= 0;
            case "<":
                return actual != null && compare(actual, value) < 0;
            case "<=":
                return actual != null && compare(actual, value) <= 0;
            case "in":
                return values().stream().anyMatch(v -> equal(actual, v));
            case "not in":
                return values().stream().noneMatch(v -> equal(actual, v));
            case "like":
                return actual != null && like(actual.toString(), String.valueOf(value));
            case "not like":
                return actual == null || !like(actual.toString(), String.valueOf(value));
            case "is null":
                return isNull(actual);
            case "is not null":
                return !isNull(actual);
            default:
                throw new IllegalArgumentException("unsupported operator " + cp);
        }
    }

    private List<Object> values() {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.add(value);
        }
        return list;
    }

    private static boolean isNull(Object actual) {
        return actual == null || "".equals(actual) || (actual instanceof Number && ((Number) actual).longValue() == 0L);
    }

    private static boolean like(String actual, String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(actual).matches();
    }

    private static boolean equal(Object actual, Object expected) {
        if (actual == null || expected == null) {
            return actual == expected;
        }
        if (actual instanceof Boolean || expected instanceof Boolean) {
            return toBoolean(actual) == toBoolean(expected);
        }
        return compare(actual, expected) == 0;
    }

    private static boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString());
    }

    private static int compare(Object actual, Object expected) {
        if (actual == null || expected == null) {
            return actual == null ? (expected == null ? 0 : -1) : 1;
        }
        if (actual instanceof Date || expected instanceof Date) {
            return ((Date) DynamicObject.convert("Date", actual)).compareTo((Date) DynamicObject.convert("Date", expected));
        }
        BigDecimal left = number(actual);
        BigDecimal right = number(expected);
        if (left != null && right != null && (actual instanceof Number || expected instanceof Number)) {
            return left.compareTo(right);
        }
        return actual.toString().compareTo(expected.toString());
    }

    private static BigDecimal number(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        try {
            return value instanceof String ? new BigDecimal(((String) value).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return property + " " + cp + " " + value + (nests.isEmpty() ? "" : " " + nests.size() + " more");
    }
}
