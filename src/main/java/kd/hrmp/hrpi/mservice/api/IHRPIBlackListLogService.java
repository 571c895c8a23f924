/*
 * Contract that records a blacklist revision log from a parameter map.
 */
package kd.hrmp.hrpi.mservice.api;

import java.util.Map;

/**
 * 黑名单修订记录服务
 */
public interface IHRPIBlackListLogService {

    Map<String, Object> saveBlackListLog(Map<String, Object> params);
}
