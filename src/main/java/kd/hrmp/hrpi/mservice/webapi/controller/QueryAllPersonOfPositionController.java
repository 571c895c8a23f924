/*
 * Serves a POST open-API query listing, for each position number, the person ids that
 * QueryByOrgServiceImpl returns for that position. Position numbers are resolved to boids through
 * the hbpm IPositionService as of the current date. The boids go to the service with the position
 * type, and transResult maps the id-keyed answer back to numbers with the same map.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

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
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.hrmp.hrpi.business.domian.service.impl.QueryByOrgServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.constants.InvokeRPCConstants;

/**
 * @Description 查询任职在某个岗位下的人员清单
 */
@ApiController(value = "hrpi", desc = "查询任职在某个岗位下的人员清单")
@ApiMapping("/openapi/query")
public class QueryAllPersonOfPositionController extends AbsQueryBaseController implements Serializable {

    private static final long serialVersionUID = 2795467519619203999L;

    private static final Log LOG = LogFactory.getLog(QueryAllPersonOfPositionController.class);

    /**
     * Input rejected by the inherited listIsIllegal check returns the inherited result field. A
     * KDBizException from fillIdWithNumber reaches the caller as thrown there. Only the service
     * call and its empty check are wrapped, so an empty answer becomes a successful empty map.
     */
    @ApiPostMapping(value = "getallusersofposition", desc = "查询任职在某个岗位下的人员ID")
    public CustomApiResult<@ApiResponseBody(example = "Map的Key为岗位编码 , Value为该岗位下的自然人ID集合") Map<String, Set<Long>>>
    getAllUsersOfPosition(@Valid @NotNull @ApiParam(value = "任职类型", required = true, example = "1:所有类型;或指定类型") String posType,
                          @Valid @NotNull @ApiParam(value = "岗位Numbers", required = true) @Size(max = CommonConfig.MAX_QUERY_COUNTS) List<String> positionNumbers) {

        if (listIsIllegal(positionNumbers, String.class, "positionNumbers")) {
            return result;
        }
        Map<Long, String> idWithNumber = fillIdWithNumber(positionNumbers);

        Map<Long, Set<Long>> allUsersOfPosition;
        try {
            allUsersOfPosition = QueryByOrgServiceImpl.getInstance().getAllUsersOfPosition(posType, new ArrayList<>(idWithNumber.keySet()));
            if (ObjectUtils.isEmpty(allUsersOfPosition)) {
                LOG.info("method getAllUsersOfPosition return empty collection ");
                return CustomApiResult.success(Collections.EMPTY_MAP);
            }
        } catch (Exception exception) {
            LOG.error("occur error when invoke service :", exception);
            throw new KDBizException(exception.getMessage());
        }
        return CustomApiResult.success(transResult(allUsersOfPosition, idWithNumber));
    }

    /**
     * Replaces each position boid key with its number, e.g. {2001=[5]} with 2001→"P01" gives
     * {"P01"=[5]}; two boids mapping to one number make toMap throw IllegalStateException.
     */
    private Map<String, Set<Long>> transResult(Map<Long, Set<Long>> allUsersOfPosition, Map<Long, String> idWithNumber) {
        return allUsersOfPosition.keySet().stream().collect(Collectors.toMap(idWithNumber::get, allUsersOfPosition::get));
    }

    /**
     * The reply carries a code, an ErrMsg and a data list of maps holding boid and number; any
     * code other than InvokeRPCConstants.SUCCESS is raised as KDBizException carrying ErrMsg.
     */
    private Map<Long, String> fillIdWithNumber(List<String> positionNumbers) {
        Map<String, Object> positionInfos = (Map<String, Object>) DispatchServiceHelper.invokeBizService("hrmp",
                "hbpm", "IPositionService", "queryPositionHisByNumber", new Object[]{positionNumbers, new Date()});
        if (InvokeRPCConstants.SUCCESS != (Integer) positionInfos.get("code")) {
            throw new KDBizException((String) positionInfos.get("ErrMsg"));
        }
        // Only positions present in data enter the map, so unknown numbers are dropped; rows
        // repeating a boid make toMap throw IllegalStateException.
        List<Map<String, Object>> data = (List<Map<String, Object>>) positionInfos.get("data");
        return data.stream().collect(Collectors.toMap(map -> (Long) map.get("boid"), map -> (String) map.get("number")));
    }
}
