/*
 * Exposes re-entry operations as a stateless service by forwarding each call unchanged to the
 * singleton ReEntryServiceImpl. One call reads an employee's person data as lists grouped under
 * string keys for the requested entity numbers. The other applies a batch of employee-number
 * relation updates and returns a result map.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.hrpi.business.domian.service.reentry.impl.ReEntryServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIReEntryService;

public class HRPIReEntryService implements IHRPIReEntryService {

    @Override
    public Map<String, List<DynamicObject>> queryPersonDataByEmployeeId(Long employeeId,
            List<String> entityNumber) {
        return ReEntryServiceImpl.getInstance().queryPersonDataByEmployeeId(employeeId,
            entityNumber);
    }

    @Override
    public Map<String, Object> updateReEntryEmpNumberRelate(
            List<Map<String, Object>> requestMapList) {
        return ReEntryServiceImpl.getInstance().updateReEntryEmpNumberRelate(requestMapList);
    }

}
