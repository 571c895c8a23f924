/*
 * Serves a POST open-API query returning the main-responsible-person records that
 * PersonRoleServiceImpl gives for organizations, grouped by organization number. The org numbers
 * are resolved to boids by the haos batch org service as of the current date, and the boids go to
 * the service. packResponseMap then turns the flat record list back into a number-keyed map using
 * the same id-to-number map.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
import kd.hrmp.hrpi.business.domian.service.impl.PersonRoleServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.response.MainChargeInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.ModelUtils;

/**
 * @Description 获取生效中的主负责人信息
 */
@ApiController(value = "hrpi", desc = "获取生效中的主负责人信息")
@ApiMapping("/openapi/query")
public class QueryMainChargeByOrgController extends AbsQueryBaseController implements Serializable {

    private static final long serialVersionUID = 7117000687802898350L;

    private static final Log LOG = LogFactory.getLog(QueryMainChargeByOrgController.class);

    /**
     * Input rejected by the inherited listIsIllegal check returns the inherited result field. Only
     * the service call and its empty check are wrapped into KDBizException. Failures in the number
     * lookup or in packResponseMap reach the caller as thrown.
     */
    @ApiPostMapping(value = "getmainchargebyorg", desc = "查询生效中的主负责人信息")
    public CustomApiResult<@ApiResponseBody(example = "Map的Key为组织编码 , Value为该组织的生效的主负责人信息") Map<String, List<MainChargeInfoModel>>>
    getMainChargeByOrg(@Valid @NotNull @ApiParam(value = "组织Numbers", required = true) @Size(max = CommonConfig.MAX_QUERY_COUNTS) List<String> orgNumbers) {

        if (listIsIllegal(orgNumbers, String.class, "orgNumbers")) {
            return result;
        }
        Map<Long, String> idWithNumber = fillIdWithNumber(orgNumbers);
        List<Map<String, Object>> mainChargeInfos;
        try {
            mainChargeInfos = PersonRoleServiceImpl.getInstance().getMainChargeByOrg(new ArrayList<>(idWithNumber.keySet()));
            if (ObjectUtils.isEmpty(mainChargeInfos)) {
                LOG.info("method mainChargeInfos return empty collection ");
                return CustomApiResult.success(Collections.EMPTY_MAP);
            }
        } catch (Exception exception) {
            LOG.error("occur error when invoke service :", exception);
            throw new KDBizException(exception.getMessage());
        }
        return CustomApiResult.success(packResponseMap(mainChargeInfos, idWithNumber));
    }

    /**
     * Inverts the number-keyed reply into boid→number; numbers missing from the reply are dropped,
     * a null reply throws NullPointerException, and two numbers sharing a boid make toMap throw.
     */
    private Map<Long, String> fillIdWithNumber(List<String> orgNumbers) {
        Map<String, Map<String, Object>> orgInfos = (Map<String, Map<String, Object>>) DispatchServiceHelper.invokeBizService("hrmp",
                "haos", "IHAOSBatchAdminOrgInfoQueryService", "getAdminOrgInfoByNumber", new Object[]{orgNumbers, new Date()});
        return Objects.requireNonNull(orgInfos).keySet().stream().collect(Collectors.toMap(key ->
                        (Long) orgInfos.get(key).get("boid"),
                key -> key));
    }

    /**
     * Each record's adminorg is overwritten in place, so the maps returned by the service are
     * modified. The lookup finds a number only when adminorg holds a Long equal to a requested
     * boid, e.g. 1001 becomes "D01".
     */
    private Map<String, List<MainChargeInfoModel>> packResponseMap(List<Map<String, Object>> mainChargeInfos, Map<Long, String> idWithNumber) {
        // 转换组织编码
        mainChargeInfos.forEach(tempInfo -> tempInfo.put("adminorg", idWithNumber.get(tempInfo.get("adminorg"))));
        // Records are converted and then grouped by their adminorg number, so two records for org
        // 1001 end up as "D01"→[two models]; groupingBy throws NullPointerException when
        // getAdminorg yields null.
        return ModelUtils.transfer2Objects(mainChargeInfos, MainChargeInfoModel.class).stream().collect(Collectors.groupingBy(MainChargeInfoModel::getAdminorg));
    }
}
