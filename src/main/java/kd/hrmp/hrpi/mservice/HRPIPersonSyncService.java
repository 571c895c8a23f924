/*
 * Exposes read queries for person synchronization as a service. Each call logs its arguments at
 * info level and delegates to static methods of HRPISyncRepository, and the class keeps no state
 * beyond the shared logger. Most methods pass their arguments through unchanged, so the repository
 * decides filtering, date bounds and the shape of the result. The range and intersect methods come
 * in pairs that differ only by the literal mode flag handed to the repository. listInfoById is the
 * one method that queries directly, through HRBaseServiceHelper.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.domian.repository.HRPISyncRepository;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonSyncService;

public class HRPIPersonSyncService implements IHRPIPersonSyncService {
	/**
	 * Shared static logger; every method except listInfo records its arguments here before
	 * querying.
	 */
	private static final Log LOGGER = LogFactory.getLog(HRPIPersonSyncService.class);

	@Override
	public List<Map<String, Object>> listFieldsFilterInfo(String selectFields, QFilter custFilter, String entityName, Long id, Long boId, Long relationId) {
		LOGGER.info("listFieldsFilterInfo {} {} {} {} {} {}", selectFields, custFilter, entityName, id, boId, relationId);
		// Returns rows as maps rather than DynamicObject arrays; id, boId and relationId are
		// handed to the repository together with custFilter.
		return HRPISyncRepository.getSyncInfo(selectFields, custFilter, entityName, id, boId, relationId);
	}

	@Override
	public DynamicObject[] listFieldsFilterInfo(String selectFields, QFilter custFilter, String entityName) {
		LOGGER.info("listFieldsFilterInfo {} {} {}", selectFields, custFilter, entityName);
		// This overload takes no id, boId or relationId, so custFilter and entityName alone go to
		// the repository.
		return HRPISyncRepository.getSyncInfo(selectFields, custFilter, entityName);
	}

	@Override
	public DynamicObject[] listInfoById(List<Long> ids, String entityName) {
		LOGGER.info("listInfoById {} {}", ids, entityName);
		// A helper bound to entityName is created on each call, so entityName selects the entity
		// the ids are loaded from.
		HRBaseServiceHelper serviceHelper = new HRBaseServiceHelper(entityName);
		// Loads full objects for all ids at once through a single "in" filter on the id field,
		// instead of one query per id.
		return serviceHelper.loadDynamicObjectArray(new QFilter[]{new QFilter("id", "in", ids)});
	}

	@Override
	public List<Map<String, Object>> listFieldsInfo(String selectFields, String entityName, Long id, Long boId, Long relationId) {
		LOGGER.info("listFieldsInfo {} {} {} {}", selectFields, entityName, id, boId, relationId);
		return HRPISyncRepository.getSyncInfo(selectFields, entityName, id, boId, relationId);
	}

	@Override
	public List<Map<String, Object>> listInfo(String entityName, Long id, Long boId, Long relationId) {
		// Unlike the other methods, this one writes no log line before delegating.
		return HRPISyncRepository.getSyncInfo(entityName, id, boId, relationId);
	}

	@Override
	public DynamicObject[] listRangeBusinessInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
												 List<Long> employeeIdList, Map<String, Object> paramMap) {
		LOGGER.info("listRangeBusinessInfo {} {} {} {} {} {}", entityName, selectProperties, gteDate, ltDate, personIdList, employeeIdList, paramMap);
		// The mode flag "1" is the only difference from listRangeDataInfo, which passes "2" to the
		// same repository method with the same arguments.
		return HRPISyncRepository.listRangeInfo(entityName, selectProperties, gteDate, ltDate, personIdList, employeeIdList, paramMap, "1");
	}

	@Override
	public DynamicObject[] listRangeDataInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
											 List<Long> employeeIdList, Map<String, Object> paramMap) {
		LOGGER.info("listRangeDataInfo {} {} {} {} {} {}", entityName, selectProperties, gteDate, ltDate, personIdList, employeeIdList, paramMap);
		// Same call as listRangeBusinessInfo except for mode flag "2" in place of "1".
		return HRPISyncRepository.listRangeInfo(entityName, selectProperties, gteDate, ltDate, personIdList, employeeIdList, paramMap, "2");
	}

	@Override
	public DynamicObject[] listIntersectBusinessInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList, List<Long> employeeIdList, Map<String, Object> paramMap) {
		LOGGER.info("listIntersectBusinessInfo {} {} {} {} {} {}", entityName, selectProperties, gteDate, lteDate, personIdList, employeeIdList, paramMap);
		// This is the intersect counterpart of the range pair. It takes an lteDate bound where the
		// range methods take ltDate, and it passes mode flag "1".
		return HRPISyncRepository.listIntersectInfo(entityName, selectProperties, gteDate, lteDate, personIdList, employeeIdList, paramMap, "1");
	}

	@Override
	public DynamicObject[] listIntersectDataInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList, List<Long> employeeIdList, Map<String, Object> paramMap) {
		LOGGER.info("listIntersectDataInfo {} {} {} {} {} {}", entityName, selectProperties, gteDate, lteDate, personIdList, employeeIdList, paramMap);
		// Same call as listIntersectBusinessInfo except for mode flag "2".
		return HRPISyncRepository.listIntersectInfo(entityName, selectProperties, gteDate, lteDate, personIdList, employeeIdList, paramMap, "2");
	}

	@Override
	public List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date gteDate, Date lteDate, List<Long> personIdList) {
		LOGGER.info("listIntersectDataSocialworkageAndServicelengthInfo {} {} {}", gteDate, lteDate, personIdList);
		// Takes only dates and person ids, with no entity name or mode flag, and returns map rows
		// rather than a DynamicObject array.
		return HRPISyncRepository.listIntersectDataSocialworkageAndServicelengthInfo(gteDate, lteDate, personIdList);
	}
}
