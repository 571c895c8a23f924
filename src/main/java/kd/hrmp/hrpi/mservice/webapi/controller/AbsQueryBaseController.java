/*
 * Base for batch query controllers: listIsIllegal checks an incoming list and, when it rejects the
 * list, leaves the failure in the shared result field for the subclass to send back. That field is
 * overwritten on each rejection and left unchanged on success, so it is only meaningful right
 * after a true return.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.util.List;

import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.response.ErrorCode;

/**
 * description: query批量接口基类，校验入参集合
 */
public abstract class AbsQueryBaseController {

    /**
     * 入参不合法时返回的结果
     */
    protected CustomApiResult result;

    /**
     * 集合为空、超过 CommonConfig.MAX_QUERY_COUNTS 或含有非 type 类型的元素时，设置失败的 result 并返回 true
     */
    protected boolean listIsIllegal(List<?> list, Class<?> type, String name) {
        // The checks run in order, so an empty list reports emptiness and never reaches the size
        // or type check.
        if (null == list || list.isEmpty()) {
            result = CustomApiResult.fail(ErrorCode.TRANSFORMATION_OCCUR_ERROR.getCode(), name + " is empty .");
        } else if (list.size() > CommonConfig.MAX_QUERY_COUNTS) {
            result = CustomApiResult.fail(ErrorCode.QUERY_MAX_COUNT.getCode(), ErrorCode.QUERY_MAX_COUNT.getMsg());
        } else if (list.stream().anyMatch(e -> !type.isInstance(e))) {
            result = CustomApiResult.fail(ErrorCode.TRANSFORMATION_OCCUR_ERROR.getCode(),
                    name + " must only hold values of type " + type.getSimpleName() + " .");
        } else {
            return false;
        }
        return true;
    }
}
