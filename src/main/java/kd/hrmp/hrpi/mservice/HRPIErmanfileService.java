/*
 * Looks up the employee file id for an employee id by delegating to the ErmanfileServiceImpl
 * instance from getInstance(), after logging the employee id passed in.
 */
package kd.hrmp.hrpi.mservice;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hrmp.hrpi.business.domian.service.impl.ErmanfileServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIErmanfileService;

public class HRPIErmanfileService implements IHRPIErmanfileService {
    private static final Log logger = LogFactory.getLog(HRPIErmanfileService.class);

    /**
     * 通过员工id，获取员工档案id
     *
     * @param employeeId
     * @return java.lang.Long
     */
    public Long getErmanfileId(Long employeeId) {
        logger.info("kd.hrmp.hrpi.mservice.HRPIErmanfileService.getErmanfileId start, and employeeId is:" + employeeId);
        return ErmanfileServiceImpl.getInstance().getErmanfileId(employeeId);
    }

}
