/*
 * Declares how organization charge persons are set, either directly or through the holders of a
 * position. It also declares queries for them by organization, by person, by past validity, with
 * fallback to parent organizations, by tag parameters and by organization-date pairs.
 */
package kd.hrmp.hrpi.business.application.charge;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hrmp.hrpi.common.model.charge.QueryTagParam;

/**
 * 组织负责人应用服务
 */
public interface IChargeApplication {

    Map<String, Object> setChargePerson(List<Map<String, Object>> chargePersonParam);

    void setChargePersonByPosition(List<Map<String, Object>> positionParam);

    Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> personIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate);

    /**
     * structProject selects the hierarchy used to find parent organizations; the shorter overload
     * uses the administrative one.
     */
    Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate, Long structProject);

    DynamicObject[] queryChargeTag(List<QueryTagParam> queryTagParamList);

    Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> queryParam);
}
