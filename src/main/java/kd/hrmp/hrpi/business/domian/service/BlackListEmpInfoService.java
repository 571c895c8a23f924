package kd.hrmp.hrpi.business.domian.service;

import java.util.List;
import java.util.Map;

/**
 * 离职人员信息查询领域服务
 */
public interface BlackListEmpInfoService {

    Map<String, Object> queryOutEmpInfoByEmpId(List<Long> empIds);
}
