package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.common.enums.RelationType;

/**
 * 工作流取人领域服务
 */
public class WorkFlowServiceImpl {

    private static final WorkFlowServiceImpl INSTANCE = new WorkFlowServiceImpl();

    public static WorkFlowServiceImpl getInstance() {
        return INSTANCE;
    }

    public List<Long> getEmpsuprel(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params, RelationType relationType) {
        throw new UnsupportedOperationException();
    }
}
