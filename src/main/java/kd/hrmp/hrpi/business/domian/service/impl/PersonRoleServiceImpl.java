/*
 * Reads and writes superior relations in hrpi_empsuprel and reads the main charge persons of
 * organizations. Every superior read goes through superiors, which selects the SUPERIOR_SELECT
 * columns through RoleQueryHelper.rows, limited to relations whose startdate and enddate cover the
 * query day. Many reads then group rows by one alias column through RoleQueryHelper.group. Every
 * write goes through write, which applies a per-item action, catches runtime errors item by item
 * and builds an HrApiResponse. The add and update actions end in fill, which checks both
 * organization persons and the date range before saving.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.business.application.impl.charge.ChargeApplicationImpl;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;
import kd.hrmp.hrpi.common.HRPIChargePersonConstants;

/**
 * 上级关系与组织负责人领域服务。
 * 上级关系查询的每行键为：id、reltype、startdate、enddate，下级的 employee、depemp、person（自然人 id）、adminorg（组织 id），
 * 及上级的 personId、depempId、employeeId、superiorNumber、superiorName、superiorHeadsculpture、
 * superioradminorgId、superioradminorgName、superioradminorgNumber（DirectSuperiorModel 的字段）。未给日期时取今天。
 */
public class PersonRoleServiceImpl {

    private static final Log LOGGER = LogFactory.getLog(PersonRoleServiceImpl.class);

    private static final PersonRoleServiceImpl INSTANCE = new PersonRoleServiceImpl();

    /**
     * 直接上级的关系类型
     */
    public static final String RELTYPE_DIRECT = "1";

    private static final String HRPI_EMPSUPREL = "hrpi_empsuprel";

    /**
     * The aliases become the keys of each row map; person, depemp and adminorg are also used as
     * grouping keys.
     */
    private static final String SUPERIOR_SELECT = "id, reltype, startdate, enddate, employee, depemp, "
            + "employee.person.id as person, depemp.adminorg.id as adminorg, superior.person.id as personId, "
            + "superiordepemp.id as depempId, superior.id as employeeId, superior.number as superiorNumber, "
            + "superior.person.name as superiorName, superior.person.headsculpture as superiorHeadsculpture, "
            + "superiordepemp.adminorg.id as superioradminorgId, superiordepemp.adminorg.name as superioradminorgName, "
            + "superiordepemp.adminorg.number as superioradminorgNumber";

    /**
     * 写入时可给的字段；employee、superior 取自 depemp、superiordepemp
     */
    private static final String[] FIELDS = {"depemp", "superiordepemp", "reltype", "startdate", "enddate"};

