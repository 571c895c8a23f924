/*
 * Serves re-hire cases for one employee at a time: reading that employee's person data across
 * several entities, and pushing a new employee number onto the employee and its related records.
 * Both load the hrpi_employee row through one shared helper. Entities are linked by an employee
 * field or, failing that, by the person field taken from the employee, and only current versions
 * are touched on entities that carry iscurrentversion.
 */
package kd.hrmp.hrpi.business.domian.service.reentry.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hrmp.hrpi.business.infrastructure.utils.ServiceResultUtil;

/**
 * 再入职领域服务
 */
public class ReEntryServiceImpl {

    private static final Log LOG = LogFactory.getLog(ReEntryServiceImpl.class);

    private static final ReEntryServiceImpl INSTANCE = new ReEntryServiceImpl();

    private static final String EMPLOYEE = "employee";
    private static final String PERSON = "person";
    private static final String NUMBER = "number";
    private static final String CURRENT = "iscurrentversion";
    /** 随员工编号一起改编号的实体（按 employee 字段关联） */
    private static final String[] NUMBER_ENTITIES = {"hrpi_empentrel", "hrpi_depemp", "hrpi_ermanfile"};

    private final HRBaseServiceHelper employeeHelper = new HRBaseServiceHelper("hrpi_employee");

    public static ReEntryServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 员工的人员数据：entityNumber 中每个实体名到其记录。有 employee 字段的按该员工，否则有 person 字段的按员工的自然人，
     * hrpi_person 为自然人本身；有 iscurrentversion 的只取当前版本。员工不存在时各实体为空列表
     */
    public Map<String, List<DynamicObject>> queryPersonDataByEmployeeId(Long employeeId, List<String> entityNumber) {
        // A null id or unknown employee leaves every filter null, so each requested entity still
        // appears, with an empty list.
        DynamicObject employee = null == employeeId ? null : employeeHelper.loadSingle(employeeId);
        Map<String, List<DynamicObject>> data = new LinkedHashMap<>();
        for (String entity : entityNumber) {
            MainEntityType type = EntityMetadataCache.getDataEntityType(entity);
            List<DynamicObject> records = new ArrayList<>();
            // Link order is the employee field, then the person field, then the person row itself
            // for hrpi_person; an entity matching none of these gets an empty list.
            QFilter filter = null == employee ? null : null != type.findProperty(EMPLOYEE) ? new QFilter(EMPLOYEE, "=", employeeId)
                    : null != type.findProperty(PERSON) ? new QFilter(PERSON, "=", employee.getLong(PERSON))
                    : "hrpi_person".equals(entity) ? new QFilter("id", "=", employee.getLong(PERSON)) : null;
            if (null != filter) {
                // Entities without the version flag return all their linked rows.
                QFilter current = null == type.findProperty(CURRENT) ? null : new QFilter(CURRENT, "=", "1");
                records.addAll(Arrays.asList(new HRBaseServiceHelper(entity).loadDynamicObjectArray(new QFilter[]{filter, current})));
            }
            data.put(entity, records);
        }
        return data;
    }

    /**
     * 再入职员工编号关联更新：每项 employee（员工 id）、number（新编号），写员工及其当前版本的雇佣关系、工作经历、员工档案的编号。
     * 结果 success、message、data（每项 employee、number、success、ErrMsg、updated：实体名到改写的 id）
     */
    public Map<String, Object> updateReEntryEmpNumberRelate(List<Map<String, Object>> requestMapList) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> request : requestMapList) {
            Object employeeId = request.get(EMPLOYEE);
            Object number = request.get(NUMBER);
            DynamicObject employee = null == employeeId ? null : employeeHelper.loadSingle(employeeId);
            // A missing employee is reported before an empty number, and a failed item makes no
            // writes.
            String error = null == employee ? "no employee " + employeeId : HRObjectUtils.isEmpty(number) ? "number is empty" : null;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put(EMPLOYEE, employeeId);
            item.put(NUMBER, number);
            item.put("success", null == error);
            item.put("ErrMsg", error);
            if (null == error) {
                // The employee row is saved first, then each related entity in turn with its own
                // save.
                employee.set(NUMBER, number);
                employeeHelper.saveOne(employee);
                Map<String, List<Object>> updated = new LinkedHashMap<>();
                for (String entity : NUMBER_ENTITIES) {
                    HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
                    QFilter current = null == EntityMetadataCache.getDataEntityType(entity).findProperty(CURRENT) ? null
                            : new QFilter(CURRENT, "=", "1");
                    // Related rows are matched only by the employee field, limited to current
                    // versions where the entity has the flag.
                    DynamicObject[] records = helper.loadDynamicObjectArray(new QFilter[]{new QFilter(EMPLOYEE, "=", employeeId), current});
                    Arrays.stream(records).forEach(record -> record.set(NUMBER, number));
                    // What the helper's save returns is kept under the entity name for the result
                    // item and the log.
                    updated.put(entity, Arrays.asList(helper.save(records)));
                }
                item.put("updated", updated);
                LOG.info("updateReEntryEmpNumberRelate: employee {} number {} updated {}", employeeId, number, updated);
            }
            items.add(item);
        }
        long failed = items.stream().filter(item -> !Boolean.TRUE.equals(item.get("success"))).count();
        // Overall success needs every item to succeed; otherwise the message reads like 1 of 3
        // failed.
        return ServiceResultUtil.result(failed == 0, failed == 0 ? "success" : failed + " of " + items.size() + " failed", items);
    }
}
