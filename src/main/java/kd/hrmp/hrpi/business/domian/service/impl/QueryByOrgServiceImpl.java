/*
 * Finds the persons attached to administrative organizations, organization teams, positions and
 * duty work roles from employment relations, along with the charge persons of administrative
 * organizations. Every read goes through query, which selects aliased columns and copies each row
 * into a map keyed by the aliases. relations and heads add the date and version conditions, and
 * withSubs expands an id list to all descendants before usersOf groups persons by the queried
 * field. The count and charge methods join these two lists in memory by organization and person
 * id, and posTypeFilter is also called by PersonServiceImpl.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;

/**
 * 按组织、岗位查询人员的领域服务
 * <p>
 * 读取当前版本、在查询日期（为空取当天）有效的任职经历（startdate &lt;= 日期 &lt;= enddate，enddate 为空不限）、
 * 组织负责人和组织树（parentorg）。posType 为 "1" 时不限任职类型，否则只取该任职类型（hbss_postype 的 id）。
 * 人员 Map 的键见 REL_COLUMNS，负责人 Map 的键见 CHARGE_COLUMNS。
 */
public class QueryByOrgServiceImpl {

    private static final Log LOG = LogFactory.getLog(QueryByOrgServiceImpl.class);

    /**
     * Shared instance; the class holds no per-call state.
     */
    private static final QueryByOrgServiceImpl INSTANCE = new QueryByOrgServiceImpl();

    /** 不限任职类型 */
    private static final String ALL_POS_TYPE = "1";

    /** 任职经历的查询字段与人员 Map 的键 */
    private static final String[][] REL_COLUMNS = {{"id", "empposorgrel"}, {"person.id", "person"}, {"person.number", "number"},
            {"person.name", "name"}, {"employee.id", "employee"}, {"depemp.id", "depemp"}, {"adminorg.id", "adminorg"},
            {"orgteam.id", "orgteam"}, {"position.id", "position"}, {"dutyworkrole.id", "dutyworkrole"}, {"postype.id", "postype"},
            {"isprimary", "isprimary"}, {"startdate", "startdate"}, {"enddate", "enddate"}};

    /** 组织负责人的查询字段与负责人 Map 的键 */
    private static final String[][] CHARGE_COLUMNS = {{"adminorg.id", "adminorg"}, {"chargeperson.id", "chargeperson"},
            {"chargeperson.person.id", "person"}, {"chargeperson.person.number", "number"}, {"chargeperson.person.name", "name"},
            {"ismain", "ismain"}};

    public static QueryByOrgServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 行政组织下当天在职的人员，key 为组织 id；包含下级时下级组织各占一个 key
     */
    public Map<Long, Set<Long>> getAllUsersOfOrg(String posType, List<Long> orgIds, boolean includeSubOrg) {
        // With sub-organizations every descendant becomes its own key, so persons of a child are
        // not merged into the parent's set.
        return usersOf("adminorg", posType, includeSubOrg ? withSubs("haos_adminorghr", orgIds) : orgIds);
    }

    /**
     * 组织团队下当天在职的人员，key 为团队 id；包含下级时下级团队各占一个 key
     */
    public Map<Long, Set<Long>> getAllUsersOfOrgteam(String posType, List<Long> orgteamIds, boolean isContainsSub) {
        return usersOf("orgteam", posType, isContainsSub ? withSubs("haos_orgteam", orgteamIds) : orgteamIds);
    }

    /**
     * 岗位下当天在职的人员，key 为岗位 id
     */
    public Map<Long, Set<Long>> getAllUsersOfPosition(String posType, List<Long> positionIds) {
        return usersOf("position", posType, positionIds);
    }

    /**
     * 工作角色下当天在职的人员，key 为工作角色 id
     */
    public Map<Long, Set<Long>> getAllUsersOfDutyworkroles(String posType, List<Long> dutyworkrolesIds) {
        return usersOf("dutyworkrole", posType, dutyworkrolesIds);
    }

