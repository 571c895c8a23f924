/*
 * Both methods pass the params map straight to the shared instance from
 * AttachRevisionServiceImpl.getInstance() and return its result map, with no checks, logging or
 * transaction at this layer.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Map;

import kd.hrmp.hrpi.business.domian.service.attachrevision.impl.AttachRevisionServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIAttachRevisionService;

public class HRPIAttachRevisionService implements IHRPIAttachRevisionService {
    @Override
    public Map<String, Object> getFieldsFromReviseConfig(Map<String, Object> params) {
        return AttachRevisionServiceImpl.getInstance().getFieldsFromReviseConfig(params);
    }

    @Override
    public Map<String, Object> handlerAttachRevision(Map<String, Object> params) {
        return AttachRevisionServiceImpl.getInstance().handlerAttachRevision(params);
    }
}
