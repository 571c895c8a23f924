package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.BlackListEmpInfoService;

/**
 * 离职人员信息查询领域服务实现
 */
public class BlackListEmpInfoServiceImpl implements BlackListEmpInfoService {

    @Override
    public Map<String, Object> queryOutEmpInfoByEmpId(List<Long> empIds) {
        throw new UnsupportedOperationException();
    }
}
