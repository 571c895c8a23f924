package kd.hrmp.hrpi.business.domian.service;

import java.util.List;
import java.util.Map;

/**
 * 离职人员信息查询领域服务
 */
public interface BlackListEmpInfoService {

    /**
     * 按员工 id 查询已离职的人员信息，键为员工 id
     */
    Map<String, Object> queryOutEmpInfoByEmpId(List<Long> empIds);
}
