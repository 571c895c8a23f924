/*
 * Exposes a batch POST endpoint that saves or updates address records (PerAddressModel) for the
 * entity hrpi_peraddress. It adds no validation of its own: the inherited execute drives the
 * request, and the two overrides only tell the base controller which entity and which model class
 * to use.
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
import kd.hrmp.hrpi.mservice.webapi.model.annotation.NeedSyncSysUser;
import kd.hrmp.hrpi.mservice.webapi.model.request.PerAddressModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

/**
 * 地址维护
 */
@NeedSyncSysUser
@ApiController(value = "hrpi", desc = "地址维护")
@ApiMapping(value = "/openapi/save")
public class PerAddressController extends AbsPersonExtraSaveBaseController implements Serializable {

    private static final long serialVersionUID = -1540069503706728262L;

    /**
     * The list must be non-null and at most CommonConfig.MAX_MODIFY_COUNTS long, and each element
     * is cascaded into bean validation. Codes 810 and 820 separate data transfer failures from
     * service call failures.
     */
    @ApiPostMapping(value = "peraddress", desc = "批量维护地址")
    @ApiErrorCodes({
            @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
            @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveOrUpdate(
            @Valid @NotNull @ApiParam(required = true, value = "地址") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<PerAddressModel> perAddressModels) {
        return execute(perAddressModels);
    }

    /**
     * Entity identifier handed to the base controller. Changing it changes where every record from
     * this endpoint is written.
     */
    @Override
    protected String getEntityName() {
        return "hrpi_peraddress";
    }

    /**
     * Tells the inherited pipeline that the raw list holds PerAddressModel records.
     */
    @Override
    protected Class paramModelType() {
        return PerAddressModel.class;
    }
}