    /**
     * 行政组织下指定日期有效的任职人员，每条任职经历一个 Map
     */
    public List<Map<String, Object>> getPersonByOrgs(List<Long> orgIds, Date date) {
        // date picks the day relations must be active on; all position types are included.
        return relations("adminorg", ALL_POS_TYPE, orgIds, date);
    }

    /**
     * 组织团队下指定日期有效的任职人员，每条任职经历一个 Map
     */
    public List<Map<String, Object>> getPersonByOrgteams(List<Long> orgteamIds, Date date) {
        return relations("orgteam", ALL_POS_TYPE, orgteamIds, date);
    }

    /**
     * 行政组织下当天在职的人员：success 与 data（人员 Map 列表）
     */
    public Map<String, Object> getActivePersonByOrg(Long adminOrgId) {
        return success(relations("adminorg", ALL_POS_TYPE, Collections.singletonList(adminOrgId), null));
    }

    /**
     * 组织团队下当天在职的人员：success 与 data（人员 Map 列表）
     */
    public Map<String, Object> getActivePersonByOrgteam(Long orgteamId) {
        return success(relations("orgteam", ALL_POS_TYPE, Collections.singletonList(orgteamId), null));
    }

    /**
     * 每个行政组织一个 Map：adminorg、personcount（指定日期有效的不同人数）、chargepersons（当日有效的负责人）
     */
    public List<Map<String, Object>> getPersonCountAndChargeInfo(List<Long> orgIds, Date date) {
        List<Map<String, Object>> result = new ArrayList<>();
        // A null list gives an empty result; an empty list does too, since the loop has nothing to
        // visit.
        if (orgIds == null) {
            return result;
        }
        List<Map<String, Object>> persons = relations("adminorg", ALL_POS_TYPE, orgIds, date);
        List<Map<String, Object>> heads = heads(orgIds, date);
        // Duplicate org ids are reported once, in first-seen order.
        for (Long orgId : new LinkedHashSet<>(orgIds)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("adminorg", orgId);
            // Persons are counted once per organization, so one person with two active relations
            // in org 5 adds 1, not 2.
            info.put("personcount", persons.stream().filter(p -> Objects.equals(orgId, p.get("adminorg")))
                    .map(p -> p.get("person")).distinct().count());
            // Charge maps are passed on as heads returns them, with the CHARGE_COLUMNS keys.
            info.put("chargepersons", heads.stream().filter(h -> Objects.equals(orgId, h.get("adminorg"))).collect(Collectors.toList()));
            result.add(info);
        }
        return result;
    }

    /**
     * 行政组织下指定日期有效的任职人员，并标出是否为该组织当日的负责人（ischarge）及主负责人（ismain）
     */
    public List<Map<String, Object>> getPersonChargeInfo(List<Long> orgIds, Date date) {
        List<Map<String, Object>> persons = relations("adminorg", ALL_POS_TYPE, orgIds, date);
        List<Map<String, Object>> heads = heads(orgIds, date);
        persons.forEach(person -> {
            // A relation is flagged when a charge row names the same organization and the same
            // person; if several match, the first decides ismain.
            Map<String, Object> head = heads.stream().filter(h -> Objects.equals(h.get("adminorg"), person.get("adminorg"))
                    && Objects.equals(h.get("person"), person.get("person"))).findFirst().orElse(null);
            person.put("ischarge", head != null);
            // ismain is true only for a Boolean true in the charge row.
            person.put("ismain", head != null && Boolean.TRUE.equals(head.get("ismain")));
        });
        // The relation maps are returned with the two flags added in place.
        return persons;
    }

    private Map<Long, Set<Long>> usersOf(String field, String posType, List<Long> ids) {
        Map<Long, Set<Long>> users = new HashMap<>();
        // field must equal a REL_COLUMNS alias, which holds for adminorg, orgteam, position and
        // dutyworkrole; ids without an active relation get no key.
        relations(field, posType, ids, null).forEach(rel ->
                users.computeIfAbsent((Long) rel.get(field), key -> new HashSet<>()).add((Long) rel.get("person")));
        // Logs how many of the requested ids ended up with at least one person.
        LOG.info("users of {}: {} of {} ids have persons", field, users.size(), ids == null ? 0 : ids.size());
        return users;
    }

