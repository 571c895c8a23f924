package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Map;

/**
 * 黑名单修订记录领域服务
 */
public class BlackListLogServiceImpl {

    private static final BlackListLogServiceImpl INSTANCE = new BlackListLogServiceImpl();

    public static BlackListLogServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> saveBlackListLog(Map<String, Object> params) {
        throw new UnsupportedOperationException();
    }
}
