/*
 * Loads hrpi_cmpemp records by id through one helper held by the singleton, returning either the
 * whole record or just its managingscope reference.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 管理范围内人员领域服务
 */
public class CmpempServiceImpl {

    private static final CmpempServiceImpl INSTANCE = new CmpempServiceImpl();

    private final HRBaseServiceHelper cmpempHelper = new HRBaseServiceHelper("hrpi_cmpemp");

    public static CmpempServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 管理范围内人员记录，不存在时为 null
     */
    public Object getCmpemp(Long cmpempId) {
        // Typed as Object, though the value is the DynamicObject from loadSingle or null.
        return cmpempHelper.loadSingle(cmpempId);
    }

    /**
     * 管理范围内人员所在的管理范围（hbss_managingscope），不存在时为 null
     */
    public Object getManagingScope(Long cmpempId) {
        DynamicObject cmpemp = cmpempHelper.loadSingle(cmpempId);
        // A missing record yields null without managingscope being read.
        return null == cmpemp ? null : cmpemp.getDynamicObject("managingscope");
    }
}
