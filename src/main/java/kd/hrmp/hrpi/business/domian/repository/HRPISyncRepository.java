/*
 * Builds QFilter lists for HR versioned entities and runs them through HRBaseServiceHelper,
 * returning DynamicObject arrays or ordered field maps. The public queries share private steps:
 * versionFilters adds the current-version, person, employee and paramMap conditions, a bsed range
 * or intersectFilters narrows by business period, and toMaps turns raw rows into maps keyed by
 * each selected field or its alias. refField points the person or employee condition at boid when
 * the queried entity is that person or employee entity itself. All methods are static and share no
 * state.
 */
package kd.hrmp.hrpi.business.domian.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员数据同步查询仓储
 * <p>
 * 版本规则：业务版本（type "1"）是当前业务时间轴上的版本，即 iscurrentversion = true 的记录，每条占一段业务期间
 * bsed–bsled；数据版本（type "2"）是保留下来的全部版本，含被修订替换掉的非当前版本（iscurrentversion = false）。
 * 关系 id（relationId）是记录所属自然人的 id（字段 person；hrpi_person 自身为 boid）。
 */
public class HRPISyncRepository {

    /**
     * The service-length entity for listIntersectDataSocialworkageAndServicelengthInfo;
     * SERLEN_FIELDS serves both as its select list and as the key list that toMaps builds.
     */
    private static final String SERLEN_ENTITY = "hrpi_perserlen";

    private static final String SERLEN_FIELDS = "id,boid,person,socialworkage,servicelength,bsed,bsled,iscurrentversion";

    /**
     * 按自定义条件及 id、boid、关系 id（为空的不参与过滤）查询实体记录，每条记录为 选择字段（或别名）到值 的 map，引用为 id
     */
    public static List<Map<String, Object>> getSyncInfo(String selectFields, QFilter custFilter, String entityName, Long id, Long boId, Long relationId) {
        // The custom filter goes in first as given, and the id, boid and relation conditions are
        // appended only for non-null arguments, so passing all three as null leaves custFilter
        // alone.
        List<QFilter> filters = new ArrayList<>();
        filters.add(custFilter);
        addIf(filters, "id", "=", id);
        addIf(filters, "boid", "=", boId);
        // For hrpi_person the relation id is matched against boid, for any other entity against
        // person.
        addIf(filters, refField(entityName, "person"), "=", relationId);
        return toMaps(selectFields, new HRBaseServiceHelper(entityName).queryOriginalArray(selectFields, filters.toArray(new QFilter[0])));
    }

    /**
     * 按自定义条件查询实体记录，只带选择字段
     */
    public static DynamicObject[] getSyncInfo(String selectFields, QFilter custFilter, String entityName) {
        return new HRBaseServiceHelper(entityName).query(selectFields, new QFilter[]{custFilter});
    }

    /**
     * 按 id、boid、关系 id 查询实体记录的选择字段
     */
    public static List<Map<String, Object>> getSyncInfo(String selectFields, String entityName, Long id, Long boId, Long relationId) {
        return getSyncInfo(selectFields, null, entityName, id, boId, relationId);
    }

    /**
     * 按 id、boid、关系 id 查询实体记录的全部字段
     */
    public static List<Map<String, Object>> getSyncInfo(String entityName, Long id, Long boId, Long relationId) {
        // Every field name in the entity metadata is joined into one comma list, which toMaps then
        // also uses as its key list.
        String allFields = String.join(",", EntityMetadataCache.getDataEntityType(entityName).getFields().keySet());
        return getSyncInfo(allFields, null, entityName, id, boId, relationId);
    }

