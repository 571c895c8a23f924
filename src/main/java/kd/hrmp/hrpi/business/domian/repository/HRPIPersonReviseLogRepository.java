package kd.hrmp.hrpi.business.domian.repository;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 人员修订日志仓储
 */
public class HRPIPersonReviseLogRepository {

    private static final HRPIPersonReviseLogRepository INSTANCE = new HRPIPersonReviseLogRepository();

    public static HRPIPersonReviseLogRepository getInstance() {
        return INSTANCE;
    }

    public DynamicObject loadDynById(String entityNumber, Long reviseLogId) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> reviseLogIds) {
        throw new UnsupportedOperationException();
    }
}
