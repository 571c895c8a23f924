/*
 * Queries and maintains position relations (hrpi_empposorgrel) and their work records
 * (hrpi_depemp). Most queries turn a request map into QFilters through requestFilters, which maps
 * date to an interval check through intersect, expands adminorg through withSubOrgs when asked,
 * keeps only keys that are entity properties and always appends the current-version condition.
 * Results pass through toMaps or group. Batch writes collect one item per entry, which batchResult
 * folds into a summary. Writers load, change and save records one at a time, and several mirror
 * position relation changes onto the matching depemp record.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import static kd.hrmp.hrpi.business.infrastructure.utils.ServiceResultUtil.result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hrmp.hrpi.business.domian.repository.HRPIDepempRepository;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;

/**
 * 组织人员及任职经历领域服务。
 * <p>请求 map 的键（各方法相同）：任职经历 hrpi_empposorgrel（listDepEmpInfo 为 hrpi_depemp）的字段名，如 person、employee、
 * cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus，值为单值或 id 列表；date 为查询日期
 * （startdate &lt;= date &lt;= enddate，enddate 为空视为无结束）；includesuborg 为 true 时 adminorg 含全部下级组织；
 * jumpfilterbusinessstatus 为 true 时不按业务状态过滤。只查当前版本（iscurrentversion），"Data" 方法查全部保留版本。
 * <p>批量的结果：success、message、data（每项一个 map：depemp 或 request、success、ErrMsg）。
 */
public class DepempServiceImpl {

    private static final Log LOG = LogFactory.getLog(DepempServiceImpl.class);

    private static final String REL = "hrpi_empposorgrel";
    private static final String DEPEMP_ENTITY = "hrpi_depemp";
    private static final String ID = "id";
    private static final String PERSON = "person";
    private static final String EMPLOYEE = "employee";
    private static final String DEPEMP = "depemp";
    private static final String ADMINORG = "adminorg";
    private static final String POSITION = "position";
    private static final String ISPRIMARY = "isprimary";
    private static final String BUSINESSSTATUS = "businessstatus";
    private static final String STARTDATE = "startdate";
    private static final String ENDDATE = "enddate";
    private static final String DATE = "date";
    private static final String INCLUDE_SUB_ORG = "includesuborg";
    private static final String JUMP_FILTER_STATUS = "jumpfilterbusinessstatus";
    /** 业务状态：生效中 */
    private static final String STATUS_EFFECT = "1";
    /** personType 可取的值，即 id 所属的字段 */
    private static final List<String> PERSON_TYPES = Arrays.asList(PERSON, EMPLOYEE, "cmpemp", DEPEMP);
    /** 任职经历同步到工作经历的字段 */
    private static final String[] SYNC_FIELDS = {PERSON, EMPLOYEE, "cmpemp", ADMINORG, POSITION, STARTDATE, ENDDATE,
            ISPRIMARY, BUSINESSSTATUS};

    /**
     * Per-instance helpers for the two entities, and the only instance state the class has.
     */
    private final HRBaseServiceHelper relHelper = new HRBaseServiceHelper(REL);
    private final HRBaseServiceHelper depempHelper = new HRBaseServiceHelper(DEPEMP_ENTITY);

    /**
     * 工作经历记录
     */
    public DynamicObject getDepemp(Long depempId) {
        return depempHelper.loadSingle(depempId);
    }

    /**
     * 工作经历关联的 id：depemp、person、employee、cmpemp、empposorgrel（当前任职经历）；工作经历不存在时为空 map
     */
    public Map<String, Long> getDepempIds(Long depempId) {
        // Keys come in a fixed order: depemp, person, employee, cmpemp, empposorgrel, and
        // empposorgrel is null when no current relation exists.
        Map<String, Long> ids = new LinkedHashMap<>();
        DynamicObject depemp = getDepemp(depempId);
        if (null == depemp) {
            return ids;
        }
        ids.put(DEPEMP, depempId);
        // subList(0, 3) relies on PERSON_TYPES starting with person, employee and cmpemp, so
        // reordering that list changes which ids are copied here.
        for (String field : PERSON_TYPES.subList(0, 3)) {
            ids.put(field, depemp.getLong(field));
        }
        DynamicObject rel = getEmpOrgrel(depempId);
        ids.put("empposorgrel", null == rel ? null : (Long) rel.getPkValue());
        return ids;
    }

