/*
 * Contract for superior relations and main charge persons. It offers queries by person, assignment
 * id, organization and role, and adds, updates, expires and deletes superiors.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 上级关系与组织负责人查询、维护服务
 */
public interface IHRPIWorkRoleService<T> {

    /**
     * getDirectSuperior and getDirectSuperiorByDepempId each have an overload that adds a
     * queryDate.
     */
    Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds);

    Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds);

    Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds, Date queryDate);

    Map<Long, List<Map<String, Object>>> listSuperior(List<Map<String, Object>> paramMapList);

    List<Map<String, Object>> getSuperiorByOrg(List<Long> orgIds);

    Map<Long, List<Map<String, Object>>> listSuperiorByOrg(List<Long> orgIds);

    List<Map<String, Object>> getSuperiorByRole(List<Long> roles);

    List<Map<String, Object>> getMainChargeByOrg(List<Long> orgIdList);

    List<Map<String, Object>> getMainChargeInfoByOrg(List<Long> orgIdList, Date queryDate);

    /**
     * The four write methods return HrApiResponse, while the queries return plain maps and lists.
     */
    HrApiResponse<Map<String, Object>> addSuperior(List<Map<String, Object>> superiorList);

    HrApiResponse<Map<String, Object>> updateSuperior(List<Map<String, Object>> superiorList);

    HrApiResponse<Map<String, Object>> expireSuperior(List<Map<String, Object>> superiorList);

    HrApiResponse<Map<String, Object>> delSuperior(List<Map<String, Object>> superiorList);
}
