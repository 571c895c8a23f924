/*
 * Returns those of the given employees whose end date lies before today, keyed by the employee id
 * as a string, reusing the entity, select list and date helper of EmployeeServiceImpl.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.business.domian.service.BlackListEmpInfoService;

/**
 * 离职人员信息查询领域服务实现
 */
public class BlackListEmpInfoServiceImpl implements BlackListEmpInfoService {

    /**
     * 已离职（结束日期早于当天）的员工：员工 id 到员工编号、人员 id、编号、姓名及结束日期，在职的员工不返回
     */
    @Override
    public Map<String, Object> queryOutEmpInfoByEmpId(List<Long> empIds) {
        Map<String, Object> data = new LinkedHashMap<>();
        // The strict less-than keeps an employee whose end date is today out of the result.
        EmployeeServiceImpl.rows(EmployeeServiceImpl.EMPLOYEE, EmployeeServiceImpl.EMP_SELECT, "id",
                new QFilter("id", "in", empIds), new QFilter("enddate", "<", EmployeeServiceImpl.today()))
                .forEach(row -> data.put(String.valueOf(row.get("id")), row));
        return data;
    }
}
