/*
 * Contract for adding, changing and deleting personal bank-card records. The batch methods report
 * a single boolean, and the Result variants take one card map and return a result map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;
import java.util.Map;

/**
 * 人员银行卡维护服务
 */
public interface IHPRIPerBankCardService {

    /**
     * isHasRight is a boxed Boolean, so callers can pass null as well as true or false.
     */
    boolean deletePerBankCard(Boolean isHasRight, List<Map<String, Object>> dynamicMapList);

    boolean addPerBankCard(List<Map<String, Object>> perBankCardMapList);

    boolean modifyPerBankCard(List<Map<String, Object>> attachMaps);

    boolean addPerBankCardNoPer(List<Map<String, Object>> attachMapList);

    Map<String, Object> addPerBankCardResult(Map<String, Object> bankCardMap);

    Map<String, Object> modifyPerBankCardResult(Map<String, Object> bankCardMap);
}
