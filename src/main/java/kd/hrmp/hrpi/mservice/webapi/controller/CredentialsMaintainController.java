/*
 * Exposes a batch POST endpoint that saves or updates credential records (PerCreModel) for the
 * entity hrpi_percre, with the inherited execute driving the request. getEntityName and
 * paramModelType tell the base controller which entity and model class to use. specialValidate
 * marks a record failed when its identity card number does not pass
 * CommonServiceUtil.validIdentityCardNo.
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
import kd.hrmp.hrpi.mservice.webapi.model.request.PerCreModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * 证件信息维护
 */
@NeedSyncSysUser
@ApiController(value = "hrpi", desc = "证件信息维护")
@ApiMapping(value = "/openapi/save")
public class CredentialsMaintainController extends AbsPersonExtraSaveBaseController implements Serializable {


    private static final long serialVersionUID = -5819589747927233513L;

    private static final String TYPE_IDCARD = "1010_S"; //证件为中华人民共和国居民身份证

    /**
     * Country code passed to validIdentityCardNo together with a null first argument.
     */
    private static final String CHINA_CODE = "CN01";

    /**
     * The list must be non-null and at most CommonConfig.MAX_MODIFY_COUNTS long, and each element
     * is cascaded into bean validation.
     */
    @ApiPostMapping(value = "percre", desc = "批量维护证件信息")
    @ApiErrorCodes({
            @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
            @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveOrUpdate(
            @Valid @NotNull @ApiParam(required = true, value = "证件信息") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<PerCreModel> perCreModels) {
        return execute(perCreModels);
    }

    /**
     * The entity identifier this controller hands to the base controller for every record it
     * saves.
     */
    @Override
    public String getEntityName() {
        return "hrpi_percre";
    }

    @Override
    protected Class paramModelType() {
        return PerCreModel.class;
    }


    /**
     * Entries that are not DataDiv are skipped. Because of the short-circuit, the number is
     * validated only when the credential type number equals TYPE_IDCARD, so records of any other
     * type, or with a null type, are never checked. A failing record is marked unsuccessful and
     * then gets a message with its number as {0}.
     */
    @Override
    protected void specialValidate(List list) {
        list.forEach(e -> {
            if (e instanceof DataDiv) {
                PerCreModel perCreModel= (PerCreModel) ((DataDiv) e).getT();
                if(TYPE_IDCARD.equals(perCreModel.getCredentialstypeNumber())
                &&!CommonServiceUtil.validIdentityCardNo(null, CHINA_CODE, perCreModel.getNumber())){
                    ValidateContext context = ((DataDiv) e).getContext();
                    context.setSuccess(false);
                    context.getSaveBaseModel().getTransferErrorMsg().add(ResManager.loadKDString("证件号码{0}格式不正确；", "AbsPersonSaveBaseController_1",
                    "hrmp-hrpi-mservice", perCreModel.getNumber()));
                }
            }
        });
    }
}
