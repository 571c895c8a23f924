package kd.hrmp.hrpi.mservice.api;

/**
 * 绩效结果服务
 */
public interface IHRPIPerfResultService {
}
