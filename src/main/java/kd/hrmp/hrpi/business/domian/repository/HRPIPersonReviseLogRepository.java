/*
 * Loads revision log rows of a caller-named entity by id, through a shared singleton that creates
 * a new HRBaseServiceHelper on each call and keeps no state of its own.
 */
package kd.hrmp.hrpi.business.domian.repository;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员修订日志仓储
 */
public class HRPIPersonReviseLogRepository {

    private static final HRPIPersonReviseLogRepository INSTANCE = new HRPIPersonReviseLogRepository();

    public static HRPIPersonReviseLogRepository getInstance() {
        return INSTANCE;
    }

    /**
     * 按 id 加载修订日志实体（如 hrpi_personreviselog）的一条记录，没有时为 null
     */
    public DynamicObject loadDynById(String entityNumber, Long reviseLogId) {
        return new HRBaseServiceHelper(entityNumber).loadDynamicObject(new QFilter[]{new QFilter("id", "=", reviseLogId)});
    }

    /**
     * 按 id 加载修订日志实体的多条记录，没有的 id 略过
     */
    public DynamicObject[] loadDynArrByIds(String entityNumber, List<Long> reviseLogIds) {
        // Unlike loadDynById, the ids go to the helper as a plain primary-key array rather than
        // through an id filter.
        return new HRBaseServiceHelper(entityNumber).loadDynamicObjectArray(reviseLogIds.toArray());
    }
}
