package kd.hrmp.hrpi.business.domian.service.attachrevision.impl;

import java.util.Map;

/**
 * 附件信息修订领域服务
 */
public class AttachRevisionServiceImpl {

    private static final AttachRevisionServiceImpl INSTANCE = new AttachRevisionServiceImpl();

    public static AttachRevisionServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getFieldsFromReviseConfig(Map<String, Object> params) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> handlerAttachRevision(Map<String, Object> params) {
        throw new UnsupportedOperationException();
    }
}
