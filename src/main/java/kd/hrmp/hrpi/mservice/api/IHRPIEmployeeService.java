/*
 * Contract for reading a record and its employment relation by a single id.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 企业人及用工关系查询服务
 */
public interface IHRPIEmployeeService<T> {

    Map<String, Object> getEmployee(Long employeeId);

    Map<String, Object> getEmpentrel(Long employeeId);
}
