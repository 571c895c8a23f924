/*
 * Contract for reading a record by id and its managing scope, both returned as plain Object.
 */
package kd.hrmp.hrpi.mservice.api;

/**
 * 管理范围内人员查询服务
 */
public interface IHRPICmpempService<T> {

    Object getCmpemp(Long cmpempId);

    Object getManagingScope(Long cmpempId);
}
