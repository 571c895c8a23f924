/*
 * Shared query helpers for the superior and leader lookups: turning loose values into midnight
 * dates, building a valid-on-date filter, and reading query results as modifiable maps keyed by
 * field or alias, optionally grouped by an id column.
 */
package kd.hrmp.hrpi.business.helper.role;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;

/**
 * 上级关系与负责人查询的公共方法：日期取值、有效期过滤、平铺查询与分组
 */
public class RoleQueryHelper {

    /**
     * 未填写结束日期时使用的最大日期
     */
    public static final String MAX_DATE = "9999-12-31";

    private RoleQueryHelper() {
    }

    /**
     * Date、毫秒数或 yyyy-MM-dd 文本转为日期，空为 null
     */
    public static Date toDate(Object value) {
        if (value == null || value instanceof Date) {
            // Null and Date pass through unchanged; any other non-number value is parsed from its
            // trimmed toString.
            return (Date) value;
        }
        if (value instanceof Number) {
            // Numbers are read as epoch milliseconds.
            return new Date(((Number) value).longValue());
        }
        try {
            return HRDateTimeUtils.parseDate(value.toString().trim());
        } catch (ParseException e) {
            // Text that does not parse becomes a business exception naming the value.
            throw new KDBizException("not a date: " + value);
        }
    }

    /**
     * 日期当天零点后移 days 天；空为今天
     */
    public static Date day(Object value, int days) {
        Date date = toDate(value);
        Calendar calendar = Calendar.getInstance();
        // The default calendar and time zone decide where midnight falls.
        calendar.setTime(date == null ? HRDateTimeUtils.getNowDate() : date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // days may be negative: day(x, -1) is midnight of the day before x.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static Date day(Object value) {
        return day(value, 0);
    }

    /**
     * 在 date 当天有效：开始日期不晚于它，结束日期为空或不早于它
     */
    public static QFilter validAt(String start, String end, Date date) {
        // An open end date counts as still valid, so a row starting before the date with a null
        // end passes.
        return new QFilter(start, "<=", date).and(new QFilter(end, ">=", date).or(new QFilter(end, "is null", null)));
    }

    /**
     * 查询平铺行，每行为可修改的 Map，键为 select 中的字段或 as 后的别名
     */
    public static List<Map<String, Object>> rows(String entity, String selects, QFilter... filters) {
        // Keys drop everything up to a case-insensitive as, so parentorg as org reads back under
        // org and a plain adminorg under adminorg.
        String[] keys = Arrays.stream(selects.split(",")).map(s -> s.trim().replaceAll("(?i)^.*\\s+as\\s+", ""))
                .toArray(String[]::new);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DynamicObject row : new HRBaseServiceHelper(entity).queryOriginalArray(selects, filters)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String key : keys) {
                map.put(key, row.get(key));
            }
            rows.add(map);
        }
        return rows;
    }

    /**
     * 按行中 key 的值（id）分组，保持顺序
     */
    public static Map<Long, List<Map<String, Object>>> group(List<Map<String, Object>> rows, String key) {
        // groupingBy rejects a null key, so every row must carry a non-null Long under key; groups
        // keep first-seen order.
        return rows.stream().collect(Collectors.groupingBy(row -> (Long) row.get(key), LinkedHashMap::new, Collectors.toList()));
    }
}
