/*
 * Exposes a batch POST endpoint that saves or updates language skill records (LanguageSkillModel)
 * for the entity hrpi_languageskills. There is no validation of its own and no NeedSyncSysUser
 * annotation. The inherited execute drives the request, and the overrides only name the entity and
 * model class.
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
import kd.hrmp.hrpi.mservice.webapi.model.request.LanguageSkillModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

/**
 * 语言技能维护
 */
@ApiController(value = "hrpi", desc = "语言技能维护")
@ApiMapping(value = "/openapi/save")
public class PerLanguageSkillsController extends AbsPersonExtraSaveBaseController implements Serializable {

    private static final long serialVersionUID = 2027465049812314752L;

    /**
     * The list must be non-null and at most CommonConfig.MAX_MODIFY_COUNTS long, and each element
     * is cascaded into bean validation. Codes 810 and 820 separate transfer failures from service
     * failures.
     */
    @ApiPostMapping(value = "languageskills", desc = "批量维护语言技能")
    @ApiErrorCodes({
            @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
            @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveOrUpdate(
            @Valid @NotNull @ApiParam(required = true, value = "语言技能") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<LanguageSkillModel> languageSkillModels) {
        return execute(languageSkillModels);
    }

    /**
     * Entity identifier handed to the base controller for every record of this endpoint.
     */
    @Override
    protected String getEntityName() {
        return "hrpi_languageskills";
    }

    /**
     * Tells the inherited pipeline that the raw list holds LanguageSkillModel records.
     */
    @Override
    protected Class paramModelType() {
        return LanguageSkillModel.class;
    }
}
