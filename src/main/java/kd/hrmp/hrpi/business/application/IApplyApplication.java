/*
 * Declares the batch save operations for new employees, employment relations, assignments and
 * personal information, each with an optional caller tag, plus discarding a single assignment
 * record. Callers obtain the implementation through getInstance.
 */
package kd.hrmp.hrpi.business.application;

import java.util.List;
import java.util.Map;

/**
 * 员工入职、任职、用工关系及个人信息批量保存应用服务
 */
public interface IApplyApplication {

    /**
     * Returns the single cached implementation held by ServiceFactory.
     */
    static IApplyApplication getInstance() {
        return ServiceFactory.getService(IApplyApplication.class);
    }

    Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo);

    Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo, String caller);

    Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels);

    Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels, String caller);

    Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels);

    Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels, String caller);

    Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos);

    Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos, String caller);

    Map<String, Object> discardEmpExp(Map<String, Object> param);
}
