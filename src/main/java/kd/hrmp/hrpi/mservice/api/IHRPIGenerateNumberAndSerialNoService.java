package kd.hrmp.hrpi.mservice.api;

/**
 * 编号与序号生成服务
 */
public interface IHRPIGenerateNumberAndSerialNoService {
}
