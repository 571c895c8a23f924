/*
 * Serves a POST open-API query returning, for each natural person id, the list of direct superiors
 * reported by PersonRoleServiceImpl. The service's raw maps stay under the same person id keys.
 * packageResponseMap converts them one list at a time into DirectSuperiorModel objects.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import kd.bos.dataentity.utils.ObjectUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.business.domian.service.impl.PersonRoleServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.response.DirectSuperiorModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.ModelUtils;

/**
 * @Description 查询员工的直接上级
 */
@ApiController(value = "hrpi", desc = "查询员工的直接上级")
@ApiMapping("/openapi/query")
public class QueryDirectSuperiorController extends AbsQueryBaseController implements Serializable {

    private static final long serialVersionUID = 217397449791313484L;

    private static final Log LOG = LogFactory.getLog(QueryDirectSuperiorController.class);

    /**
     * Input rejected by the inherited listIsIllegal check returns the inherited result field, and
     * an empty service answer becomes a successful empty map. Service exceptions are logged and
     * rethrown as KDBizException with the original message. The conversion runs after the try and
     * is not wrapped.
     */
    @ApiPostMapping(value = "getdirectsuperior", desc = "查询员工的直接上级")
    public CustomApiResult<@ApiResponseBody(example = "Map的key为自然人ID , Value为该自然人对应的N个直接上级信息") Map<Long,
                List<DirectSuperiorModel>>>
    getDirectSuperior(@Valid @NotNull @ApiParam(value = "自然人ID", required = true) @Size(max = CommonConfig.MAX_QUERY_COUNTS) List<Long> personIds) {

        if (listIsIllegal(personIds, Long.class, "personIds")) {
            return result;
        }
        Map<Long, List<Map<String, Object>>> directSuperiors;
        try {
            directSuperiors = PersonRoleServiceImpl.getInstance().getDirectSuperior(personIds);
            if (ObjectUtils.isEmpty(directSuperiors)) {
                LOG.info("method getDirectSuperior return empty collection ");
                return CustomApiResult.success(Collections.EMPTY_MAP);
            }
        } catch (Exception exception) {
            LOG.error("occur error when invoke service :", exception);
            throw new KDBizException(exception.getMessage());
        }
        return CustomApiResult.success(packageResponseMap(directSuperiors));
    }

    /**
     * Keys are copied unchanged, so a person with two superiors, e.g. 42→[map A, map B], becomes
     * 42→[model A, model B]; the map is presized to the input size to avoid rehashing.
     */
    private Map<Long, List<DirectSuperiorModel>> packageResponseMap(Map<Long, List<Map<String, Object>>> directSuperiors) {
        Map<Long, List<DirectSuperiorModel>> resModels = Maps.newHashMapWithExpectedSize(directSuperiors.size());
        directSuperiors.keySet().forEach(tempKey -> {
            resModels.put(tempKey, ModelUtils.transfer2Objects(directSuperiors.get(tempKey), DirectSuperiorModel.class));
        });
        return resModels;
    }
}
