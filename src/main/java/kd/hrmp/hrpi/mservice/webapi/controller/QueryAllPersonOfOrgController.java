/*
 * Serves a POST open-API query that maps administrative organization numbers to the person ids
 * that QueryByOrgServiceImpl returns for them. The numbers are first resolved to org boids through
 * the haos batch org info service. The boid list then goes to the service together with the
 * position type and the sub-org flag. The id-keyed answer is translated back to numbers through
 * the same id-to-number map, which is widened from haos_adminorghr first when sub-orgs are
 * included.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import kd.bos.dataentity.entity.DynamicObject;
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
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.domian.service.impl.QueryByOrgServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;

/**
 * @Description 给定行政组织下的人员ID集合
 */
@ApiController(value = "hrpi", desc = "查询指定部门下所有生效的人员信息")
@ApiMapping("/openapi/query")
public class QueryAllPersonOfOrgController extends AbsQueryBaseController implements Serializable {

    private static final Log LOG = LogFactory.getLog(QueryAllPersonOfOrgController.class);

    private static final long serialVersionUID = -1501147786169122549L;

    /**
     * Input rejected by the inherited listIsIllegal check returns the inherited result field. Only
     * the service call, the refill and the empty check sit inside the try, so their errors are
     * logged and rethrown as KDBizException with the original message. Failures in
     * fillIdWithNumber or in the final translation reach the caller as thrown.
     */
    @ApiPostMapping(value = "getallusersoforg", desc = "获取指定部门下所有生效的人员信息")
    public CustomApiResult<@ApiResponseBody(example = "Map的key为部门编码 , Value为该部门下生效的自然人ID集合") Map<String, Set<Long>>>
    getAllUsersOfOrg(@Valid @NotNull @ApiParam(value = "任职类型", required = true, example = "1:所有类型;或指定类型") String posType,
                     @Valid @NotNull @ApiParam(value = "行政组织编码集合", required = true) @Size(max = CommonConfig.MAX_QUERY_COUNTS) List<String> orgNumbers,
                     @Valid @NotNull @ApiParam(value = "是否包含下级组织", required = true, example = "此参数开启会增加耗时,需耐心等待") Boolean includeSubOrg) {

        if (listIsIllegal(orgNumbers, String.class, "orgNumbers")) {
            return result;
        }
        Map<Long, String> idWithNumber = fillIdWithNumber(orgNumbers);

        Map<Long, Set<Long>> allUsersOfOrg;
        try {
            allUsersOfOrg = QueryByOrgServiceImpl.getInstance().getAllUsersOfOrg(posType, new ArrayList<>(idWithNumber.keySet()),
                    includeSubOrg);
            // Under includeSubOrg, numbers are loaded for every key of the service answer, so a
            // returned id outside the requested ones still has a number at the final translation;
            // this runs before the empty check.
            if (includeSubOrg) {
                reFillIdWithNumber(idWithNumber, allUsersOfOrg);
            }
            if (ObjectUtils.isEmpty(allUsersOfOrg)) {
                LOG.info("method getAllUsersOfOrg return empty collection ");
                return CustomApiResult.success(Collections.EMPTY_MAP);
            }
        } catch (Exception exception) {
            LOG.error("occur error when invoke service :", exception);
            throw new KDBizException(exception.getMessage());
        }
        // Each returned org id is swapped for its number, e.g. {1001=[7,8]} with 1001→"D01"
        // becomes {"D01"=[7,8]}; if two ids share one number, toMap throws IllegalStateException.
        return CustomApiResult.success(allUsersOfOrg.keySet().stream().collect(Collectors.toMap(idWithNumber::get, allUsersOfOrg::get)));
    }

    /**
     * Loads id and number for every key of allUsersOfOrg from haos_adminorghr in one "in" query
     * and merges them into idWithNumber, replacing any existing entry with the same id.
     */
    private void reFillIdWithNumber(Map<Long, String> idWithNumber, Map<Long, Set<Long>> allUsersOfOrg) {
        Set<Long> orgIds = allUsersOfOrg.keySet();
        DynamicObject[] objects = new HRBaseServiceHelper("haos_adminorghr")
                .queryOriginalArray("id,number", new QFilter[]{new QFilter("id", "in", orgIds)});
        idWithNumber.putAll(Arrays.stream(objects).collect(Collectors.toMap(dyn -> dyn.getLong("id"),
                                                                            dyn -> dyn.getString("number"))
                                                          ));
    }

    /**
     * Calls the haos batch org query with the numbers and the current date; the reply is keyed by
     * number and each value holds a boid, and it is inverted to boid→number. Numbers absent from
     * the reply are dropped, a null reply throws NullPointerException, and two numbers with the
     * same boid make toMap throw.
     */
    private Map<Long, String> fillIdWithNumber(List<String> orgNumbers) {
        Map<String, Map<String, Object>> orgInfos = (Map<String, Map<String, Object>>) DispatchServiceHelper.invokeBizService("hrmp",
                "haos", "IHAOSBatchAdminOrgInfoQueryService", "getAdminOrgInfoByNumber", new Object[]{orgNumbers, new Date()});
        return Objects.requireNonNull(orgInfos).keySet().stream().collect(Collectors.toMap(key -> (Long) orgInfos.get(key).get("boid"),
                                                                                           key -> key));
    }
}
