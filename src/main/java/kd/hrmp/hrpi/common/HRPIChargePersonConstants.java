package kd.hrmp.hrpi.common;

/**
 * 组织负责人实体常量
 */
public interface HRPIChargePersonConstants {
}
