/*
 * Forwards an entity name and a list of field type ids to the static HRPIAttachReviseConRepository
 * lookup and returns its list of strings as is.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;

import kd.hrmp.hrpi.business.domian.repository.HRPIAttachReviseConRepository;
import kd.hrmp.hrpi.mservice.api.IHRPIAttachReviseConService;

public class HRPIAttachReviseConServiceImpl implements IHRPIAttachReviseConService {
    @Override
    public List<String> getFieldsByEntityNameAndType(String entityName, List<Long> fieldType) {
        return HRPIAttachReviseConRepository.getFieldsByEntityNameAndType(entityName, fieldType);
    }
}
