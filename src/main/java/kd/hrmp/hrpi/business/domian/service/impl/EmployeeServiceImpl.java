/*
 * Reads and writes HR employee data through the platform's HRBaseServiceHelper: employees,
 * employment relations, position relations, organization-charge records, appoint/remove relations
 * and a one-record service-length setting. Most map-based methods read request keys with list and
 * date, build QFilter arrays that usually include cur for the current version and at for a given
 * day, and flatten results with rows into maps keyed by field or alias. perEmployee is the shared
 * path for per-employee answers: it finds employees by id or number, applies a function to each
 * row and reports request values that matched nothing. Service length comes from serviceLen, which
 * isNewWay switches between a one-relation rule and an all-relations rule using the stored
 * effective date. The class keeps no mutable state, and each call builds fresh helpers.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import static kd.hrmp.hrpi.business.infrastructure.utils.ServiceResultUtil.result;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDateTimeUtils;

/**
 * 企业人及用工关系领域服务
 * <p>
 * 请求 map 的键取实体字段名，各方法一致：employee（员工 id 列表）、number（员工编号列表）、person（自然人 id 列表）、
 * adminorg / position（组织、岗位 id 列表）、date（查询日期 yyyy-MM-dd，缺省为当天）、startdate / enddate（期间）、
 * data（任免关系记录列表）。返回 map 为 success、message、data。
 * 员工业务状态 businessstatus：1 生效中。年资以年计（天数/365，两位小数）。
 */
public class EmployeeServiceImpl {

    private static final Log LOG = LogFactory.getLog(EmployeeServiceImpl.class);

    /**
     * The class holds only constants, so callers can share this one instance across calls.
     */
    private static final EmployeeServiceImpl INSTANCE = new EmployeeServiceImpl();

    static final String EMPLOYEE = "hrpi_employee";

    private static final String EMPENTREL = "hrpi_empentrel";

    private static final String POSREL = "hrpi_empposorgrel";

    /**
     * Service-length setting entity, read and written as one record whose effectivedate chooses
     * the service-length rule.
     */
    private static final String SERVICELEN_CONF = "hrpi_servicelenconf";

    private static final String APPOINT_REL = "hrpi_appointremoverel";

    /**
     * These aliases become row keys in rows, so perEmployee reads "id" and "number", and
     * serviceLen reads "id", under exactly these names.
     */
    static final String EMP_SELECT = "id,number,person.id as person,person.number as personnumber,person.name as personname,"
            + "enterprise.id as enterprise,startdate,enddate,businessstatus";

    /**
     * Plain field names with no aliases; used with query, whose results are read as DynamicObject
     * rather than flattened.
     */
    private static final String ENTREL_SELECT = "id,employee,person,number,enterprise,laborreltype,laborrelstatus,labrelstatusprd,"
            + "startdate,enddate,isprobation,adjustlength";

    /**
     * The "employee" alias is the key listEmpJobRel groups by; "number" here is the employee
     * number, not a relation number.
     */
    private static final String POSREL_SELECT = "id,employee.id as employee,employee.number as number,person.id as person,"
            + "person.name as personname,adminorg.id as adminorg,position.id as position,job.id as job,startdate,enddate,isprimary";

