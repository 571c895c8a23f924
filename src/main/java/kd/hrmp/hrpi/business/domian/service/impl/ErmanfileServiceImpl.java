package kd.hrmp.hrpi.business.domian.service.impl;

/**
 * 员工档案领域服务
 */
public class ErmanfileServiceImpl {

    private static final ErmanfileServiceImpl INSTANCE = new ErmanfileServiceImpl();

    public static ErmanfileServiceImpl getInstance() {
        return INSTANCE;
    }

    public Long getErmanfileId(Long employeeId) {
        throw new UnsupportedOperationException();
    }
}
