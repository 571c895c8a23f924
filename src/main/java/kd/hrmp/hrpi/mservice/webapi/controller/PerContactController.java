/*
 * Exposes a batch POST endpoint that saves or updates contact records (PerContactModel) for the
 * entity hrpi_percontact, with the inherited execute driving the request. The overrides name the
 * entity and model class. specialValidate rejects any record whose phone fails
 * CommonServiceUtil.validatePhone by clearing its success flag and adding an error to its
 * SaveBaseModel.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiErrorCode;
import kd.bos.openapi.common.custom.annotation.ApiErrorCodes;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiResponseBody;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.business.init.common.CommonServiceUtil;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.NeedSyncSysUser;
import kd.hrmp.hrpi.mservice.webapi.model.request.PerContactModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * 联系方式维护
 */
@NeedSyncSysUser
@ApiController(value = "hrpi", desc = "联系方式维护")
@ApiMapping(value = "/openapi/save")
public class PerContactController extends AbsPersonExtraSaveBaseController implements Serializable {

    private static final long serialVersionUID = 2027465049812314752L;

    /**
     * The list must be non-null and at most CommonConfig.MAX_MODIFY_COUNTS long, and each element
     * is cascaded into bean validation.
     */
    @ApiPostMapping(value = "percontact", desc = "批量维护联系方式")
    @ApiErrorCodes({
            @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
            @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveOrUpdate(
            @Valid @NotNull @ApiParam(required = true, value = "联系方式") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<PerContactModel> perContactModels) {
        return execute(perContactModels);
    }

    /**
     * Entity identifier handed to the base controller for every record of this endpoint.
     */
    @Override
    protected String getEntityName() {
        return "hrpi_percontact";
    }

    @Override
    protected Class paramModelType() {
        return PerContactModel.class;
    }

    /**
     * Only DataDiv entries are inspected, and each one holds the request model in getT and its
     * per-record state in getContext.
     */
    @Override
    protected void specialValidate(List list) {
        list.forEach(e -> {
            if (e instanceof DataDiv) {
                PerContactModel perContactModel= (PerContactModel) ((DataDiv) e).getT();
                // The phone is checked on every record, not only when a phone type is set. On
                // failure the record is marked unsuccessful and the message, with the phone as
                // {0}, is added. It reuses the AbsPersonSaveBaseController_2 resource key that the
                // employee endpoint uses for the same error.
                if (!CommonServiceUtil.validatePhone(perContactModel.getPhone())) {
                    ValidateContext context = ((DataDiv) e).getContext();
                    context.setSuccess(false);
                    context.getSaveBaseModel().getTransferErrorMsg().add(ResManager.loadKDString("手机号码{0}格式不正确；",
                            "AbsPersonSaveBaseController_2",
                            "hrmp-hrpi-mservice", perContactModel.getPhone()));
                }
            }
        });
    }
}
