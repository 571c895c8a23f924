/*
 * Contract that returns the field names configured for attachment revision of an entity, filtered
 * by a list of field-type ids.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.List;

/**
 * 附件修订配置查询服务
 */
public interface IHRPIAttachReviseConService {

    List<String> getFieldsByEntityNameAndType(String entityName, List<Long> fieldType);
}
