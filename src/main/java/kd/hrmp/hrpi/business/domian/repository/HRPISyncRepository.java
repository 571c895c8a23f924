package kd.hrmp.hrpi.business.domian.repository;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 人员数据同步查询仓储
 */
public class HRPISyncRepository {

    public static List<Map<String, Object>> getSyncInfo(String selectFields, QFilter custFilter, String entityName, Long id, Long boId, Long relationId) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject[] getSyncInfo(String selectFields, QFilter custFilter, String entityName) {
        throw new UnsupportedOperationException();
    }

    public static List<Map<String, Object>> getSyncInfo(String selectFields, String entityName, Long id, Long boId, Long relationId) {
        throw new UnsupportedOperationException();
    }

    public static List<Map<String, Object>> getSyncInfo(String entityName, Long id, Long boId, Long relationId) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject[] listRangeInfo(String entityName, String selectProperties, Date gteDate, Date ltDate, List<Long> personIdList,
                                                List<Long> employeeIdList, Map<String, Object> paramMap, String type) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject[] listIntersectInfo(String entityName, String selectProperties, Date gteDate, Date lteDate, List<Long> personIdList,
                                                    List<Long> employeeIdList, Map<String, Object> paramMap, String type) {
        throw new UnsupportedOperationException();
    }

    public static List<Map<String, Object>> listIntersectDataSocialworkageAndServicelengthInfo(Date gteDate, Date lteDate, List<Long> personIdList) {
        throw new UnsupportedOperationException();
    }
}
