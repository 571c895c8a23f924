package kd.hrmp.hrpi.business.domian.service.impl.generic;

import java.util.Map;

/**
 * 人员信息通用批量处理领域服务
 */
public class PersonGenericServiceImpl {

    private static final PersonGenericServiceImpl INSTANCE = new PersonGenericServiceImpl();

    public static PersonGenericServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> saveBatch(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> reviseVersionBatch(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> deleteBatch(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> discardBatch(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> validate(Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }
}
