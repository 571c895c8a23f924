/*
 * Exposes performance result syncing and querying by employee, delegating both to the
 * PerfResultServiceImpl singleton.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.hrmp.hrpi.business.domian.service.impl.PerfResultServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIPerfResultService;

public class HRPIPerfResultService implements IHRPIPerfResultService {
    public boolean sysPerfResult(List<Map<String, Object>> param) {
        // Only the sync call is wrapped in a not-supported transaction handle; the employee query
        // below runs in whatever transaction context the caller has.
        try (TXHandle th = TX.notSupported()) {
            return PerfResultServiceImpl.getInstance().sysPerfResult(param);
        }
    }

    public List<DynamicObject> queryPerfResultByEmployee(List<Long> employeeIds, Boolean isHis) {
        return PerfResultServiceImpl.getInstance().queryPerfResultByEmployee(employeeIds, isHis);
    }
}