    /**
     * 当前版本、指定日期有效、字段 field 在 ids 中的任职经历
     */
    private List<Map<String, Object>> relations(String field, String posType, Collection<Long> ids, Date date) {
        // Null or empty ids give an empty list without a query.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        Date day = RoleQueryHelper.day(date);
        // Unlike enddate, startdate must be set and not after the day, so relations without a
        // start date are never returned here.
        QFilter filter = new QFilter(field, "in", ids).and("iscurrentversion", "=", Boolean.TRUE).and("startdate", "<=", day)
                .and(new QFilter("enddate", ">=", day).or("enddate", "is null", null));
        // posType "1" adds nothing; any other value, null included, restricts postype to it.
        QFilter typeFilter = posTypeFilter(posType);
        if (null != typeFilter) {
            filter.and(typeFilter);
        }
        return query("hrpi_empposorgrel", REL_COLUMNS, filter);
    }

    /**
     * 组织在指定日期有效的负责人（effdt &lt;= 日期 &lt;= leffdt，leffdt 为空不限）
     */
    private List<Map<String, Object>> heads(Collection<Long> orgIds, Date date) {
        if (orgIds == null || orgIds.isEmpty()) {
            return new ArrayList<>();
        }
        Date day = RoleQueryHelper.day(date);
        // Charge rows are filtered only by their effective and end dates, not by version.
        QFilter filter = new QFilter("adminorg", "in", orgIds).and("effdt", "<=", day)
                .and(new QFilter("leffdt", ">=", day).or("leffdt", "is null", null));
        return query("hrpi_chargeperson", CHARGE_COLUMNS, filter);
    }

    /**
     * ids 及其全部下级（当前版本，按 parentorg 逐级向下）
     */
    private List<Long> withSubs(String entity, List<Long> ids) {
        // Input ids come first, in order, with duplicates collapsed.
        Set<Long> all = new LinkedHashSet<>(ids == null ? Collections.emptyList() : ids);
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
        Collection<Long> level = new ArrayList<>(all);
        // Breadth-first: each pass queries the current-version children of the previous level, and
        // all.add rejects ids already collected, so a cycle or a child reached twice ends the
        // walk; e.g. ids [1] with children 2 and 3 and grandchild 4 give [1, 2, 3, 4] after three
        // queries, the last returning nothing.
        while (!level.isEmpty()) {
            DynamicObject[] subs = helper.queryOriginalArray("id", new QFilter[]{new QFilter("parentorg", "in", level),
                    new QFilter("iscurrentversion", "=", Boolean.TRUE)});
            level = Arrays.stream(subs).map(sub -> sub.getLong("id")).filter(all::add).collect(Collectors.toList());
        }
        return new ArrayList<>(all);
    }

    private static List<Map<String, Object>> query(String entity, String[][] columns, QFilter filter) {
        // Builds a select such as "id as empposorgrel,person.id as person,..." so each value is
        // read back by its alias.
        String select = Arrays.stream(columns).map(column -> column[0] + " as " + column[1]).collect(Collectors.joining(","));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (DynamicObject row : new HRBaseServiceHelper(entity).queryOriginalArray(select, new QFilter[]{filter})) {
            Map<String, Object> map = new LinkedHashMap<>();
            // Each map keeps column order and carries every alias, with whatever value the row
            // holds for it.
            Arrays.stream(columns).forEach(column -> map.put(column[1], row.get(column[1])));
            rows.add(map);
        }
        return rows;
    }

    private static Map<String, Object> success(List<Map<String, Object>> data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("data", data);
        return result;
    }

    /** posType 为 "1" 时不限任职类型（null），否则为该任职类型 id 的过滤 */
    static QFilter posTypeFilter(String posType) {
        // Package-private; PersonServiceImpl.listEmpposorgrels also calls it and passes a null
        // result straight into its filter list.
        return ALL_POS_TYPE.equals(posType) ? null : new QFilter("postype", "=", posType);
    }
}
