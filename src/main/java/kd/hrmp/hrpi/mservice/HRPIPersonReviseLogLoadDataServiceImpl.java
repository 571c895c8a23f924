/*
 * Loads person revise-log records as DynamicObjects, either one by id or several by id list, for
 * the entity named by entityNumber, by forwarding to the HRPIPersonReviseLogRepository singleton.
 * No transaction handling or conversion is added here.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.hrpi.business.domian.repository.HRPIPersonReviseLogRepository;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonReviseLogLoadDataService;

public class HRPIPersonReviseLogLoadDataServiceImpl implements IHRPIPersonReviseLogLoadDataService {
    @Override
    public DynamicObject loadDynById(String entityNumber, Long reviseLogId) {
        return HRPIPersonReviseLogRepository.getInstance().loadDynById(entityNumber, reviseLogId);
    }

    @Override
    public DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> reviseLogIds) {
        return HRPIPersonReviseLogRepository.getInstance().loadDynArrByIds(entityNumber, reviseLogIds);
    }
}
