/*
 * Answers blacklist queries and forwards blacklist edits to a BlackListServiceImpl that each
 * method creates fresh, so no state is shared between calls. The three query methods check their
 * required keys, call the matching query and wrap the outcome with assembleResult into a map of
 * success, code, message and data. They use code 203 for missing input, 201 for an empty result,
 * 200 for data and 204 for an exception, which is logged. The batch add, edit, delete and info
 * methods skip these checks and return the delegate's map as is.
 */
package kd.hrmp.hrpi.mservice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRObjectUtils;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hrmp.hrpi.business.domian.service.BlackListService;
import kd.hrmp.hrpi.business.domian.service.impl.BlackListServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIBlackListService;

public class HRPIBlackListService implements IHRPIBlackListService {

    private static final Log LOGGER = LogFactory.getLog(HRPIBlackListService.class);

    @Override
    public Map<String, Object> queryBlackListByFieldId(Map<String, Object> paramMap) {
        Map<String, Object> result = new HashMap<>(4);
        BlackListService blackListService = new BlackListServiceImpl();
        // Both id and idtype must be present; an empty value returns 203 with the still-empty
        // result map as data.
        if (HRObjectUtils.isEmpty(paramMap.get("id")) || HRObjectUtils.isEmpty(paramMap.get("idtype"))) {
            return this.assembleResult(false, "203",
                    "fail for lose must param or arguement type mismatch", result);
        }
        // Converting through String.valueOf accepts either a number or a numeric string, so 42L
        // and "42" both give the id 42.
        Long id = Long.valueOf(String.valueOf(paramMap.get("id")));
        String idType = String.valueOf(paramMap.get("idtype"));
        try {
            List<Map<String, Object>> mapList = blackListService.queryBlackListByPid(id, idType);
            // An empty list gives code 201 and a non-empty one 200, and in both cases the list
            // itself becomes data.
            result = CollectionUtils.isEmpty(mapList)
                    ? this.assembleResult(true, "201", "success but get no data", mapList)
                    : this.assembleResult(true, "200", "success to get data", mapList);
        } catch (Exception ex) {
            LOGGER.error("HRPIBlackListService.queryBlackListByFieldId.error", ex);
            // On exception the data is the empty map built at the start, not a list, so callers
            // need to check success before reading data as a list.
            result = this.assembleResult(false, "204",
                    "fail for exception", result);
        }
        return result;
    }

    @Override
    public Map<String, Object> getBlackListByContactNum(Map<String, String> paramMap) {
        Map<String, Object> result = new HashMap<>(4);
        // The name is optional here and is passed to the query as found, even when null; only the
        // contact type and number are checked.
        String name = paramMap.get("name");
        BlackListService blackListService = new BlackListServiceImpl();
        String contactType = paramMap.get("contacttype");
        String contactNumber = paramMap.get("contactnumber");
        // 联系方式 必填
        if (HRStringUtils.isEmpty(contactType) || HRStringUtils.isEmpty(contactNumber)) {
            return this.assembleResult(false, "203",
                    "fail for lose must param or arguement type mismatch", result);
        }
        try {
            List<Map<String, Object>> mapList = blackListService.queryBlackListByContactNum(name, contactType, contactNumber);
            result = CollectionUtils.isEmpty(mapList)
                    ? this.assembleResult(true, "201", "success but get no data", mapList)
                    : this.assembleResult(true, "200", "success to get data", mapList);
        } catch (Exception ex) {
            LOGGER.error("HRPIBlackListService.getBlackListByContactNum.error", ex);
            result = this.assembleResult(false, "204",
                    "fail for exception", result);
        }
        return result;
    }

    @Override
    public Map<String, Object> getBlackListByCardInfo(Map<String, Object> paramMap) {
        BlackListService blackListService = new BlackListServiceImpl();
        Map<String, Object> result = new HashMap<>(4);
        Boolean checkResult = checkMustInput(paramMap);
        if (!checkResult) {
            return this.assembleResult(false, "203",
                    "fail for lose must param or arguement type mismatch", result);
        }
        // A missing or empty name is replaced by an empty string before the query, unlike
        // getBlackListByContactNum, which passes the name as found.
        String name = HRObjectUtils.isEmpty(paramMap.get("name")) ? "" : String.valueOf(paramMap.get("name"));
        String cardNum = String.valueOf(paramMap.get("cardnumber"));
        // checkMustInput has already rejected any cardid that is not a Long, so this cast cannot
        // fail.
        Long cardId = (Long) paramMap.get("cardid");
        try {
            List<Map<String, Object>> mapList = blackListService.queryBlackListByCardInfo(name, cardId, cardNum);
            result = CollectionUtils.isEmpty(mapList)
                    ? this.assembleResult(true, "201", "success but get no data", mapList)
                    : this.assembleResult(true, "200", "success to get data", mapList);
        } catch (Exception ex) {
            LOGGER.error("HRPIBlackListService.getBlackListByCardInfo.error", ex);
            result = this.assembleResult(false, "204",
                    "fail for exception", result);
        }
        return result;
    }

    /**
     * Requires a non-empty cardnumber and a cardid held as a Long; a cardid of 5 given as an
     * Integer or as the string "5" fails and leads to code 203.
     */
    private Boolean checkMustInput(Map<String, Object> paramMap) {
        if (HRObjectUtils.isEmpty(paramMap.get("cardnumber")) || HRObjectUtils.isEmpty(paramMap.get("cardid")) || !(paramMap.get("cardid") instanceof Long)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Adds entries through newBlackListForSysPerson, while newBlackListBatchOutside below uses
     * newBlackList; neither checks the list here.
     */
    @Override
    public Map<String, Object> newBlackListBatch(List<Map<String, Object>> paramList) {
        BlackListService blackListService = new BlackListServiceImpl();
        return blackListService.newBlackListForSysPerson(paramList);
    }

    @Override
    public Map<String, Object> newBlackListBatchOutside(List<Map<String, Object>> paramList){
        BlackListService blackListService = new BlackListServiceImpl();
        return blackListService.newBlackList(paramList);
    }

    @Override
    public Map<String, Object> editBlackListBatch(List<Map<String, Object>> paramList) {
        BlackListService blackListService = new BlackListServiceImpl();
        return blackListService.editBlackList(paramList);
    }

    @Override
    public Map<String, Object> deleteBlackList(Map<String, Object> paramMap) {
        BlackListService blackListService = new BlackListServiceImpl();
        return blackListService.deleteBlackList(paramMap);
    }

    @Override
    public Map<String, Object> getBlacklistInfo(Map<String, Object> paramMap) {
        BlackListService blackListService = new BlackListServiceImpl();
        return blackListService.getBlacklistInfo(paramMap);
    }

    /**
     * Builds a new map with exactly four keys, success, code, message and data, so every result of
     * the query methods has the same shape.
     */
    private Map<String, Object> assembleResult(Boolean flag, String status, String message, Object info) {
        Map<String, Object> resultMap = new HashMap<>(4);
        resultMap.put("success", flag);
        resultMap.put("code", status);
        resultMap.put("message", message);
        resultMap.put("data", info);
        return resultMap;
    }
}
