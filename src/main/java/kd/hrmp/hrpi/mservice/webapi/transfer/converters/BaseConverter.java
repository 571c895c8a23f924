/*
 * Binds the generic number-to-id lookup to one entity name supplied at construction.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer.converters;

import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class BaseConverter extends AbsConverter {

    private String entityName;

    public BaseConverter(String entityName) {
        this.entityName = entityName;
    }

    @Override
    protected HRBaseServiceHelper getServiceHelper() {
        return new HRBaseServiceHelper(entityName);
    }

}