    public static EmployeeServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 按员工属性 checkProp（如 id、number）校验员工是否存在且生效中；data 为值到业务状态，未找到或未生效的值在 message 中列出
     */
    public Map<String, Object> checkEmployeeStatus(List<Object> checkList, String checkProp) {
        // findProperty returns null for a name the entity lacks, which also limits checkProp,
        // later concatenated into the select list, to a real field.
        if (null == checkList || checkList.isEmpty() || null == EntityMetadataCache.getDataEntityType(EMPLOYEE).findProperty(checkProp)) {
            return result(false, "checkList is empty or checkProp is not a property of employee", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> row : rows(EMPLOYEE, checkProp + ",businessstatus", null,
                new QFilter(checkProp, "in", checkList), cur(EMPLOYEE))) {
            // Keys go through String.valueOf, so a requested Long 5 and a stored 5 meet as "5"; a
            // repeated value in the results overwrites the earlier entry.
            data.put(String.valueOf(row.get(checkProp)), row.get("businessstatus"));
        }
        // A value is invalid when its status is not the string "1" or it was not found at all,
        // since get then returns null. Example: checkList [7, 8], 7 stored with status "1", 8
        // absent, gives invalid [8] and success false while data still holds 7.
        List<Object> invalid = checkList.stream().filter(v -> !"1".equals(data.get(String.valueOf(v)))).collect(Collectors.toList());
        return result(invalid.isEmpty(), invalid.isEmpty() ? "success" : "employee not found or not in effect: " + invalid, data);
    }

    /**
     * 员工 id 到员工（编号、业务状态、起止日期）
     */
    public Map<Long, DynamicObject> getEmployeeStatus(List<Long> employeeIds) {
        Map<Long, DynamicObject> map = new LinkedHashMap<>();
        // Unlike most queries here, no current-version filter is added; each entry is keyed by the
        // object's primary key.
        for (DynamicObject employee : helper(EMPLOYEE).query("id,number,person,businessstatus,startdate,enddate",
                new QFilter[]{new QFilter("id", "in", employeeIds)})) {
            map.put((Long) employee.getPkValue(), employee);
        }
        return map;
    }

    public DynamicObject getEmployee(Long employeeId) {
        return helper(EMPLOYEE).loadSingle(employeeId);
    }

    public List<DynamicObject> listEmployees(List<Long> employeeIds) {
        return Arrays.asList(helper(EMPLOYEE).loadDynamicObjectArray(employeeIds.toArray()));
    }

    public List<DynamicObject> listEmployeesByNumber(List<String> numbers) {
        // Unlike listEmployees, limited to current versions through cur.
        return Arrays.asList(helper(EMPLOYEE).loadDynamicObjectArray(new QFilter[]{new QFilter("number", "in", numbers), cur(EMPLOYEE)}));
    }

    /**
     * 员工当前的用工关系（开始日期最晚的一条），没有时为 null
     */
    public DynamicObject getEmpentrel(Long employeeId) {
        // Sorting by startdate descending puts the latest-started relation first, and that one is
        // returned.
        DynamicObject[] rels = helper(EMPENTREL).query(ENTREL_SELECT,
                new QFilter[]{new QFilter("employee", "=", employeeId), cur(EMPENTREL)}, "startdate desc");
        return rels.length == 0 ? null : rels[0];
    }

    public List<DynamicObject> listEmployeeAttachs(Long employeeId, String attachEntityName) {
        // A null extra filter leaves only the employee and current-version conditions.
        return listBatchEmployeeAttachs(List.of(employeeId), null, attachEntityName);
    }

    public List<DynamicObject> listBatchPropEmployeeAttachs(List<Long> employeeIds, String selectProps, String attachEntityName) {
        return Arrays.asList(helper(attachEntityName).query(selectProps,
                new QFilter[]{new QFilter("employee", "in", employeeIds), cur(attachEntityName)}));
    }

    public List<DynamicObject> listBatchEmployeeAttachs(List<Long> employeeIds, QFilter qFilter, String attachEntityName) {
        return Arrays.asList(helper(attachEntityName).loadDynamicObjectArray(
                new QFilter[]{new QFilter("employee", "in", employeeIds), qFilter, cur(attachEntityName)}));
    }

    public List<DynamicObject> listBatchEmployeeByPerson(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        return Arrays.asList(helper(attachEntityName).loadDynamicObjectArray(
                new QFilter[]{new QFilter("person", "in", personIds), qFilter, cur(attachEntityName)}));
    }

    /**
     * 劳动关系类型的分类（labortypecls）与状态的分类（labrelstatuscls）都在列表中的当前用工关系数
     */
    public int countEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList) {
        // afterId 0 lets every record with a positive id through.
        return helper(EMPENTREL).count(clsFilters(labreltypeclsList, labrelstatusclsList, 0L));
    }

