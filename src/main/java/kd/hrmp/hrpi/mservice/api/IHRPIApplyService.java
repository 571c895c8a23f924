/*
 * Contract for batch saves of employee, assignment-relation, employment-relation and personal-info
 * data. Each batch method takes a list of maps and returns a result map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * 员工入职、任职、用工关系及个人信息批量保存服务
 */
public interface IHRPIApplyService {

    Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo);

    Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels);

    Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels);

    Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos);

    Map<String, Object> discardEmpExp(Map<String, Object> param);

    /**
     * From here each save has an overload that also takes a caller string; the overloads above
     * leave it out.
     */
    Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo, String caller);

    Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels, String caller);

    Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels, String caller);

    Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos, String caller);
}