    /**
     * 业务开始日期落在 [gteDate, ltDate) 内的版本（type "1" 业务版本，"2" 数据版本，见类注释）。
     * personIdList、employeeIdList 为空时不过滤；paramMap 的键为实体字段名，值为单值（=）或集合（in）。
     */
    public static DynamicObject[] listRangeInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
                                                List<Long> employeeIdList, Map<String, Object> paramMap, String type) {
        List<QFilter> filters = versionFilters(entityName, personIdList, employeeIdList, paramMap, type);
        // Lower bound inclusive, upper bound exclusive: with gteDate day 1 and ltDate day 10, a
        // version starting on day 10 falls into the next range rather than into both.
        addIf(filters, "bsed", ">=", gteDate);
        addIf(filters, "bsed", "<", ltDate);
        return new HRBaseServiceHelper(entityName).query(selectProperties, filters.toArray(new QFilter[0]));
    }

    /**
     * 业务期间 bsed–bsled 与 [gteDate, lteDate] 相交（两端含，bsled 为空视为不结束）的版本；其余参数同 listRangeInfo
     */
    public static DynamicObject[] listIntersectInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList,
                                                    List<Long> employeeIdList, Map<String, Object> paramMap, String type) {
        return new HRBaseServiceHelper(entityName).query(selectProperties,
                intersectFilters(entityName, gteDate, lteDate, personIdList, employeeIdList, paramMap, type));
    }

    /**
     * 自然人在 [gteDate, lteDate] 内相交的社会工龄与司龄数据版本（hrpi_perserlen），
     * 每条为 id、boid、person、socialworkage、servicelength、bsed、bsled、iscurrentversion 的 map
     */
    public static List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date gteDate, Date lteDate, List<Long> personIdList) {
        // Type "2" adds no current-version condition, so replaced versions are returned too, and
        // no employee or paramMap condition applies.
        return toMaps(SERLEN_FIELDS, new HRBaseServiceHelper(SERLEN_ENTITY).queryOriginalArray(SERLEN_FIELDS,
                intersectFilters(SERLEN_ENTITY, gteDate, lteDate, personIdList, null, null, "2")));
    }

    private static QFilter[] intersectFilters(String entityName, Date gteDate, Date lteDate, List<Long> personIdList,
                                              List<Long> employeeIdList, Map<String, Object> paramMap, String type) {
        List<QFilter> filters = versionFilters(entityName, personIdList, employeeIdList, paramMap, type);
        addIf(filters, "bsed", "<=", lteDate);
        // A version overlaps when it starts on or before lteDate and its bsled is on or after
        // gteDate or empty; for a window of days 5 to 8, a version running days 1 to 5 matches,
        // while one starting on day 9 does not.
        if (gteDate != null) {
            filters.add(new QFilter("bsled", ">=", gteDate).or(new QFilter("bsled", "is null", null)));
        }
        return filters.toArray(new QFilter[0]);
    }

    private static List<QFilter> versionFilters(String entityName, List<Long> personIdList, List<Long> employeeIdList,
                                                Map<String, Object> paramMap, String type) {
        List<QFilter> filters = new ArrayList<>();
        // Only type "1" narrows to current versions; any other value, null included, keeps all
        // saved versions.
        if ("1".equals(type)) {
            filters.add(new QFilter("iscurrentversion", "=", Boolean.TRUE));
        }
        if (personIdList != null && !personIdList.isEmpty()) {
            filters.add(new QFilter(refField(entityName, "person"), "in", personIdList));
        }
        if (employeeIdList != null && !employeeIdList.isEmpty()) {
            filters.add(new QFilter(refField(entityName, "employee"), "in", employeeIdList));
        }
        if (paramMap != null) {
            // A Collection value becomes an in condition and anything else an equals condition;
            // keys are used as field names without being checked against the entity.
            paramMap.forEach((field, value) -> filters.add(new QFilter(field, value instanceof Collection ? "in" : "=", value)));
        }
        return filters;
    }

    /** 指向自然人/企业人的字段；实体本身是 hrpi_person/hrpi_employee 时为其 boid */
    private static String refField(String entityName, String field) {
        // Example: entity hrpi_person with field person gives boid, while hrpi_depemp with field
        // person keeps person.
        return ("hrpi_" + field).equals(entityName) ? "boid" : field;
    }

    /**
     * Null values add nothing, which is what makes every optional argument here optional.
     */
    private static void addIf(List<QFilter> filters, String field, String cp, Object value) {
        if (value != null) {
            filters.add(new QFilter(field, cp, value));
        }
    }

    private static List<Map<String, Object>> toMaps(String selectFields, DynamicObject[] rows) {
        List<String> keys = new ArrayList<>();
        for (String select : selectFields.split(",")) {
            // Each item is split on a case-insensitive "as" surrounded by whitespace and the last
            // part is kept, so "person as pid" gives key pid and "bsed" gives bsed; empty items
            // are skipped.
            String[] parts = select.trim().split("(?i)\\s+as\\s+");
            if (!parts[0].isEmpty()) {
                keys.add(parts[parts.length - 1].trim());
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (DynamicObject row : rows) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Each value is read from the row under that same key, and the LinkedHashMap keeps the
            // keys in select order.
            keys.forEach(key -> map.put(key, row.get(key)));
            result.add(map);
        }
        return result;
    }
}
