/*
 * Contract for loading revision-log records of a given entity, either one by id or an array for a
 * list of ids.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 人员修订日志数据加载服务
 */
public interface IHRPIPersonReviseLogLoadDataService {

    DynamicObject loadDynById(String entityNumber, Long reviseLogId);

    DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> reviseLogIds);
}
