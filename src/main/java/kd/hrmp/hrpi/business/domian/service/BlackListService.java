/*
 * Declares the blacklist operations, all exchanging plain maps: lookups by person or employee, by
 * contact and by certificate, batch creation for system and outside persons, batch edit, delete by
 * ids and a field-based query.
 */
package kd.hrmp.hrpi.business.domian.service;

import java.util.List;
import java.util.Map;

/**
 * 黑名单领域服务
 */
public interface BlackListService {

    List<Map<String, Object>> queryBlackListByPid(Long id, String idType);

    List<Map<String, Object>> queryBlackListByContactNum(String name, String contactType, String contactNumber);

    List<Map<String, Object>> queryBlackListByCardInfo(String name, Long cardId, String cardNum);

    Map<String, Object> newBlackListForSysPerson(List<Map<String, Object>> paramList);

    Map<String, Object> newBlackList(List<Map<String, Object>> paramList);

    Map<String, Object> editBlackList(List<Map<String, Object>> paramList);

    Map<String, Object> deleteBlackList(Map<String, Object> paramMap);

    Map<String, Object> getBlacklistInfo(Map<String, Object> paramMap);
}
