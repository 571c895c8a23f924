package kd.hrmp.hrpi.business.domian.service.reentry.impl;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 再入职领域服务
 */
public class ReEntryServiceImpl {

    private static final ReEntryServiceImpl INSTANCE = new ReEntryServiceImpl();

    public static ReEntryServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, List<DynamicObject>> queryPersonDataByEmployeeId(Long employeeId, List<String> entityNumber) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updateReEntryEmpNumberRelate(List<Map<String, Object>> requestMapList) {
        throw new UnsupportedOperationException();
    }
}