    /**
     * 工作经历的当前任职经历
     */
    public DynamicObject getEmpOrgrel(Long depempId) {
        DynamicObject[] rels = HRPIDepempRepository.listEmpposOrgrelDys(Collections.singletonList(depempId));
        // Only the first array element is used, and an empty array gives null.
        return rels.length == 0 ? null : rels[0];
    }

    /**
     * 工作经历的最新保留版本任职经历（业务开始日期最晚的版本）
     */
    public DynamicObject getDataEmpOrgrel(Long depempId) {
        DynamicObject[] rels = HRPIDepempRepository.listDataEmpposOrgrelDys(Collections.singletonList(depempId));
        // The last element of the repository array is taken, so that array's order decides which
        // version counts as the latest.
        return rels.length == 0 ? null : rels[rels.length - 1];
    }

    public List<DynamicObject> listDataEmpOrgrels(List<Long> depempIds) {
        return Arrays.asList(HRPIDepempRepository.listDataEmpposOrgrelDys(depempIds));
    }

    public List<DynamicObject> listEmpOrgrels(List<Long> depempIds) {
        return Arrays.asList(HRPIDepempRepository.listEmpposOrgrelDys(depempIds));
    }

    /**
     * 担任这些工作角色（dutyworkrole）且今日有效、生效中的当前任职经历
     */
    public List<Map<String, Object>> listEmpersonByDutyworkroles(List<Long> dutyworkrolesIdList) {
        Map<String, Object> request = new HashMap<>();
        request.put("dutyworkrole", dutyworkrolesIdList);
        // The dutyworkrole key filters only when the relation entity has such a property, because
        // requestFilters drops unknown keys; today is a yyyy-MM-dd string applied to both ends of
        // the interval.
        request.put(DATE, today());
        request.put(BUSINESSSTATUS, STATUS_EFFECT);
        return toMaps(query(request));
    }

    /**
     * 按请求 map 查询当前任职经历，键：person、employee、cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus 等任职经历字段（单值或 id 列表）、date、includesuborg；data 为 person id 到其任职经历列表
     */
    public Map<String, Object> listEmpOrgRelGroup(Map<String, Object> requestMap) {
        // Relations are grouped by their person id in order of first appearance.
        return result(true, "success", group(query(requestMap), PERSON));
    }

