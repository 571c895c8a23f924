package kd.hrmp.hrpi.mservice.api;

/**
 * 员工档案服务
 */
public interface IHRPIErmanfileService {
}
