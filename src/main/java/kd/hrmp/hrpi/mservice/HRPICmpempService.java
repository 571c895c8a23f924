/*
 * Fetches an object by id from the CmpempServiceImpl singleton and converts it to a map with
 * DynamicTransformUtil; getCmpemp and getManagingScope follow this same path and differ only in
 * the delegate method they call.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hrmp.hrpi.business.domian.service.impl.CmpempServiceImpl;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;
import kd.hrmp.hrpi.mservice.api.IHRPICmpempService;

public class HRPICmpempService implements IHRPICmpempService<Map<String, Object>> {

    private static final Log LOGGER = LogFactory.getLog(HRPICmpempService.class);

    @Override
    public Object getCmpemp(Long cmpempId) {
        Object object = CmpempServiceImpl.getInstance().getCmpemp(cmpempId);
        // The cast requires the delegate to return a DynamicObject; any other type throws
        // ClassCastException here.
        return DynamicTransformUtil.dynamicObjectToMap((DynamicObject) object);
    }

    @Override
    public Object getManagingScope(Long cmpempId) {
        Object object = CmpempServiceImpl.getInstance().getManagingScope(cmpempId);
        return DynamicTransformUtil.dynamicObjectToMap((DynamicObject) object);
    }
}
