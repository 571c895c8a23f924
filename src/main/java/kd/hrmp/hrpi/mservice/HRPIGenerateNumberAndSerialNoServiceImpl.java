/*
 * Fills numbers and serial numbers for an entity's records by passing the collection and the
 * numberByDepEmp map to a new HrpiDepempGenericSaveRuleServiceImpl created on each call; nothing
 * is kept between calls.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hrmp.hrpi.business.domian.service.impl.generic.rule.HrpiDepempGenericSaveRuleServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIGenerateNumberAndSerialNoService;

public class HRPIGenerateNumberAndSerialNoServiceImpl implements IHRPIGenerateNumberAndSerialNoService {

    public void generateNumberAndSerialNo(String entityNumber, DynamicObjectCollection dyColl, Map<Long, String> numberByDepEmp) {
        HrpiDepempGenericSaveRuleServiceImpl service = new HrpiDepempGenericSaveRuleServiceImpl();
        service.generateNumberAndSerialNo(entityNumber, dyColl, numberByDepEmp);
    }
}
