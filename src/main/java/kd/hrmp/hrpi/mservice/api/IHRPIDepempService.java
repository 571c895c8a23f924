/*
 * Contract for reading a record and its assignment relation by a single id, with results as maps.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 组织人员及任职经历查询服务
 */
public interface IHRPIDepempService<T> {

    Map<String, Object> getDepemp(Long depempId);

    Map<String, Object> getEmpOrgrel(Long depempId);

    Map<String, Object> getDataEmpOrgrel(Long depempId);
}
