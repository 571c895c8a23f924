package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

/**
 * 人员信息写入与系统用户同步领域服务
 */
public class HRPIOperationServiceImpl {

    private static final HRPIOperationServiceImpl INSTANCE = new HRPIOperationServiceImpl();

    public static HRPIOperationServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> syncPersonToSysUer(List userIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> deleteInfo(List attachIds, String attachName, Boolean isDelBo) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> saveOrUpdateInfo(Map infoMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> syncHRPersonToSysUser(List<Map<String, Object>> users) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updateLaborRelRecord(List<Map<String, Object>> syncMap) {
        throw new UnsupportedOperationException();
    }
}
