/*
 * Serves a POST open-API query returning basic personal information for a batch of natural person
 * ids; PersonServiceImpl fetches it as raw maps, which are converted to PersonBaseInfoModel
 * objects.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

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
import kd.hrmp.hrpi.business.domian.service.impl.PersonServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.response.PersonBaseInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.ModelUtils;

/**
 * @Description 查询指定自然人的个人基本信息
 */
@ApiController(value = "hrpi", desc = "获取个人基本信息")
@ApiMapping("/openapi/query")
public class QueryPersonBaseInfoController extends AbsQueryBaseController implements Serializable {

    private static final long serialVersionUID = 3942900610529628342L;

    private static final Log LOG = LogFactory.getLog(QueryPersonBaseInfoController.class);

    /**
     * Input rejected by the inherited listIsIllegal check returns the inherited result field
     * without querying.
     */
    @ApiPostMapping(value = "querypersoninfos", desc = "批量查询个人基本信息")
    public CustomApiResult<@ApiResponseBody List<PersonBaseInfoModel>> listPersonInfos(
            @Valid @NotNull @ApiParam(value = "自然人ID集合", required = true) @Size(max = CommonConfig.MAX_QUERY_COUNTS) List<Long> personIds) {

        if (listIsIllegal(personIds, Long.class, "personIds")) {
            return result;
        }

        try {
            List<Map<String, Object>> personInfos = PersonServiceImpl.getInstance().listPersonInfos(personIds);
            // An answer counts as empty when it has no elements or when every element is null or
            // has no entries, e.g. [null, {}] yields a successful empty list instead of a list of
            // blank models.
            if (ObjectUtils.isEmpty(personInfos) || personInfos.stream().allMatch(temp -> null == temp || temp.size() == 0)) {
                LOG.info("method listPersonInfos return empty collection ");
                return CustomApiResult.success(Collections.emptyList());
            }
            // The conversion sits inside the try, so a conversion failure is also logged and
            // rethrown as KDBizException carrying only the original message.
            return CustomApiResult.success(ModelUtils.transfer2Objects(personInfos, PersonBaseInfoModel.class));
        } catch (Exception exception) {
            LOG.error("occur error when invoke service :", exception);
            throw new KDBizException(exception.getMessage());
        }
    }

}
