/*
 * Contract for setting organization charge persons and for querying them by organization, by
 * person, in the past, or together with parent organizations. Most queries take a list of ids and
 * a date and return a list of row maps per Long key.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 组织负责人设置与查询服务
 */
public interface IHRPIChargeService {

    Map<String, Object> setChargePerson(List<Map<String, Object>> chargePersonParam);

    /**
     * Returns nothing, unlike setChargePerson, which returns a result map.
     */
    void setChargePersonByPosition(List<Map<String, Object>> positionParam);

    Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> personIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate);

    /**
     * This overload adds a structProject argument that the overload above does not take.
     */
    Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate, Long structProject);

    List<Map<String, Object>> queryChargeTag(List<Map<String, Object>> inParam);

    /**
     * Takes a list of query maps and keys its result by String rather than Long.
     */
    Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> queryParam);
}
