package kd.hrmp.hrpi.business.application;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 人员通用查询应用服务
 */
public interface IEmployeeInfoQueryService {

    Map<String, Map<String, Object>> queryEmployeeInfo(String identifyIdType, List<String> identifyIdList, Set<String> searchTypeSet, Date date);
}
