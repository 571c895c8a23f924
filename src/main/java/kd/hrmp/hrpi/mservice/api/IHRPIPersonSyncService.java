/*
 * Contract for querying person data for sync. It offers field-filtered queries, lookups by id, and
 * date-bounded queries by person and employee ids. Some methods return rows as maps and others as
 * DynamicObject arrays.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 人员数据同步查询服务
 */
public interface IHRPIPersonSyncService {

    /**
     * Overloaded at the next method, which drops the three ids and returns DynamicObject[] instead
     * of maps.
     */
    List<Map<String, Object>> listFieldsFilterInfo(String selectFields, QFilter custFilter, String entityName, Long id, Long boId, Long relationId);

    DynamicObject[] listFieldsFilterInfo(String selectFields, QFilter custFilter, String entityName);

    DynamicObject[] listInfoById(List<Long> ids, String entityName);

    List<Map<String, Object>> listFieldsInfo(String selectFields, String entityName, Long id, Long boId, Long relationId);

    List<Map<String, Object>> listInfo(String entityName, Long id, Long boId, Long relationId);

    /**
     * The range methods name their upper bound ltDate; the intersect methods below name it
     * lteDate, with the same parameter list otherwise.
     */
    DynamicObject[] listRangeBusinessInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
                                          List<Long> employeeIdList, Map<String, Object> paramMap);

    DynamicObject[] listRangeDataInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
                                      List<Long> employeeIdList, Map<String, Object> paramMap);

    DynamicObject[] listIntersectBusinessInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList,
                                              List<Long> employeeIdList, Map<String, Object> paramMap);

    DynamicObject[] listIntersectDataInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList,
                                          List<Long> employeeIdList, Map<String, Object> paramMap);

    /**
     * Takes only a date pair and person ids, with no entity name or select list.
     */
    List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date gteDate, Date lteDate, List<Long> personIdList);
}
