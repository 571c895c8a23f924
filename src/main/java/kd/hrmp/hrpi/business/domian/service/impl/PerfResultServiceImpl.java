package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 绩效结果领域服务
 */
public class PerfResultServiceImpl {

    private static final PerfResultServiceImpl INSTANCE = new PerfResultServiceImpl();

    public static PerfResultServiceImpl getInstance() {
        return INSTANCE;
    }

    public boolean sysPerfResult(List<Map<String, Object>> param) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> queryPerfResultByEmployee(List<Long> employeeIds, Boolean isHis) {
        throw new UnsupportedOperationException();
    }
}
