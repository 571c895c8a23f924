/*
 * Contract for generic batch operations on person data: save, revise version, delete, discard and
 * validate. Each takes one parameter map and returns a result map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 人员信息通用批量保存、修订、删除、废弃与校验服务
 */
public interface IHRPIPersonGenericService {

    Map<String, Object> saveBatch(Map<String, Object> paramMap);

    Map<String, Object> reviseVersionBatch(Map<String, Object> paramMap);

    Map<String, Object> deleteBatch(Map<String, Object> paramMap);

    Map<String, Object> discardBatch(Map<String, Object> paramMap);

    Map<String, Object> validate(Map<String, Object> paramMap);
}
