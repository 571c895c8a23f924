package kd.hrmp.hrpi.business.application.impl.charge;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.hrpi.business.application.charge.IChargeApplication;
import kd.hrmp.hrpi.common.model.charge.QueryTagParam;

/**
 * 组织负责人应用服务实现
 */
public class ChargeApplicationImpl implements IChargeApplication {

    @Override
    public Map<String, Object> setChargePerson(List<Map<String, Object>> chargePersonParam) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setChargePersonByPosition(List<Map<String, Object>> positionParam) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> personIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate, Long structProject) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DynamicObject[] queryChargeTag(List<QueryTagParam> queryTagParamList) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> queryParam) {
        throw new UnsupportedOperationException();
    }
}
