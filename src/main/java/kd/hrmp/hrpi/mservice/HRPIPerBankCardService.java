/*
 * Exposes personal bank card operations (delete, add, modify, add without person, and add or
 * modify variants that return a result map) by passing each call unchanged to the
 * PerBankCardServiceImpl singleton. Every method opens a TX.notSupported() handle around the
 * delegate call, so the work runs in the not-supported transaction mode rather than in the
 * caller's transaction. Try-with-resources closes the handle whether the delegate returns or
 * throws.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.hrmp.hrpi.business.domian.service.impl.PerBankCardServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHPRIPerBankCardService;

public class HRPIPerBankCardService implements IHPRIPerBankCardService {
    @Override
    public boolean deletePerBankCard(Boolean isHasRight, List<Map<String, Object>> dynamicMapList) {
        // The handle is never read inside the block; it exists only so its scope covers the
        // delegate call, and the same pattern repeats in each method below.
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().deletePerBankCard(isHasRight, dynamicMapList);
        }
    }

    @Override
    public boolean addPerBankCard(List<Map<String, Object>> perBankCardMapList) {
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().addPerBankCard(perBankCardMapList);
        }
    }

    @Override
    public boolean modifyPerBankCard(List<Map<String, Object>> attachMaps) {
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().modifyPerBankCard(attachMaps);
        }
    }

    @Override
    public boolean addPerBankCardNoPer(List<Map<String, Object>> attachMapList) {
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().addPerBankCardNoPer(attachMapList);
        }
    }

    @Override
    public Map<String, Object> addPerBankCardResult(Map<String, Object> bankCardMap) {
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().addPerBankCardResult(bankCardMap);
        }
    }

    @Override
    public Map<String, Object> modifyPerBankCardResult(Map<String, Object> bankCardMap) {
        try (TXHandle txHandle = TX.notSupported()) {
            return PerBankCardServiceImpl.getInstance().modifyPerBankCardResult(bankCardMap);
        }
    }

}
