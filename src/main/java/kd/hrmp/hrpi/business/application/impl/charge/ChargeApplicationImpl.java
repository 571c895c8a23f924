/*
 * Maintains organization charge-person records in HRPI_CHARGEPERSON and answers queries on them.
 * setChargePerson validates and upserts each item; setChargePersonByPosition turns each position
 * into one item per holder and delegates to it. Every query builds QFilters, reads flat rows
 * through charges and CHARGE_SELECT, and groups them with RoleQueryHelper. Validity on a day is
 * the effdt–leffdt window built by validAt. queryChargeWithParentByOrgId walks up the organization
 * hierarchy through parentOf until it finds charges.
 */
package kd.hrmp.hrpi.business.application.impl.charge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.application.charge.IChargeApplication;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;
import kd.hrmp.hrpi.common.HRPIChargePersonConstants;
import kd.hrmp.hrpi.common.model.charge.QueryTagParam;

/**
 * 组织负责人应用服务实现。请求 Map 的键为负责人字段名：adminorg（组织 id）、chargeperson（负责人的组织人 id）、
 * ismain、effdt、leffdt，另有 position（岗位 id）与 date（查询日期）。
 * 查询答复的每行键为：id、adminorg、chargeperson、person、employee、name、number、headsculpture、ismain、effdt、leffdt；
 * 未给日期时取今天。
 */
public class ChargeApplicationImpl implements IChargeApplication, HRPIChargePersonConstants {

    private static final Log LOGGER = LogFactory.getLog(ChargeApplicationImpl.class);

    /**
     * The aliases flatten the charge person's person and employee into plain columns;
     * queryChargeByPersonId groups on the person alias.
     */
    private static final String CHARGE_SELECT = "id, adminorg, chargeperson, chargeperson.person.id as person, "
            + "chargeperson.employee.id as employee, chargeperson.person.name as name, chargeperson.employee.number as number, "
            + "chargeperson.person.headsculpture as headsculpture, ismain, effdt, leffdt";

