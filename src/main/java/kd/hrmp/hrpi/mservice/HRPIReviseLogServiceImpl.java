/*
 * Serves revision-log lookups for basic person information by forwarding to static methods of
 * HRPIPersonReviseHelper, and holds no state of its own. Each operation also has an overload that
 * takes an ignoreFieldList, which is handed to the helper; the shorter forms pass no such list.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.hrpi.business.helper.revise.HRPIPersonReviseHelper;
import kd.hrmp.hrpi.mservice.api.IHRPIReviseLogService;

/**
 * 
 * @description 人员基本信息修订日志 服务实现类
 */
public class HRPIReviseLogServiceImpl implements IHRPIReviseLogService {

    @Override
    public Map<Long, String> queryAbstractByIdList(String reviseLogEntityNum,
            List<Long> reviseLogIdList) {
        // Builds a map from each given revise-log id to its abstract text for the named log
        // entity.
        return HRPIPersonReviseHelper.getIdVsAbstractMap(reviseLogEntityNum,
            reviseLogIdList);
    }

    @Override
    public Map<Long, String> queryAbstractByIdList(String reviseLogEntityNum,
            List<Long> reviseLogIdList, List<String> ignoreFieldList) {
        return HRPIPersonReviseHelper.getIdVsAbstractMap(reviseLogEntityNum,
            reviseLogIdList, ignoreFieldList);
    }

    @Override
    public DynamicObject generateLogDetailDynByEntityAndLogId(String logEntityName,
            Long reviseLogId) {
        // Returns a single DynamicObject holding the detail of one revise log of the given entity.
        return HRPIPersonReviseHelper.generateLogDetailDyn(logEntityName, reviseLogId);
    }

    @Override
    public DynamicObject generateLogDetailDynByEntityAndLogId(String logEntityName, Long reviseLogId,
            List<String> ignoreFieldList) {
        return HRPIPersonReviseHelper.generateLogDetailDyn(logEntityName, reviseLogId,
            ignoreFieldList);
    }

}
