package kd.hrmp.hrpi.business.domian.repository;

import java.util.List;

/**
 * 附件修订配置仓储
 */
public class HRPIAttachReviseConRepository {

    public static List<String> getFieldsByEntityNameAndType(String entityName, List<Long> fieldType) {
        throw new UnsupportedOperationException();
    }
}