    /**
     * 设置负责人。每项：adminorg、chargeperson 必填；ismain 默认否，effdt 默认今天，leffdt 默认 9999-12-31。
     * 该组织人在该组织于 effdt 有效的记录被更新，否则新增；设为主负责人时，该组织于 effdt 有效的其他主负责人失效于前一天。
     * 任一项出错即抛出异常（由调用方回滚整批）；data 为写入的负责人记录 id。
     */
    @Override
    public Map<String, Object> setChargePerson(List<Map<String, Object>> chargePersonParam) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(HRPI_CHARGEPERSON);
        List<Object> written = new ArrayList<>();
        // Items are saved one by one, so earlier items have already been saved when a later one
        // throws.
        for (Map<String, Object> param : chargePersonParam) {
            Object org = param.get(ADMINORG);
            Object depemp = param.get(CHARGEPERSON);
            // Both references are checked for existence before anything is written for this item.
            if (org == null || new HRBaseServiceHelper("haos_adminorghr").loadSingle(org) == null) {
                throw new KDBizException("adminorg not found: " + org);
            }
            if (depemp == null || new HRBaseServiceHelper("hrpi_depemp").loadSingle(depemp) == null) {
                throw new KDBizException("chargeperson not found: " + depemp);
            }
            Date effdt = RoleQueryHelper.day(param.get(EFFDT));
            // Matches the same organization and charge person valid on effdt. A match is updated
            // in place and keeps its own effdt, so only ismain and leffdt change.
            DynamicObject charge = helper.loadDynamicObject(new QFilter[]{new QFilter(ADMINORG, "=", org),
                new QFilter(CHARGEPERSON, "=", depemp), RoleQueryHelper.validAt(EFFDT, LEFFDT, effdt)});
            if (charge == null) {
                charge = helper.generateEmptyDynamicObject();
                charge.set(ADMINORG, org);
                charge.set(CHARGEPERSON, depemp);
                charge.set(EFFDT, effdt);
            }
            // Both are overwritten on every call. Updating an existing main charge without ismain
            // turns it into a non-main one, and omitting leffdt reopens it to MAX_DATE.
            charge.set(ISMAIN, param.getOrDefault(ISMAIN, Boolean.FALSE));
            charge.set(LEFFDT, param.getOrDefault(LEFFDT, RoleQueryHelper.MAX_DATE));
            // Checked after the defaults are applied, so it also catches an explicit leffdt
            // earlier than a matched record's kept effdt.
            if (charge.getDate(LEFFDT).before(charge.getDate(EFFDT))) {
                throw new KDBizException("leffdt is before effdt: " + param);
            }
            // Example: a new main charge from day D closes the main charge valid on D at D−1. The
            // ids of such closed records enter data before the charge's own id.
            if (charge.getBoolean(ISMAIN)) {
                for (DynamicObject other : helper.loadDynamicObjectArray(new QFilter[]{new QFilter(ADMINORG, "=", org),
                    new QFilter(ISMAIN, "=", Boolean.TRUE), new QFilter("id", "!=", charge.getPkValue()),
                    RoleQueryHelper.validAt(EFFDT, LEFFDT, effdt)})) {
                    other.set(LEFFDT, RoleQueryHelper.day(effdt, -1));
                    written.add(helper.saveOne(other));
                }
            }
            written.add(helper.saveOne(charge));
        }
        LOGGER.info("setChargePerson written:{}", written);
        // code is the string 200 even when nothing was written, for example for an empty list.
        Map<String, Object> result = new HashMap<>(4);
        result.put("code", "200");
        result.put("message", "success");
        result.put("data", written);
        return result;
    }

    /**
     * 按岗位设置负责人。每项：position 必填；adminorg 默认岗位所属组织；ismain、effdt、leffdt 同 setChargePerson。
     * 于 effdt 任职该岗位的组织人成为该组织的负责人。
     */
    @Override
    public void setChargePersonByPosition(List<Map<String, Object>> positionParam) {
        List<Map<String, Object>> chargeParam = new ArrayList<>();
        for (Map<String, Object> param : positionParam) {
            DynamicObject position = param.get("position") == null ? null
                    : new HRBaseServiceHelper("hbpm_positionhr").loadSingle(param.get("position"));
            if (position == null) {
                throw new KDBizException("position not found: " + param.get("position"));
            }
            Date effdt = RoleQueryHelper.day(param.get(EFFDT));
            // Holders are hrpi_depemp rows on the position whose startdate–enddate window covers
            // effdt. A position with no holder adds no item and raises no error.
            for (Map<String, Object> holder : RoleQueryHelper.rows("hrpi_depemp", "id", new QFilter("position", "=",
                    position.getPkValue()), RoleQueryHelper.validAt("startdate", "enddate", effdt))) {
                // Each holder gets its own copy of the item, so adminorg defaulting and
                // chargeperson do not leak between holders; putIfAbsent also fills an adminorg key
                // that maps to null.
                Map<String, Object> charge = new HashMap<>(param);
                charge.putIfAbsent(ADMINORG, position.getLong("adminorg"));
                charge.put(CHARGEPERSON, holder.get("id"));
                chargeParam.add(charge);
            }
        }
        // All positions are resolved before this single call, so an unknown position fails before
        // anything is saved.
        setChargePerson(chargeParam);
    }

    /**
     * 组织于查询日有效的负责人（含非主负责人），按组织 id 分组
     */
    @Override
    public Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date queryDate) {
        return RoleQueryHelper.group(charges(new QFilter(ADMINORG, "in", orgIds), validAt(queryDate)), ADMINORG);
    }

    /**
     * 自然人于查询日担任的负责人，按自然人 id 分组
     */
    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> personIds, Date queryDate) {
        return RoleQueryHelper.group(charges(new QFilter("chargeperson.person", "in", personIds), validAt(queryDate)), "person");
    }

    /**
     * 组织在查询日之前已失效的负责人，按组织 id 分组
     */
    @Override
    public Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIds, Date queryDate) {
        // Only records whose leffdt is strictly before the normalized query day are returned.
        return RoleQueryHelper.group(charges(new QFilter(ADMINORG, "in", orgIds),
                new QFilter(LEFFDT, "<", RoleQueryHelper.day(queryDate))), ADMINORG);
    }

    /**
     * 各组织于查询日有效的负责人；组织没有时取行政架构中最近的有负责人的上级组织的。键为传入的组织 id
     */
    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate) {
        return queryChargeWithParentByOrgId(orgIds, queryDate, ADMIN_STRUCT_PROJECT);
    }

    /**
     * 同上，上级按架构方案 structProject 取：行政架构取组织的 parentorg，其他方案取 haos_adminstruct 中该方案的 parentorg
     */
    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate, Long structProject) {
        Map<Long, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Long orgId : orgIds) {
            Set<Long> seen = new HashSet<>();
            // Walks from the organization up through its parents. The seen set stops a cycle, and
            // a null or 0 parent ends the walk. Example: org A without charges whose parent B has
            // some gets B's rows under key A; if no level has any, A gets no key.
            for (Long org = orgId; org != null && org != 0L && seen.add(org); org = parentOf(org, structProject)) {
                List<Map<String, Object>> charges = queryChargePersonByOrgId(Collections.singletonList(org), queryDate).get(org);
                if (charges != null) {
                    result.put(orgId, charges);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 人员于日期在部门（depId）有效的负责人记录
     */
    @Override
    public DynamicObject[] queryChargeTag(List<QueryTagParam> queryTagParamList) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(HRPI_CHARGEPERSON);
        // Keyed by primary key, so a record matched by several parameters appears once, in
        // first-found order.
        Map<Object, DynamicObject> found = new LinkedHashMap<>();
        for (QueryTagParam param : queryTagParamList) {
            for (DynamicObject charge : helper.loadDynamicObjectArray(new QFilter[]{new QFilter("chargeperson.person", "=",
                param.getPersonId()), new QFilter(ADMINORG, "=", param.getDepId()), validAt(param.getDate())})) {
                found.putIfAbsent(charge.getPkValue(), charge);
            }
        }
        return found.values().toArray(new DynamicObject[0]);
    }

    /**
     * 每项：adminorg、date（默认今天）；无 adminorg 的项略过。键为 "组织id_yyyy-MM-dd"，值为该组织于该日有效的负责人
     */
    @Override
    public Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> queryParam) {
        Map<String, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Map<String, Object> param : queryParam) {
            if (param.get(ADMINORG) == null) {
                continue;
            }
            // adminorg may be a number or a numeric string; anything else throws
            // NumberFormatException.
            Long org = Long.valueOf(param.get(ADMINORG).toString());
            Date date = RoleQueryHelper.day(param.get("date"));
            // Example key: org 1001 gives 1001_ followed by the day as yyyy-MM-dd in the default
            // time zone. A repeated org-day pair overwrites one entry, and a day without charges
            // maps to an empty list.
            result.put(org + "_" + new SimpleDateFormat("yyyy-MM-dd").format(date),
                    queryChargePersonByOrgId(Collections.singletonList(org), date).getOrDefault(org, new ArrayList<>()));
        }
        return result;
    }

    private List<Map<String, Object>> charges(QFilter... filters) {
        return RoleQueryHelper.rows(HRPI_CHARGEPERSON, CHARGE_SELECT, filters);
    }

    private static QFilter validAt(Date queryDate) {
        // The date is normalized through RoleQueryHelper.day first, so a null date uses that
        // method's fallback.
        return RoleQueryHelper.validAt(EFFDT, LEFFDT, RoleQueryHelper.day(queryDate));
    }

    private static Long parentOf(Long org, Long structProject) {
        // For the administrative project, the organization's own record is read; for other
        // projects, the haos_adminstruct row for that organization in the project is read.
        DynamicObject found = ADMIN_STRUCT_PROJECT.equals(structProject) ? new HRBaseServiceHelper("haos_adminorghr").loadSingle(org)
                : new HRBaseServiceHelper("haos_adminstruct").queryOne("parentorg", new QFilter[]{
                    new QFilter(ADMINORG, "=", org), new QFilter("structproject", "=", structProject)});
        // A missing row yields null, which ends the walk in queryChargeWithParentByOrgId.
        return found == null ? null : found.getLong("parentorg");
    }
}
