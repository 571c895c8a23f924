/*
 * Contract for a generic person query that returns nested maps keyed by String.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 人员通用查询服务
 */
public interface IHRPIPersonGenericQueryService {

    Map<String, Map<String, Object>> queryEmployeeInfo(Map<String, Object> paramMap);
}
