package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

/**
 * @Description 组合模型超接口
 */
public interface ModelPart {
}
