package kd.hrmp.hrpi.business.domian.service.impl.generic.rule;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * 组织人员通用保存规则：生成编号与序号
 */
public class HrpiDepempGenericSaveRuleServiceImpl {

    public void generateNumberAndSerialNo(String entityNumber, DynamicObjectCollection dyColl, Map<Long, String> numberByDepEmp) {
        throw new UnsupportedOperationException();
    }
}