    /**
     * 起止日期与 [gteDate, lteDate] 有交集（含端点）并符合 paramMap 的当前任职经历数，paramMap 的键：person、employee、cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus 等任职经历字段（单值或 id 列表）、date、includesuborg
     */
    public int countIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap) {
        List<QFilter> filters = requestFilters(REL, paramMap);
        // A date key in paramMap adds its own interval on top of this one, and both must hold.
        filters.addAll(intersect(gteDate, lteDate));
        return relHelper.count(filters.toArray(new QFilter[0]));
    }

    /**
     * 同 countIntersectEmpOrgrels 的任职经历（paramMap 的键同上：person、employee、cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus 等任职经历字段（单值或 id 列表）、date、includesuborg），
     * 按 id 升序取 id 大于给定 id 的前 top 条（top &lt;= 0 不限）
     */
    public List<Map<String, Object>> listIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap, Long id, int top) {
        List<QFilter> filters = requestFilters(REL, paramMap);
        filters.addAll(intersect(gteDate, lteDate));
        if (null != id) {
            filters.add(new QFilter(ID, ">", id));
        }
        // All matching rows are loaded sorted by id and then cut to top in memory: 7 rows with top
        // 5 return the first 5, and with top 10 or 0 return all 7. Passing the last id of one page
        // as id fetches the next page.
        DynamicObject[] rels = relHelper.query("*", filters.toArray(new QFilter[0]), ID);
        return toMaps(Arrays.copyOf(rels, top > 0 ? Math.min(top, rels.length) : rels.length));
    }

    /**
     * 与这些工作经历的当前任职经历时间有交集的同一人员其他当前任职经历；每条加 intersectdepemp（与之相交的工作经历 id）
     */
    public List<Map<String, Object>> listIntersectEmpOrgrelsByDepempIds(List<Long> depempIds) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (DynamicObject rel : HRPIDepempRepository.listEmpposOrgrelDys(depempIds)) {
            // A null end date on the source relation leaves the window open at the top, so any
            // later relation of the person intersects it.
            List<QFilter> filters = intersect(rel.getDate(STARTDATE), rel.getDate(ENDDATE));
            filters.add(new QFilter(PERSON, "=", rel.getLong(PERSON)));
            // Excluding the same depemp leaves only relations on the person's other work records;
            // a relation that overlaps several sources appears once per source, each time with a
            // different intersectdepemp.
            filters.add(new QFilter(DEPEMP, "!=", rel.getLong(DEPEMP)));
            filters.add(current());
            // One query runs per source relation.
            for (DynamicObject other : relHelper.loadDynamicObjectArray(filters.toArray(new QFilter[0]))) {
                Map<String, Object> map = DynamicTransformUtil.dynamicObjectToMap(other);
                map.put("intersectdepemp", rel.getLong(DEPEMP));
                list.add(map);
            }
        }
        return list;
    }

    /**
     * 更新任职经历：每项的键 depemp 定位当前任职经历，其余键为要写入的任职经历字段（如 adminorg、position、postype、startdate、enddate，id 除外）
     */
    public Map<String, Object> updatePosOrgRel(List<Map<String, Object>> empPosList) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(REL);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> empPos : empPosList) {
            Object depempId = empPos.get(DEPEMP);
            // A null depemp yields no relation without any query, and that item fails just like a
            // missing one.
            DynamicObject rel = currentRel(depempId);
            try {
                if (null == rel) {
                    throw new KDBizException("no current position relation of depemp " + depempId);
                }
                empPos.forEach((key, value) -> {
                    // Keys that are not relation properties are skipped, and id and depemp are
                    // never written, so the record keeps its identity and its work record link.
                    if (null != type.findProperty(key) && !ID.equals(key) && !DEPEMP.equals(key)) {
                        rel.set(key, value);
                    }
                });
                // Each relation is saved as soon as it is updated, so earlier items are already
                // saved when a later one fails.
                relHelper.saveOne(rel);
                items.add(item(DEPEMP, depempId, null));
            } catch (KDBizException e) {
                items.add(item(DEPEMP, depempId, e.getMessage()));
            }
        }
        return batchResult(items);
    }

    /**
     * 按岗位查询当前任职经历，键：position（必填）及 person、employee、cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus 等任职经历字段（单值或 id 列表）、date、includesuborg；data 为任职经历列表
     */
    public Map<String, Object> listEmpOrgRelByPos(Map<String, Object> requestMap) {
        return listByRequest(requestMap, POSITION);
    }

    /**
     * 按行政组织查询当前任职经历，键：adminorg（必填）及 person、employee、cmpemp、depemp、adminorg、position、postype、isprimary、businessstatus 等任职经历字段（单值或 id 列表）、date、includesuborg；data 为任职经历列表
     */
    public Map<String, Object> listEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        return listByRequest(requestMap, ADMINORG);
    }

    /**
     * 批量查询工作经历：每项一个请求 map，键为 hrpi_depemp 字段（person、employee、cmpemp、adminorg、position、number、isprimary、
     * businessstatus 等，单值或 id 列表）及 date、includesuborg；
     * data 为每项一个 map（success、data 为工作经历列表，或 ErrMsg）
     */
    public Map<String, Object> listDepEmpInfo(List<Map<String, Object>> requestList) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> request : requestList) {
            // Filters are built against hrpi_depemp properties, not against the relation entity.
            List<QFilter> filters = requestFilters(DEPEMP_ENTITY, request);
            // 只有当前版本条件说明没有可用的查询条件
            Map<String, Object> item = item("request", request, filters.size() > 1 ? null : "no query condition");
            if (filters.size() > 1) {
                // Work records are loaded only when a real condition exists; otherwise the item
                // has no data key.
                item.put("data", toMaps(depempHelper.loadDynamicObjectArray(filters.toArray(new QFilter[0]))));
            }
            items.add(item);
        }
        return batchResult(items);
    }

    /**
     * 组织下主任职（isprimary）当前任职经历，键：adminorg（必填）、date（默认今天）、includesuborg、
     * postype（空则不限）、jumpfilterbusinessstatus（默认 false，只取生效中）；data 为任职经历列表
     */
    public Map<String, Object> listMainEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        if (HRObjectUtils.isEmpty(requestMap.get(ADMINORG))) {
            return result(false, "adminorg is empty", null);
        }
        // The copy is what gets changed, so the caller's map stays as it was.
        Map<String, Object> request = new HashMap<>(requestMap);
        request.put(ISPRIMARY, Boolean.TRUE);
        // putIfAbsent also replaces a key mapped to null, so a null date from the list overload
        // becomes today.
        request.putIfAbsent(DATE, today());
        // An empty postype is removed rather than turned into an in condition over nothing.
        if (HRObjectUtils.isEmpty(request.get("postype"))) {
            request.remove("postype");
        }
        // remove both reads the flag and keeps it out of the filters. Unless the flag is TRUE,
        // businessstatus is forced to 1 even if the caller gave another value. Example: adminorg
        // [5] with no other keys filters on adminorg, isprimary true, today's interval,
        // businessstatus 1 and the current version.
        if (!Boolean.TRUE.equals(request.remove(JUMP_FILTER_STATUS))) {
            request.put(BUSINESSSTATUS, STATUS_EFFECT);
        }
        return result(true, "success", toMaps(query(request)));
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes) {
        // Defaults jumpFilterBusinessStatus to false, so only in-effect relations are returned.
        return listMainEmpOrgRelByAdminOrg(orgIds, includeSubOrg, dateTime, posTypes, Boolean.FALSE);
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes, Boolean jumpFilterBusinessStatus) {
        Map<String, Object> request = new HashMap<>();
        // A null includeSubOrg skips sub-organizations, a null dateTime becomes today, and an
        // empty posTypes is dropped by the map overload.
        request.put(ADMINORG, orgIds);
        request.put(INCLUDE_SUB_ORG, includeSubOrg);
        request.put(DATE, dateTime);
        request.put("postype", posTypes);
        request.put(JUMP_FILTER_STATUS, jumpFilterBusinessStatus);
        return listMainEmpOrgRelByAdminOrg(request);
    }

    /**
     * 保存任职经历（按 id 合并给出的字段，无 id 则新建），当前版本的组织、岗位、日期、主任职、业务状态等同步到其工作经历
     */
    public void syncEmpOrgRelToAll(DynamicObjectCollection empOrgRels) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(REL);
        for (DynamicObject given : empOrgRels) {
            // A given object without a primary key, or whose key loads nothing, is saved as a new
            // relation.
            DynamicObject rel = null == given.getPkValue() ? null : relHelper.loadSingle(given.getPkValue());
            DynamicObject target = null == rel ? relHelper.generateEmptyDynamicObject() : rel;
            // Only relation fields present on the given object are copied, so fields it lacks keep
            // their stored values.
            type.getFields().keySet().stream().filter(given::containsProperty).forEach(field -> target.set(field, given.get(field)));
            relHelper.saveOne(target);
            // The work record is found through the saved relation's depemp and is updated only for
            // a current version; a non-current version is saved without touching it.
            DynamicObject depemp = depempHelper.loadSingle(target.getLong(DEPEMP));
            if (null != depemp && target.getBoolean("iscurrentversion")) {
                // Every SYNC_FIELDS value is copied, nulls included.
                Arrays.stream(SYNC_FIELDS).forEach(field -> depemp.set(field, target.get(field)));
                depempHelper.saveOne(depemp);
            }
            LOG.info("syncEmpOrgRelToAll: empposorgrel {} synced, depemp {}", target.getPkValue(), target.getLong(DEPEMP));
        }
    }

    /**
     * 变更主任职：每项的键 depemp，其当前任职经历设为主任职，同一员工的其他当前任职经历设为非主任职，工作经历的 isprimary 随之更新
     */
    public Map<String, Object> changePrimaryEmpPosOrgRel(List<Map<String, Object>> changeParams) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> param : changeParams) {
            Object depempId = param.get(DEPEMP);
            DynamicObject target = currentRel(depempId);
            if (null == target) {
                items.add(item(DEPEMP, depempId, "no current position relation of depemp " + depempId));
                continue;
            }
            // The or on the target's own id keeps the target in the set even when its employee
            // differs, and together with current() only current versions are changed.
            QFilter sameEmployee = new QFilter(EMPLOYEE, "=", target.getLong(EMPLOYEE)).or(ID, "=", target.getPkValue());
            for (DynamicObject rel : relHelper.loadDynamicObjectArray(new QFilter[]{sameEmployee, current()})) {
                // Example: an employee with current relations A on depemp 1 and B on depemp 2,
                // changed with depemp 2, ends with B and depemp 2 primary, and A and depemp 1 not.
                boolean primary = rel.getPkValue().equals(target.getPkValue());
                rel.set(ISPRIMARY, primary);
                relHelper.saveOne(rel);
                DynamicObject depemp = depempHelper.loadSingle(rel.getLong(DEPEMP));
                if (null != depemp) {
                    depemp.set(ISPRIMARY, primary);
                    depempHelper.saveOne(depemp);
                }
            }
            items.add(item(DEPEMP, depempId, null));
        }
        return batchResult(items);
    }

    public DynamicObject[] getErManFile(String key, List<Object> values) {
        return getErManFile(key, values, null);
    }

    /**
     * 员工档案中 key 字段取值在 values 内、且符合 customFilter（可空）的记录
     */
    public DynamicObject[] getErManFile(String key, List<Object> values, QFilter customFilter) {
        return new HRBaseServiceHelper("hrpi_ermanfile").loadDynamicObjectArray(new QFilter[]{new QFilter(key, "in", values), customFilter});
    }

    /**
     * 员工编号到其 employee、person 及主任职当前工作经历 depemp 的 id；有编号查不到时 success 为 false，message 列出这些编号
     */
    public Map<String, Object> queryDepEmpIdByEmpNumbers(List<String> empNumbers) {
        Map<String, Object> data = new LinkedHashMap<>();
        HRBaseServiceHelper employeeHelper = new HRBaseServiceHelper("hrpi_employee");
        // Only current employee versions match, and one depemp query runs per employee found.
        for (DynamicObject employee : employeeHelper.query("id, number, person", new QFilter[]{new QFilter("number", "in", empNumbers), current()})) {
            // isprimary is compared to "1" here. An employee without a primary current depemp
            // still counts as found, with depemp null.
            DynamicObject depemp = depempHelper.queryOne(ID, new QFilter[]{new QFilter(EMPLOYEE, "=", employee.getPkValue()),
                    new QFilter(ISPRIMARY, "=", "1"), current()});
            Map<String, Object> ids = new LinkedHashMap<>();
            ids.put(EMPLOYEE, employee.getPkValue());
            ids.put(PERSON, employee.getLong(PERSON));
            ids.put(DEPEMP, null == depemp ? null : depemp.getPkValue());
            // putIfAbsent keeps the first employee when two rows share a number.
            data.putIfAbsent(employee.getString("number"), ids);
        }
        // Example: numbers [A, B] with only A found return success false, a message naming [B],
        // and data holding A's ids.
        List<String> missing = empNumbers.stream().filter(number -> !data.containsKey(number)).collect(Collectors.toList());
        return result(missing.isEmpty(), missing.isEmpty() ? "success" : "employee number not found: " + missing, data);
    }

    /**
     * 修改任职经历的 index：键为任职经历 id，值为 index
     */
    public void updateIndex(Map<Long, Object> map) {
        map.forEach((relId, index) -> {
            DynamicObject rel = relHelper.loadSingle(relId);
            // A missing id is logged and skipped; the return inside the lambda ends only that
            // entry, and the other entries are still saved.
            if (null == rel) {
                LOG.warn("updateIndex: no position relation {}", relId);
                return;
            }
            rel.set("index", index);
            relHelper.saveOne(rel);
        });
    }

    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids) {
        return listPersonEmpOrgRel(personType, ids, null);
    }

    /**
     * personType（person、employee、cmpemp、depemp）字段在 ids 内、在 date（默认今天）有效的当前任职经历，data 为 id 到任职经历列表
     */
    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids, Date date) {
        if (!PERSON_TYPES.contains(personType)) {
            return result(false, "unknown personType " + personType, null);
        }
        // One day serves as both ends: startdate <= day, and enddate >= day or empty.
        List<QFilter> filters = intersect(null == date ? today() : date, null == date ? today() : date);
        filters.add(new QFilter(personType, "in", ids));
        filters.add(current());
        // Grouping uses the personType field, so each key is a requested id that has at least one
        // matching relation.
        return result(true, "success", group(relHelper.loadDynamicObjectArray(filters.toArray(new QFilter[0])), personType));
    }

    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids) {
        return listPersonBeChargeOf(personType, ids, null);
    }

    /**
     * 人员所任负责人（hrpi_chargeperson，effdt &lt;= date &lt;= leffdt，date 默认今天）：personType 同 listPersonEmpOrgRel，
     * data 为 id 到负责人记录列表
     */
    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids, Date date) {
        if (!PERSON_TYPES.contains(personType)) {
            return result(false, "unknown personType " + personType, null);
        }
        // The chargeperson reference is filtered on its own personType field, except for depemp,
        // which matches the reference's own id.
        String path = "chargeperson." + (DEPEMP.equals(personType) ? ID : personType);
        Object day = null == date ? today() : date;
        // An empty leffdt counts as still in effect.
        DynamicObject[] charges = new HRBaseServiceHelper("hrpi_chargeperson").loadDynamicObjectArray(new QFilter[]{
                new QFilter(path, "in", ids), new QFilter("effdt", "<=", day),
                new QFilter("leffdt", ">=", day).or("leffdt", "is null", null)});
        // Records are grouped by the same path value, so the keys are the requested ids that have
        // records.
        return result(true, "success", group(charges, path));
    }

    private Map<String, Object> listByRequest(Map<String, Object> requestMap, String requiredKey) {
        // A missing or empty required key fails before any query runs.
        if (HRObjectUtils.isEmpty(requestMap.get(requiredKey))) {
            return result(false, requiredKey + " is empty", null);
        }
        return result(true, "success", toMaps(query(requestMap)));
    }

    private DynamicObject[] query(Map<String, Object> requestMap) {
        return relHelper.loadDynamicObjectArray(requestFilters(REL, requestMap).toArray(new QFilter[0]));
    }

    private DynamicObject currentRel(Object depempId) {
        // A null depempId returns null without a query; otherwise one current relation is loaded
        // for that work record.
        return null == depempId ? null : relHelper.loadDynamicObject(new QFilter[]{new QFilter(DEPEMP, "=", depempId), current()});
    }

    /**
     * 请求 map 转过滤条件（键见类注释），总是带当前版本条件
     */
    private static List<QFilter> requestFilters(String entityName, Map<String, Object> requestMap) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(entityName);
        List<QFilter> filters = new ArrayList<>();
        Map<String, Object> request = null == requestMap ? Collections.emptyMap() : requestMap;
        request.forEach((key, value) -> {
            if (DATE.equals(key)) {
                // date adds an interval check with the same value at both ends, not an equals
                // condition on a date field.
                filters.addAll(intersect(value, value));
            } else if (ADMINORG.equals(key) && Boolean.TRUE.equals(request.get(INCLUDE_SUB_ORG))) {
                filters.add(new QFilter(key, "in", withSubOrgs(value)));
            } else if (null != type.findProperty(key)) {
                filters.add(new QFilter(key, value instanceof Collection ? "in" : "=", value));
            }
        });
        // The current-version condition is always appended last, and listDepEmpInfo relies on it
        // when counting filters.
        filters.add(current());
        return filters;
    }

    /**
     * 起止日期与 [gte, lte] 有交集（含端点）；端点为空则该端不限，enddate 为空视为无结束
     */
    private static List<QFilter> intersect(Object gte, Object lte) {
        // Example: for [day 10, day 20], a relation running day 5 to 12 matches, one starting day
        // 21 does not, and one starting day 3 with no end date matches.
        List<QFilter> filters = new ArrayList<>();
        if (null != lte) {
            filters.add(new QFilter(STARTDATE, "<=", lte));
        }
        if (null != gte) {
            filters.add(new QFilter(ENDDATE, ">=", gte).or(ENDDATE, "is null", null));
        }
        return filters;
    }

    /**
     * 组织及其全部下级组织（haos_adminorghr.parentorg）的 id
     */
    private static Set<Long> withSubOrgs(Object orgIds) {
        Collection<?> given = orgIds instanceof Collection ? (Collection<?>) orgIds : Collections.singletonList(orgIds);
        // Ids go through String.valueOf and Long.valueOf, so Integer, Long and numeric String ids
        // are all accepted, and a non-numeric one throws NumberFormatException.
        Set<Long> all = given.stream().map(id -> Long.valueOf(String.valueOf(id))).collect(Collectors.toCollection(LinkedHashSet::new));
        HRBaseServiceHelper orgHelper = new HRBaseServiceHelper("haos_adminorghr");
        Set<Long> parents = all;
        // Breadth-first walk with one query per level: from {1}, with children 2 and 3 and child 4
        // under 2, the set becomes {1, 2, 3, 4}. all.add returning false keeps a seen id from
        // being walked again, so a cycle in parentorg still ends the loop.
        while (!parents.isEmpty()) {
            Set<Long> children = new LinkedHashSet<>();
            for (DynamicObject org : orgHelper.query(ID, new QFilter[]{new QFilter("parentorg", "in", parents)})) {
                if (all.add((Long) org.getPkValue())) {
                    children.add((Long) org.getPkValue());
                }
            }
            parents = children;
        }
        return all;
    }

    private static QFilter current() {
        return new QFilter("iscurrentversion", "=", "1");
    }

    private static String today() {
        // A new SimpleDateFormat per call, formatting in the JVM default time zone; the result is
        // a String, not a Date.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static List<Map<String, Object>> toMaps(DynamicObject[] objs) {
        return DynamicTransformUtil.dynamicListToMap(Arrays.asList(objs));
    }

    private static Map<Long, List<Map<String, Object>>> group(DynamicObject[] objs, String field) {
        Map<Long, List<Map<String, Object>>> grouped = new LinkedHashMap<>();
        for (DynamicObject obj : objs) {
            // Keys are getLong of the field in first-appearance order, and rows sharing a key keep
            // their load order.
            grouped.computeIfAbsent(obj.getLong(field), k -> new ArrayList<>()).add(DynamicTransformUtil.dynamicObjectToMap(obj));
        }
        return grouped;
    }

    private static Map<String, Object> item(String keyName, Object key, String error) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(keyName, key);
        item.put("success", null == error);
        // ErrMsg is null on success, so every item carries the same three keys.
        item.put("ErrMsg", error);
        return item;
    }

    private static Map<String, Object> batchResult(List<Map<String, Object>> items) {
        // Any item whose success is not TRUE counts as failed: 3 items with 1 failure give success
        // false and the message "1 of 3 failed", and an empty list gives success true.
        long failed = items.stream().filter(item -> !Boolean.TRUE.equals(item.get("success"))).count();
        return result(failed == 0, failed == 0 ? "success" : failed + " of " + items.size() + " failed", items);
    }

}
