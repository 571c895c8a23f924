/*
 * Exposes batch save, version revision, delete, discard and validation for generic person data,
 * passing each parameter map unchanged to the PersonGenericServiceImpl singleton and returning its
 * result map as is.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.impl.generic.PersonGenericServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonGenericService;

public class HRPIPersonGenericService implements IHRPIPersonGenericService {
    /**
     * None of these methods opens a transaction handle, unlike the bank card service, so each
     * delegate runs in the caller's transaction context.
     */
    @Override
    public Map<String, Object> saveBatch(Map<String, Object> paramMap) {
        return PersonGenericServiceImpl.getInstance().saveBatch(paramMap);
    }

    @Override
    public Map<String, Object> reviseVersionBatch(Map<String, Object> paramMap) {
        return PersonGenericServiceImpl.getInstance().reviseVersionBatch(paramMap);
    }

    @Override
    public Map<String, Object> deleteBatch(Map<String, Object> paramMap) {
        return PersonGenericServiceImpl.getInstance().deleteBatch(paramMap);
    }

    @Override
    public Map<String, Object> discardBatch(Map<String, Object> paramMap) {
        return PersonGenericServiceImpl.getInstance().discardBatch(paramMap);
    }

    @Override
    public Map<String, Object> validate(Map<String, Object> paramMap) {
        return PersonGenericServiceImpl.getInstance().validate(paramMap);
    }

}
