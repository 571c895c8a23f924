package kd.hrmp.hrpi.business.helper.revise;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 人员修订日志摘要与明细生成
 */
public class HRPIPersonReviseHelper {

    public static Map<Long, String> getIdVsAbstractMap(String reviseLogEntityNum, List<Long> reviseLogIdList) {
        throw new UnsupportedOperationException();
    }

    public static Map<Long, String> getIdVsAbstractMap(String reviseLogEntityNum, List<Long> reviseLogIdList, List<String> ignoreFieldList) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject generateLogDetailDyn(String logEntityName, Long reviseLogId) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject generateLogDetailDyn(String logEntityName, Long reviseLogId, List<String> ignoreFieldList) {
        throw new UnsupportedOperationException();
    }
}
