/*
 * Stores performance results in hrpi_perfresult as versions grouped by boid, with iscurrentversion
 * marking the live one. sysPerfResult builds each new result, demotes the stored current row for
 * the same employee and period, and saves all rows in one batch at the end.
 * queryPerfResultByEmployee reads them back, by default only the current rows.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 绩效结果领域服务。绩效结果 Map 的 key 为 hrpi_perfresult 的字段：employee（员工 id，必填）、perfperiod（考核周期，必填）、
 * perfgrade（绩效等级）、perfscore（绩效分数）
 */
public class PerfResultServiceImpl {

    private static final Log LOG = LogFactory.getLog(PerfResultServiceImpl.class);

    private static final PerfResultServiceImpl INSTANCE = new PerfResultServiceImpl();

    private static final String CURRENT = "iscurrentversion";

    private final HRBaseServiceHelper helper = new HRBaseServiceHelper("hrpi_perfresult");

    public static PerfResultServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 同步绩效模块的结果：同一员工同一周期已有当前结果时，新结果成为当前版本（沿用其 boid），原结果保留为历史版本；
     * 任一条员工不存在或缺少考核周期时都不保存
     */
    public boolean sysPerfResult(List<Map<String, Object>> param) {
        HRBaseServiceHelper employeeHelper = new HRBaseServiceHelper("hrpi_employee");
        List<DynamicObject> toSave = new ArrayList<>();
        for (Map<String, Object> resultMap : param) {
            // The id is loaded directly, so a null or unknown employee id gives null.
            DynamicObject employee = employeeHelper.loadSingle(resultMap.get("employee"));
            if (null == employee || null == resultMap.get("perfperiod")) {
                LOG.warn("employee {} not found or perfperiod missing .", resultMap.get("employee"));
                // Returning here means nothing from the list is saved, even items that passed,
                // because saving happens only after the loop.
                return false;
            }
            DynamicObject result = helper.generateEmptyDynamicObject();
            Arrays.asList("employee", "perfperiod", "perfgrade", "perfscore").forEach(key -> result.set(key, resultMap.get(key)));
            // person is taken from the employee record, not from the input map.
            result.set("person", employee.getLong("person"));
            // The id is generated before saving so that a first version can use it as its own
            // boid.
            result.set("id", ORM.create().genLongId("hrpi_perfresult"));
            // Only stored rows are searched. A second item in the same list for the same employee
            // and period finds the same stored row, not the result added earlier in this batch.
            DynamicObject current = helper.loadDynamicObject(new QFilter[]{new QFilter("employee", "=", employee.getPkValue()),
                    new QFilter("perfperiod", "=", result.getString("perfperiod")), new QFilter(CURRENT, "=", "1")});
            if (null != current) {
                current.set(CURRENT, Boolean.FALSE);
                toSave.add(current);
            }
            result.set(CURRENT, Boolean.TRUE);
            // Example: a current result with boid 42 makes the new result boid 42; with no current
            // result, boid equals the new id.
            result.set("boid", null == current ? result.getPkValue() : current.get("boid"));
            toSave.add(result);
        }
        helper.save(toSave.toArray(new DynamicObject[0]));
        return true;
    }

    /**
     * 员工的当前绩效结果；isHis 为 true 时含历史版本
     */
    public List<DynamicObject> queryPerfResultByEmployee(List<Long> employeeIds, Boolean isHis) {
        QFilter filter = new QFilter("employee", "in", employeeIds);
        // Both null and false restrict the results to current versions.
        if (!Boolean.TRUE.equals(isHis)) {
            filter.and(new QFilter(CURRENT, "=", "1"));
        }
        // Rows are sorted by employee, then period, then id.
        return Arrays.asList(helper.query("id,employee,person,perfperiod,perfgrade,perfscore,boid,iscurrentversion",
                new QFilter[]{filter}, "employee,perfperiod,id"));
    }
}
