package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.hrmp.hrpi.business.domian.service.impl.PerfResultServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIPerfResultService;

/**
 * Performance-result service; only the sync call runs outside the caller's transaction, while the
 * query runs in whatever transaction is current.
 */
public class HRPIPerfResultService implements IHRPIPerfResultService {
    public HRPIPerfResultService() {
    }

    public boolean sysPerfResult(List<Map<String, Object>> param) {
        // Opened before the try so the finally block can close it; the manual close here matches
        // what try-with-resources does elsewhere.
        TXHandle th = TX.notSupported();
        Throwable error = null;

        boolean result;
        try {
            result = PerfResultServiceImpl.getInstance().sysPerfResult(param);
        } catch (Throwable e) {
            error = e;
            throw e;
        } finally {
            if (th != null) {
                // If the body failed, a failure in close is attached as suppressed so the original
                // exception is the one that propagates.
                if (error != null) {
                    try {
                        th.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                } else {
                    th.close();
                }
            }

        }

        return result;
    }

    /**
     * No transaction handle here, so the read runs in the caller's transaction context.
     */
    public List<DynamicObject> queryPerfResultByEmployee(List<Long> employeeIds, Boolean isHis) {
        return PerfResultServiceImpl.getInstance().queryPerfResultByEmployee(employeeIds, isHis);
    }
}