    public static PersonRoleServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds) {
        return getDirectSuperior(personIds, null);
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds) {
        return getDirectSuperiorByDepempId(depempIds, null);
    }

    /**
     * 自然人于查询日有效的直接上级，按自然人 id 分组
     */
    public Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds, Date queryDate) {
        // Only direct-superior rows are kept, grouped under the person alias of the subordinate.
        return RoleQueryHelper.group(superiors(queryDate, new QFilter("employee.person", "in", personIds)
                .and("reltype", "=", RELTYPE_DIRECT)), "person");
    }

    /**
     * 组织人于查询日有效的直接上级，按组织人 id 分组
     */
    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds, Date queryDate) {
        return RoleQueryHelper.group(superiors(queryDate, new QFilter("depemp", "in", depempIds)
                .and("reltype", "=", RELTYPE_DIRECT)), "depemp");
    }

    /**
     * 每项键：person（自然人 id，必填，无则略过）、reltype（关系类型，不给为全部）、date（默认今天）；按自然人 id 分组
     */
    public Map<Long, List<Map<String, Object>>> listSuperior(List<Map<String, Object>> paramMapList) {
        Map<Long, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (Map<String, Object> param : paramMapList) {
            // Entries without a person are logged and skipped instead of failing the whole call.
            if (param.get("person") == null) {
                LOGGER.warn("listSuperior skips an entry without person: {}", param);
                continue;
            }
            // Each entry runs its own query. If two entries name the same person with overlapping
            // criteria, the same row is appended twice.
            QFilter filter = new QFilter("employee.person", "=", param.get("person"));
            if (param.get("reltype") != null) {
                // The value is converted to a string, so a numeric reltype matches the stored
                // string.
                filter.and("reltype", "=", param.get("reltype").toString());
            }
            // Each entry may use its own date; superiors passes it through RoleQueryHelper.day.
            superiors(RoleQueryHelper.toDate(param.get("date")), filter).forEach(row ->
                    result.computeIfAbsent((Long) row.get("person"), key -> new ArrayList<>()).add(row));
        }
        return result;
    }

    /**
     * 组织（下级所在组织）内今天有效的上级关系
     */
    public List<Map<String, Object>> getSuperiorByOrg(List<Long> orgIds) {
        // No reltype filter is applied, so relations of every type are returned.
        return superiors(null, new QFilter("depemp.adminorg", "in", orgIds));
    }

    /**
     * 同 getSuperiorByOrg，按组织 id 分组
     */
    public Map<Long, List<Map<String, Object>>> listSuperiorByOrg(List<Long> orgIds) {
        return RoleQueryHelper.group(getSuperiorByOrg(orgIds), "adminorg");
    }

    /**
     * 关系类型（reltype）为所给之一、今天有效的上级关系
     */
    public List<Map<String, Object>> getSuperiorByRole(List<Long> roles) {
        // Role ids are turned into strings to match the string-typed reltype.
        return superiors(null, new QFilter("reltype", "in", roles.stream().map(String::valueOf).collect(Collectors.toList())));
    }

    public List<Map<String, Object>> getMainChargeByOrg(List<Long> orgIdList) {
        return getMainChargeInfoByOrg(orgIdList, null);
    }

    /**
     * 组织于查询日有效的主负责人，附其当日的用工关系（laborreltype、laborrelstatus 名称）与任职经历
     * （startdate、enddate、postype、postypeId、isprimary、position、stdposition、stdpositionId、businessstatus），
     * role 为主负责人；键同 MainChargeInfoModel，adminorg 为组织 id
     */
    public List<Map<String, Object>> getMainChargeInfoByOrg(List<Long> orgIdList, Date queryDate) {
        // The day is resolved once, so the charge query and both lookups per charge person use the
        // same date.
        Date date = RoleQueryHelper.day(queryDate);
        List<Map<String, Object>> result = new ArrayList<>();
        new ChargeApplicationImpl().queryChargePersonByOrgId(orgIdList, date).values().forEach(charges -> charges.stream()
                .filter(charge -> Boolean.TRUE.equals(charge.get(HRPIChargePersonConstants.ISMAIN))).forEach(charge -> {
                    charge.put("role", HRPIChargePersonConstants.ROLE_MAIN_CHARGE);
                    // The maps returned by ChargeApplicationImpl are changed in place. When no
                    // labor relation is valid on that day, the charge keeps no labor keys.
                    first(charge, "hrpi_empentrel", "laborreltype.name as laborreltype, laborrelstatus.name as laborrelstatus",
                            new QFilter("employee", "=", charge.get("employee")), date);
                    // The position lookup is keyed by chargeperson as the depemp id. Its startdate
                    // and enddate overwrite any keys of the same name already in the charge map.
                    first(charge, "hrpi_empposorgrel", "startdate, enddate, postype.name as postype, postype.id as postypeId, "
                            + "isprimary, position.name as position, stdposition.name as stdposition, "
                            + "stdposition.id as stdpositionId, businessstatus", new QFilter("depemp", "=", charge.get("chargeperson")), date);
                    result.add(charge);
                }));
        return result;
    }

    /**
     * 新增上级关系。每项键：depemp（下级组织人 id）、superiordepemp（上级组织人 id）必填，reltype 默认 1（直接上级），
     * startdate 默认今天，enddate 默认 9999-12-31。data.results 逐项给出 success、id 或 message
     */
    public HrApiResponse<Map<String, Object>> addSuperior(List<Map<String, Object>> superiorList) {
        return write(superiorList, (helper, item) -> {
            // Defaults are set before fill, so any value in the item overrides them.
            DynamicObject rel = helper.generateEmptyDynamicObject();
            rel.set("reltype", RELTYPE_DIRECT);
            rel.set("startdate", RoleQueryHelper.day(null));
            rel.set("enddate", RoleQueryHelper.MAX_DATE);
            return fill(helper, rel, item);
        });
    }

    /**
     * 修改上级关系。每项键：id（关系 id）必填，及 addSuperior 的键中要改的
     */
    public HrApiResponse<Map<String, Object>> updateSuperior(List<Map<String, Object>> superiorList) {
        // load throws for a missing id; write catches it and records it as that item's failure.
        return write(superiorList, (helper, item) -> fill(helper, load(helper, item), item));
    }

    /**
     * 使上级关系失效，保留记录。每项键：id 必填，enddate（默认今天）
     */
    public HrApiResponse<Map<String, Object>> expireSuperior(List<Map<String, Object>> superiorList) {
        // Only enddate is passed to fill, so the other fields stay as stored, but fill still
        // checks them all. An enddate before the stored startdate fails the item.
        return write(superiorList, (helper, item) -> fill(helper, load(helper, item),
                Collections.singletonMap("enddate", RoleQueryHelper.day(item.get("enddate")))));
    }

    /**
     * 删除上级关系。每项键：id 必填
     */
    public HrApiResponse<Map<String, Object>> delSuperior(List<Map<String, Object>> superiorList) {
        return write(superiorList, (helper, item) -> {
            // The id is read before deletion so that it can still be reported as the item's
            // result.
            Object id = load(helper, item).getPkValue();
            helper.deleteOne(id);
            return id;
        });
    }

    private List<Map<String, Object>> superiors(Date queryDate, QFilter filter) {
        return RoleQueryHelper.rows(HRPI_EMPSUPREL, SUPERIOR_SELECT, filter,
                RoleQueryHelper.validAt("startdate", "enddate", RoleQueryHelper.day(queryDate)));
    }

    /**
     * 把实体中于 date 有效的第一条记录的所选字段并入 target
     */
    private static void first(Map<String, Object> target, String entity, String selects, QFilter filter, Date date) {
        // Only the first valid row is merged, in whatever order RoleQueryHelper.rows returns. With
        // no row, target is left unchanged.
        RoleQueryHelper.rows(entity, selects, filter, RoleQueryHelper.validAt("startdate", "enddate", date))
                .stream().findFirst().ifPresent(target::putAll);
    }

    /**
     * 逐项写入，一项出错只记在该项；有出错项时答复失败，data 仍给出各项结果
     */
    private HrApiResponse<Map<String, Object>> write(List<Map<String, Object>> items,
            BiFunction<HRBaseServiceHelper, Map<String, Object>, Object> action) {
        // An empty or null list fails with code 400 and no data.
        if (CollectionUtils.isEmpty(items)) {
            return HrApiResponse.fail("400", "superiorList is empty");
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper(HRPI_EMPSUPREL);
        List<Map<String, Object>> results = new ArrayList<>(items.size());
        int failed = 0;
        for (Map<String, Object> item : items) {
            Map<String, Object> one = new LinkedHashMap<>();
            try {
                one.put("id", action.apply(helper, item));
                one.put("success", Boolean.TRUE);
            } catch (RuntimeException e) {
                LOGGER.warn("superior relation {} not written: {}", item, e.getMessage());
                one.put("success", Boolean.FALSE);
                one.put("message", e.getMessage());
                failed++;
            }
            results.add(one);
        }
        Map<String, Object> data = new HashMap<>(2);
        data.put("results", results);
        // Example: 3 items where 1 fails give "1 of 3 superior relations failed", while data still
        // lists all three results.
        HrApiResponse<Map<String, Object>> response = failed == 0 ? HrApiResponse.success(data)
                : HrApiResponse.fail("400", failed + " of " + items.size() + " superior relations failed");
        // data is set on the failure response too, so callers can see which items succeeded.
        response.setData(data);
        return response;
    }

    private static DynamicObject load(HRBaseServiceHelper helper, Map<String, Object> item) {
        // A missing id and an unknown id both end in the same not-found exception.
        DynamicObject rel = item.get("id") == null ? null : helper.loadSingle(item.get("id"));
        if (rel == null) {
            throw new KDBizException("superior relation not found: " + item.get("id"));
        }
        return rel;
    }

    /**
     * 写入所给字段，校验两个组织人存在且不是同一人、开始日期不晚于结束日期，保存并返回 id
     */
    private static Object fill(HRBaseServiceHelper helper, DynamicObject rel, Map<String, Object> item) {
        for (String field : FIELDS) {
            if (item.containsKey(field)) {
                rel.set(field, item.get(field));
            }
        }
        DynamicObject depemp = depemp(rel.getLong("depemp"), "depemp");
        DynamicObject superior = depemp(rel.getLong("superiordepemp"), "superiordepemp");
        // The two people are compared as primitive longs, so different organization persons of one
        // natural person are also rejected.
        if (depemp.getLong("person") == superior.getLong("person")) {
            throw new KDBizException("a person can not be his own superior");
        }
        Date start = rel.getDate("startdate");
        // A null enddate is allowed, but startdate is required. Equal start and end dates pass.
        if (start == null || (rel.getDate("enddate") != null && start.after(rel.getDate("enddate")))) {
            throw new KDBizException("startdate is empty or after enddate");
        }
        // employee and superior are set only after validation, from the loaded depemp records, so
        // they always match depemp and superiordepemp.
        rel.set("employee", depemp.getLong("employee"));
        rel.set("superior", superior.getLong("employee"));
        return helper.saveOne(rel);
    }

    private static DynamicObject depemp(long id, String field) {
        DynamicObject depemp = new HRBaseServiceHelper("hrpi_depemp").loadSingle(id);
        if (depemp == null) {
            // The message names the field, so the caller can tell which of the two ids was not
            // found.
            throw new KDBizException(field + " not found: " + id);
        }
        return depemp;
    }
}
