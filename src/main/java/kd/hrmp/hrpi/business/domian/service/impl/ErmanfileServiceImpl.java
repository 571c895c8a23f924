/*
 * Looks up the primary key of the hrpi_ermanfile record whose employee field equals a given
 * employee id, through one shared instance that holds a helper bound to that entity.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 员工档案领域服务
 */
public class ErmanfileServiceImpl {

    private static final ErmanfileServiceImpl INSTANCE = new ErmanfileServiceImpl();

    private final HRBaseServiceHelper ermanfileHelper = new HRBaseServiceHelper("hrpi_ermanfile");

    public static ErmanfileServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 员工的档案（hrpi_ermanfile）id，没有档案时为 null
     */
    public Long getErmanfileId(Long employeeId) {
        // Only the id column is read, because the caller needs just the primary key; a null result
        // means the employee has no file.
        DynamicObject file = ermanfileHelper.queryOne("id", new QFilter[]{new QFilter("employee", "=", employeeId)});
        return null == file ? null : (Long) file.getPkValue();
    }
}
