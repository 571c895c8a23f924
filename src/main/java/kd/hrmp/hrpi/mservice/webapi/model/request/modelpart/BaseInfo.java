package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;

/**
 * 个人信息维护时附带的基础信息部分
 */
public class BaseInfo implements ModelPart, Serializable {
}
