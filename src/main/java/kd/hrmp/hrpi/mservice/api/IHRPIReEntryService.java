/*
 * Contract for re-entry: loading a person's records per entity number for one employee id, and
 * updating employee-number links in batch.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 再入职服务
 */
public interface IHRPIReEntryService {

    Map<String, List<DynamicObject>> queryPersonDataByEmployeeId(Long employeeId, List<String> entityNumber);

    Map<String, Object> updateReEntryEmpNumberRelate(List<Map<String, Object>> requestMapList);
}
