/*
 * Contract for attachment revision: reading the fields from revision settings and handling a
 * revision, each with a parameter map in and a result map out.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 附件信息修订服务
 */
public interface IHRPIAttachRevisionService {

    Map<String, Object> getFieldsFromReviseConfig(Map<String, Object> params);

    Map<String, Object> handlerAttachRevision(Map<String, Object> params);
}
