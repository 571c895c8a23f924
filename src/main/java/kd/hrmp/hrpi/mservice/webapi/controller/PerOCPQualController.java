/*
 * Exposes a batch POST endpoint that saves or updates occupational qualification records
 * (PerOCPModel) for the entity hrpi_perocpqual. There is no validation of its own and no
 * NeedSyncSysUser annotation. The inherited execute drives the request, and the overrides only
 * name the entity and model class.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiErrorCode;
import kd.bos.openapi.common.custom.annotation.ApiErrorCodes;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.request.PerOCPModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

/**
 * 职业资格维护
 */
@ApiController(value = "hrpi", desc = "职业资格维护")
@ApiMapping(value = "/openapi/save")
public class PerOCPQualController extends AbsPersonExtraSaveBaseController implements Serializable {

    private static final long serialVersionUID = -457399902817149271L;

    /**
     * The list must be non-null and at most CommonConfig.MAX_MODIFY_COUNTS long, and each element
     * is cascaded into bean validation. Codes 810 and 820 separate transfer failures from service
     * failures.
     */
    @ApiPostMapping(value = "perocpqual", desc = "批量维护职业资格")
    @ApiErrorCodes({
            @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
            @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveOrUpdate(
            @Valid @NotNull @ApiParam(required = true, value = "职业资格") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<PerOCPModel> perOCPModels) {
        return execute(perOCPModels);
    }

    /**
     * Entity identifier handed to the base controller for every record of this endpoint.
     */
    @Override
    protected String getEntityName() {
        return "hrpi_perocpqual";
    }

    /**
     * Tells the inherited pipeline that the raw list holds PerOCPModel records.
     */
    @Override
    protected Class paramModelType() {
        return PerOCPModel.class;
    }
}