    /**
     * 按 id 排序，跳过 start 条后取 limit 条
     */
    public List<DynamicObject> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, int start, int limit) {
        // All matches are fetched first, then start and limit are applied in memory; ordering by
        // id keeps pages stable between calls.
        return Arrays.stream(helper(EMPENTREL).query(ENTREL_SELECT, clsFilters(labreltypeclsList, labrelstatusclsList, 0L), "id"))
                .skip(start).limit(limit).collect(Collectors.toList());
    }

    /**
     * id 大于给定 id 的前 top 条（按 id 排序），只取 selectProperties
     */
    public List<DynamicObject> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, String selectProperties, long id, int top) {
        // Keyset paging: pass the last id of the previous page as id. Example: id 500 and top 100
        // return up to the next 100 records whose ids exceed 500.
        return Arrays.stream(helper(EMPENTREL).query(selectProperties, clsFilters(labreltypeclsList, labrelstatusclsList, id), "id"))
                .limit(top).collect(Collectors.toList());
    }

    /**
     * 查询日期当天任职于这些岗位的人员（任职经历）
     */
    public List<Map<String, Object>> getOrgHisPerson(Date queryDate, List<Long> positionIds) {
        // A null queryDate falls back to midnight today; results come ordered by position, then
        // startdate.
        return rows(POSREL, POSREL_SELECT, "position, startdate", new QFilter("position", "in", positionIds), cur(POSREL),
                at(null == queryDate ? today() : queryDate));
    }

    /**
     * 键 startdate、enddate（必填）：期间内存在的员工及其人员编号、姓名，data 为列表
     */
    public Map<String, Object> listEmpAndPersonInfoByTimeCondition(Map<String, Object> requestMap) {
        Date start = date(requestMap.get("startdate"));
        Date end = date(requestMap.get("enddate"));
        if (null == start || null == end) {
            return result(false, "startdate and enddate are required", null);
        }
        // The two conditions keep employees whose own span overlaps the period, so one who started
        // before the period and left inside it is included.
        return result(true, "success", rows(EMPLOYEE, EMP_SELECT, "id", new QFilter("startdate", "<=", end),
                new QFilter("enddate", ">=", start), cur(EMPLOYEE)));
    }

    /**
     * 键 number：员工编号到员工及人员信息
     */
    @Deprecated
    public Map<String, Object> listEmpNonInfo(Map<String, Object> requestMap) {
        // Identity function: data maps each employee number to its flattened row.
        return perEmployee(requestMap, "number", row -> row);
    }

    /**
     * 键 employee：员工 id 到员工及人员信息
     */
    public Map<String, Object> listEmpNonInfoWithIds(Map<String, Object> requestMap) {
        return perEmployee(requestMap, "employee", row -> row);
    }

    /**
     * 键 adminorg、position（至少一个）、date：当天在这些组织或岗位任职的员工，data 为列表
     */
    public Map<String, Object> listEmpInfoByRole(Map<String, Object> requestMap) {
        // Absent keys become empty lists through list, so either key alone is enough.
        List<Object> orgs = list(requestMap.get("adminorg"));
        List<Object> positions = list(requestMap.get("position"));
        if (orgs.isEmpty() && positions.isEmpty()) {
            return result(false, "adminorg or position is required", null);
        }
        // An empty list contributes a null entry instead of an empty in-condition;
        // date(requestMap) defaults to today.
        return result(true, "success", rows(POSREL, POSREL_SELECT, "employee, startdate",
                orgs.isEmpty() ? null : new QFilter("adminorg", "in", orgs),
                positions.isEmpty() ? null : new QFilter("position", "in", positions), cur(POSREL), at(date(requestMap))));
    }

    /**
     * 键 person、date：自然人 id 到当天的角色列表，roletype 为 position（任职）或 charge（组织负责人）
     */
    public Map<String, Object> listPersonRole(Map<String, Object> requestMap) {
        List<Object> persons = list(requestMap.get("person"));
        if (persons.isEmpty()) {
            return result(false, "person is empty", null);
        }
        Date date = date(requestMap);
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        for (Map<String, Object> row : rows(POSREL, "person.id as person,adminorg.id as adminorg,position.id as position,isprimary",
                "startdate", new QFilter("person", "in", persons), cur(POSREL), at(date))) {
            // The person value is removed so each list item holds only organization, position and
            // primary flag, and it becomes the string grouping key.
            row.put("roletype", "position");
            data.computeIfAbsent(String.valueOf(row.remove("person")), k -> new ArrayList<>()).add(row);
        }
        // Charge records use their own effdt and leffdt window rather than at, and are appended
        // after the same person's position roles.
        for (Map<String, Object> row : rows("hrpi_chargeperson", "chargeperson.person.id as person,adminorg.id as adminorg,ismain",
                "effdt", new QFilter("chargeperson.person", "in", persons), new QFilter("effdt", "<=", date),
                new QFilter("leffdt", ">=", date))) {
            row.put("roletype", "charge");
            data.computeIfAbsent(String.valueOf(row.remove("person")), k -> new ArrayList<>()).add(row);
        }
        // A person with no role on the date has no entry, yet success is still true.
        return result(true, "success", data);
    }

    /**
     * 键 employee、date：员工 id 到截至 date 的年资，计算方式按新算法启用日期确定
     */
    public Map<String, Object> listPersonServiceAgeWithIds(Map<String, Object> requestMap) {
        Date to = date(requestMap);
        // The date is resolved once, but isNewWay rereads the setting for each employee; a null
        // from counts the whole history including adjustments.
        return perEmployee(requestMap, "employee", row -> serviceLen(row, null, to, isNewWay(to)));
    }

    /**
     * 键 number、date：员工编号到截至 date 的年资，计算方式按新算法启用日期确定
     */
    @Deprecated
    public Map<String, Object> listPersonServiceAge(Map<String, Object> requestMap) {
        Date to = date(requestMap);
        return perEmployee(requestMap, "number", row -> serviceLen(row, null, to, isNewWay(to)));
    }

    /**
     * 键 data：任免关系列表，每条 employee（必填）、adminorg、position、startdate、enddate，带 id 为更新；
     * data 为每条的 id、success、message
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> insertOrUpdateAppointRemoveRel(Map<String, Object> requestMap) {
        // An absent or empty data list is rejected before anything is saved.
        if (list(requestMap.get("data")).isEmpty()) {
            return result(false, "data is empty", null);
        }
        HRBaseServiceHelper helper = helper(APPOINT_REL);
        List<Map<String, Object>> data = new ArrayList<>();
        boolean allOk = true;
        for (Object item : list(requestMap.get("data"))) {
            Map<String, Object> rel = (Map<String, Object>) item;
            // A missing employee key leaves employee null, reported as a failed item below.
            DynamicObject employee = null == rel.get("employee") ? null : helper(EMPLOYEE).loadSingle(rel.get("employee"));
            // No id means a new record; with an id the existing record is loaded and updated.
            DynamicObject obj = null == rel.get("id") ? helper.generateEmptyDynamicObject() : helper.loadSingle(rel.get("id"));
            Map<String, Object> itemResult = new LinkedHashMap<>();
            itemResult.put("id", rel.get("id"));
            // A failed item is reported and the loop goes on; items saved earlier stay saved.
            if (null == employee || null == obj) {
                itemResult.put("success", Boolean.FALSE);
                itemResult.put("message", null == employee ? "employee not found" : "appoint remove relation not found");
                allOk = false;
            } else {
                // Only keys present in the item are copied, so an update keeps fields the caller
                // left out, while an explicit null is written as null.
                for (String field : new String[]{"adminorg", "position", "startdate", "enddate"}) {
                    if (rel.containsKey(field)) {
                        obj.set(field, rel.get(field));
                    }
                }
                // employee and person always come from the loaded employee, so the relation's
                // person follows the employee whatever the item says.
                obj.set("employee", employee.getPkValue());
                obj.set("person", employee.get("person"));
                // saveOne's result is reported as id, replacing the id from the request.
                itemResult.put("id", helper.saveOne(obj));
                itemResult.put("success", Boolean.TRUE);
                itemResult.put("message", "success");
            }
            data.add(itemResult);
        }
        // allOk stays true only if every item was saved.
        return result(allOk, allOk ? "success" : "some relations are not saved", data);
    }

    /**
     * 用工关系编号到员工 id，未找到的编号在 message 中列出
     */
    public Map<String, Object> getEmpIdByEmpentrelNumbers(List<String> empentrelNumbers) {
        if (null == empentrelNumbers || empentrelNumbers.isEmpty()) {
            return result(false, "empentrelNumbers is empty", null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        rows(EMPENTREL, "number,employee.id as employee", null, new QFilter("number", "in", empentrelNumbers), cur(EMPENTREL))
                .forEach(row -> data.put((String) row.get("number"), row.get("employee")));
        // Numbers are compared exactly as given; a repeated request number appears once in data.
        List<String> missing = empentrelNumbers.stream().filter(n -> !data.containsKey(n)).collect(Collectors.toList());
        return result(missing.isEmpty(), missing.isEmpty() ? "success" : "empentrel not found: " + missing, data);
    }

    /**
     * 键 employee、startdate（缺省为自最早的用工关系起，并计入调整司龄）、enddate（缺省为当天）：期间内的年资，按原算法
     */
    @Deprecated
    public Map<String, Object> listPersonServiceLenByDateRange(Map<String, Object> requestMap) {
        // An absent enddate means today; an absent startdate becomes null, which makes serviceLen
        // count each relation from its start and add adjustments. Always the original
        // single-relation rule.
        Date to = null == requestMap.get("enddate") ? today() : date(requestMap.get("enddate"));
        return perEmployee(requestMap, "employee", row -> serviceLen(row, date(requestMap.get("startdate")), to, false));
    }

    /**
     * 键同 listPersonServiceLenByDateRange；enddate 不早于新算法启用日期时按新算法
     */
    public Map<String, Object> listPersonServiceLenByDateRangeNew(Map<String, Object> requestMap) {
        Date to = null == requestMap.get("enddate") ? today() : date(requestMap.get("enddate"));
        // Here the rule depends on whether the end date is on or after the stored effective date.
        return perEmployee(requestMap, "employee", row -> serviceLen(row, date(requestMap.get("startdate")), to, isNewWay(to)));
    }

    /**
     * data 为 effectivedate：新年资算法的启用日期，未设置时为 null（只用原算法）
     */
    public Map<String, Object> queryServiceLenNewCalcMethodEffectiveDate() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("effectivedate", effectiveDate());
        return result(true, "success", data);
    }

    /**
     * 员工 id 到其当前的任职经历列表，customerFilter 为附加条件
     */
    public Map<String, Object> listEmpJobRel(List<Long> employeeIds, QFilter customerFilter) {
        if (null == employeeIds || employeeIds.isEmpty()) {
            return result(false, "employeeIds is empty", null);
        }
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        // customerFilter may be null; rows are grouped per employee in employee-then-startdate
        // order, with string keys.
        rows(POSREL, POSREL_SELECT + ",businessstatus", "employee, startdate", new QFilter("employee", "in", employeeIds),
                customerFilter, cur(POSREL))
                .forEach(row -> data.computeIfAbsent(String.valueOf(row.get("employee")), k -> new ArrayList<>()).add(row));
        return result(true, "success", data);
    }

    public Map<String, Object> listEmpJobRel(List<Long> employeeIds) {
        return listEmpJobRel(employeeIds, null);
    }

    /**
     * 保存新年资算法的启用日期（只保留一条）
     */
    public Map<String, Object> updateServiceLenNewCalcMethodEffectiveDate(Date effectDate) {
        if (null == effectDate) {
            return result(false, "effectDate is required", null);
        }
        HRBaseServiceHelper helper = helper(SERVICELEN_CONF);
        // Loading with no filter returns the existing setting record if there is one, so saving
        // updates it rather than adding another.
        DynamicObject conf = helper.loadDynamicObject(null);
        conf = null == conf ? helper.generateEmptyDynamicObject() : conf;
        conf.set("effectivedate", effectDate);
        helper.saveOne(conf);
        LOG.info("service length new calc method effective from {}", effectDate);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("effectivedate", effectDate);
        return result(true, "success", data);
    }

    private Date effectiveDate() {
        // Same single record; null when nothing has been saved yet.
        DynamicObject conf = helper(SERVICELEN_CONF).loadDynamicObject(null);
        return null == conf ? null : conf.getDate("effectivedate");
    }

    private boolean isNewWay(Date to) {
        Date effective = effectiveDate();
        // Inclusive: an end date equal to the effective date already uses the new rule.
        return null != effective && !to.before(effective);
    }

    /**
     * 年资：新算法累计全部用工关系在期间内的天数（间断不计），原算法只计最近开始的一段；
     * 期间无开始日期时加上所计用工关系的调整司龄 adjustlength（年）
     */
    private BigDecimal serviceLen(Map<String, Object> employee, Date from, Date to, boolean newWay) {
        long days = 0;
        BigDecimal adjust = BigDecimal.ZERO;
        for (DynamicObject rel : helper(EMPENTREL).query("startdate,enddate,adjustlength", new QFilter[]{
                new QFilter("employee", "=", employee.get("id")), new QFilter("startdate", "<=", to), cur(EMPENTREL)}, "startdate desc")) {
            // Each relation is clipped to the period: a from later than its start replaces the
            // start, and an open or later end is cut at to.
            Date start = null != from && from.after(rel.getDate("startdate")) ? from : rel.getDate("startdate");
            Date end = null == rel.getDate("enddate") || rel.getDate("enddate").after(to) ? to : rel.getDate("enddate");
            // Inclusive day count, so a relation clipped to one day counts 1; max keeps a relation
            // that ended before from at zero instead of negative.
            days += Math.max(0, ChronoUnit.DAYS.between(day(start), day(end)) + 1);
            // Adjustments count only when no period start was given.
            if (null == from && null != rel.getBigDecimal("adjustlength")) {
                adjust = adjust.add(rel.getBigDecimal("adjustlength"));
            }
            // Old rule: stop after the latest-started relation.
            if (!newWay) {
                break;
            }
        }
        // Days become years at 4 decimals, adjustments are added, then the sum is rounded to 2.
        // Example: relations of 400 and 330 days give 730/365 = 2.0000, result 2.00, under the new
        // rule; under the old rule, if the 330-day one started later, only it counts: 0.9041,
        // result 0.90.
        return BigDecimal.valueOf(days).divide(BigDecimal.valueOf(365), 4, RoundingMode.HALF_UP).add(adjust)
                .setScale(2, RoundingMode.HALF_UP);
    }

    private static LocalDate day(Date date) {
        // Converts in the system zone so the difference is in calendar days rather than elapsed
        // 24-hour spans.
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * 按 key（employee 为员工 id，number 为员工编号）查当前员工，data 为键值到 fn 的结果，未找到的在 message 中列出
     */
    private Map<String, Object> perEmployee(Map<String, Object> requestMap, String key, Function<Map<String, Object>, Object> fn) {
        List<Object> values = list(requestMap.get(key));
        if (values.isEmpty()) {
            return result(false, key + " is empty", null);
        }
        // EMP_SELECT exposes the employee id as "id", so key employee filters and reads by id,
        // while number is used as it is.
        String field = "employee".equals(key) ? "id" : key;
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map<String, Object> row : rows(EMPLOYEE, EMP_SELECT, "id", new QFilter(field, "in", values), cur(EMPLOYEE))) {
            // Keys are strings and data follows id order, not request order; fn runs once per
            // found employee, so serviceLen costs one query each.
            data.put(String.valueOf(row.get(field)), fn.apply(row));
        }
        // A request value is missing when its string form matched no row. Example: values [3, "4"]
        // with only employee 3 found give missing [4].
        List<Object> missing = values.stream().filter(v -> !data.containsKey(String.valueOf(v))).collect(Collectors.toList());
        return result(missing.isEmpty(), missing.isEmpty() ? "success" : "employee not found: " + missing, data);
    }

    private static QFilter[] clsFilters(List<Long> typeCls, List<Long> statusCls, long afterId) {
        // The id condition lets the count and both list methods share one filter set.
        return new QFilter[]{new QFilter("laborreltype.labortypecls", "in", typeCls),
                new QFilter("laborrelstatus.labrelstatuscls", "in", statusCls), new QFilter("id", ">", afterId), cur(EMPENTREL)};
    }

    /**
     * 只取当前版本（实体有 iscurrentversion 时）
     */
    public static QFilter cur(String entityName) {
        // Returns null for entities without versions, and callers put that null straight into
        // their filter arrays.
        return null == EntityMetadataCache.getDataEntityType(entityName).findProperty("iscurrentversion") ? null
                : new QFilter("iscurrentversion", "=", Boolean.TRUE);
    }

    /**
     * 在 date 当天生效：startdate <= date <= enddate
     */
    public static QFilter at(Date date) {
        // Both ends inclusive: a record ending on the date still counts.
        return new QFilter("startdate", "<=", date).and(new QFilter("enddate", ">=", date));
    }

    /**
     * 平铺查询结果，键为查询字段或其别名
     */
    static List<Map<String, Object>> rows(String entityName, String selectFields, String orderBy, QFilter... filters) {
        // Each key is the text after the last " as ", otherwise the trimmed field, e.g. "person.id
        // as person" gives person and " startdate" gives startdate; an unaliased dotted path keeps
        // its dots.
        List<String> keys = Arrays.stream(selectFields.split(",")).map(s -> s.trim().replaceAll("^.*\\s+as\\s+", ""))
                .collect(Collectors.toList());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DynamicObject obj : helper(entityName).queryOriginalArray(selectFields, filters, orderBy)) {
            Map<String, Object> row = new LinkedHashMap<>();
            // Every selected key is present in each row, in select order.
            keys.forEach(key -> row.put(key, obj.get(key)));
            rows.add(row);
        }
        return rows;
    }


    private static HRBaseServiceHelper helper(String entityName) {
        // A new helper per call; nothing is cached between calls.
        return new HRBaseServiceHelper(entityName);
    }

    private static List<Object> list(Object value) {
        // A fresh copy that callers may change; null becomes empty so isEmpty checks cover absent
        // keys, and a value that is not a Collection throws ClassCastException.
        return null == value ? new ArrayList<>() : new ArrayList<>((Collection<?>) value);
    }

    /**
     * 请求中的 date，缺省为当天
     */
    private static Date date(Map<String, Object> requestMap) {
        Date date = date(requestMap.get("date"));
        // A missing or null "date" falls back to midnight today.
        return null == date ? today() : date;
    }

    public static Date today() {
        // Midnight at the start of today in the system zone, the same zone day uses.
        return Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    private static Date date(Object value) {
        try {
            // A Date passes through unchanged and null stays null; anything else is parsed from
            // its toString.
            return null == value || value instanceof Date ? (Date) value : HRDateTimeUtils.parseDate(value.toString());
        } catch (ParseException e) {
            // A parse failure becomes a business exception naming the value.
            throw new KDBizException("not a date: " + value);
        }
    }
}
