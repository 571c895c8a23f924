/*
 * Answers workflow participant lookups for both organization and position flows through one class
 * that implements both interfaces. Each method forwards the reference persons, business key,
 * entity number and params unchanged to getEmpsuprel on the singleton WorkFlowServiceImpl and
 * returns the person ids it yields. The methods differ only in the RelationType constant they
 * pass, so supporting another relation kind means passing another constant rather than writing new
 * query logic.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.impl.WorkFlowServiceImpl;
import kd.hrmp.hrpi.common.enums.RelationType;
import kd.hrmp.hrpi.mservice.api.IHRPIOrgWorkFlowService;
import kd.hrmp.hrpi.mservice.api.IHRPIPositionWorkFlowService;

public class HRPIWorkFlowService implements IHRPIOrgWorkFlowService, IHRPIPositionWorkFlowService {


	@Override
	public List<Long> getLeaderId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params) {
		// Passes RelationType.LEADER; getSuperiorLeaderId passes SUPERIOR_LEADER instead.
		return WorkFlowServiceImpl.getInstance().getEmpsuprel(referencePersons, businessKey, entityNumber, params, RelationType.LEADER);
	}

	@Override
	public List<Long> getSuperiorLeaderId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params) {
		return WorkFlowServiceImpl.getInstance().getEmpsuprel(referencePersons, businessKey, entityNumber, params, RelationType.SUPERIOR_LEADER);
	}

	@Override
	public List<Long> getIndirectIdSuperior(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params) {
		return WorkFlowServiceImpl.getInstance().getEmpsuprel(referencePersons, businessKey, entityNumber, params, RelationType.INDIRECT_SUPERIOR);
	}

	@Override
	public List<Long> getSuperiorId(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params) {
		// Passes RelationType.SUPERIOR; getIndirectIdSuperior passes INDIRECT_SUPERIOR instead.
		return WorkFlowServiceImpl.getInstance().getEmpsuprel(referencePersons, businessKey, entityNumber, params, RelationType.SUPERIOR);
	}


}
