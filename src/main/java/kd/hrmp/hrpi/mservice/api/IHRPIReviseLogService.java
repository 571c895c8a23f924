/*
 * Contract for person revision logs: summaries per log id and a detail record for one log, with
 * overloads that take a list of fields to ignore.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 人员基本信息修订日志服务
 */
public interface IHRPIReviseLogService {

    Map<Long, String> queryAbstractByIdList(String reviseLogEntityNum, List<Long> reviseLogIdList);

    Map<Long, String> queryAbstractByIdList(String reviseLogEntityNum, List<Long> reviseLogIdList, List<String> ignoreFieldList);

    DynamicObject generateLogDetailDynByEntityAndLogId(String logEntityName, Long reviseLogId);

    DynamicObject generateLogDetailDynByEntityAndLogId(String logEntityName, Long reviseLogId, List<String> ignoreFieldList);
}
