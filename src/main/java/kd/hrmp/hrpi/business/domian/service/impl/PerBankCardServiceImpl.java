package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;

/**
 * 人员银行卡领域服务
 */
public class PerBankCardServiceImpl {

    private static final PerBankCardServiceImpl INSTANCE = new PerBankCardServiceImpl();

    public static PerBankCardServiceImpl getInstance() {
        return INSTANCE;
    }

    public boolean deletePerBankCard(Boolean isHasRight, List<Map<String, Object>> dynamicMapList) {
        throw new UnsupportedOperationException();
    }

    public boolean addPerBankCard(List<Map<String, Object>> perBankCardMapList) {
        throw new UnsupportedOperationException();
    }

    public boolean modifyPerBankCard(List<Map<String, Object>> attachMaps) {
        throw new UnsupportedOperationException();
    }

    public boolean addPerBankCardNoPer(List<Map<String, Object>> attachMapList) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> addPerBankCardResult(Map<String, Object> bankCardMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> modifyPerBankCardResult(Map<String, Object> bankCardMap) {
        throw new UnsupportedOperationException();
    }
}
