/*
 * Contract for workflow approver lookup based on organization. Each method takes the reference
 * person ids, business key, entity number and extra parameters, and returns a list of ids.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * 组织工作流取人服务
 */
public interface IHRPIOrgWorkFlowService {

    List<Long> getLeaderId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params);

    List<Long> getSuperiorLeaderId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params);

    List<Long> getIndirectIdSuperior(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params);

    List<Long> getSuperiorId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params);
}
