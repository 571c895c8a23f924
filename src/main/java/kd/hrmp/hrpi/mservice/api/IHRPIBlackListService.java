/*
 * Contract for querying and maintaining blacklist records. The queries take a parameter map; the
 * batch create and edit methods take a list of maps. Every method returns a result map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * 黑名单查询与维护服务
 */
public interface IHRPIBlackListService {

    Map<String, Object> queryBlackListByFieldId(Map<String, Object> paramMap);

    /**
     * This is the only method here whose parameter map is typed String to String.
     */
    Map<String, Object> getBlackListByContactNum(Map<String, String> paramMap);

    Map<String, Object> getBlackListByCardInfo(Map<String, Object> paramMap);

    Map<String, Object> newBlackListBatch(List<Map<String, Object>> paramList);

    Map<String, Object> newBlackListBatchOutside(List<Map<String, Object>> paramList);

    Map<String, Object> editBlackListBatch(List<Map<String, Object>> paramList);

    Map<String, Object> deleteBlackList(Map<String, Object> paramMap);

    Map<String, Object> getBlacklistInfo(Map<String, Object> paramMap);
}
