package kd.hrmp.hrpi.business.domian.service.impl;

/**
 * 管理范围内人员领域服务
 */
public class CmpempServiceImpl {

    private static final CmpempServiceImpl INSTANCE = new CmpempServiceImpl();

    public static CmpempServiceImpl getInstance() {
        return INSTANCE;
    }

    public Object getCmpemp(Long cmpempId) {
        throw new UnsupportedOperationException();
    }

    public Object getManagingScope(Long cmpempId) {
        throw new UnsupportedOperationException();
    }
}
