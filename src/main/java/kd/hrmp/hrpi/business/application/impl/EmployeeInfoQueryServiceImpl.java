package kd.hrmp.hrpi.business.application.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.hrmp.hrpi.business.application.IEmployeeInfoQueryService;

/**
 * 人员通用查询应用服务实现
 */
public class EmployeeInfoQueryServiceImpl implements IEmployeeInfoQueryService {

    @Override
    public Map<String, Map<String, Object>> queryEmployeeInfo(String identifyIdType, List<String> identifyIdList, Set<String> searchTypeSet, Date date) {
        throw new UnsupportedOperationException();
    }
}
