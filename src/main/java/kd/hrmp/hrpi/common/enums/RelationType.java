/*
 * Relation types used when a workflow picks approvers by superior relation.
 */
package kd.hrmp.hrpi.common.enums;

/**
 * 工作流取人的上级关系类型
 */
public enum RelationType {
    LEADER,
    SUPERIOR_LEADER,
    INDIRECT_SUPERIOR,
    SUPERIOR
}
