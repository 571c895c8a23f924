/*
 * Exposes a batch POST endpoint that creates employees from a list of PersonModel records and
 * leaves the request pipeline to the inherited execute, filling in its hooks. paramModelType names
 * the record type. specialValidate adds per-record phone and position checks to each record's
 * ValidateContext. specialTransAfterBaseDataFill hands the list to the blood type conversion.
 * invokeService passes the inherited requestParams to IApplyApplication.addEmployee. The hooks
 * read and write state held by the base controller, namely requestParams and each DataDiv's
 * context, so the base class decides when each one runs.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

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
import kd.bos.orm.util.CollectionUtils;
import kd.hrmp.hrpi.business.application.IApplyApplication;
import kd.hrmp.hrpi.business.init.common.CommonServiceUtil;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.NeedSyncSysUser;
import kd.hrmp.hrpi.mservice.webapi.model.request.PersonModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.EmployeeBaseInfo;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.Empposorgrels;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.CommonBusinessUtils;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * hcm新增人员
 */
@NeedSyncSysUser
@ApiController(value = "hrpi", desc = "创建四层人及基础表信息")
@ApiMapping(value = "/openapi/save")
public class AddEmployeeController extends AbsPersonSaveBaseController implements Serializable {

    private static final long serialVersionUID = 8021045210145128325L;


    /**
     * The list is declared non-null, capped at CommonConfig.MAX_MODIFY_COUNTS entries and cascaded
     * into each PersonModel for bean validation. Code 810 covers failures while transferring data
     * and 820 covers failures in the service call.
     */
    @ApiPostMapping(value = "addemployee", desc = "批量创建人员信息")
    @ApiErrorCodes({
        @ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
        @ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
    })
    public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> addEmployee(
            @Valid @NotNull @ApiParam(required = true, value = "新增员工信息") @Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<PersonModel> personModels) {
        // Validation, conversion and the service call all happen inside the inherited execute;
        // this method only passes the list through.
        return execute(personModels);
    }

    /**
     * Reports PersonModel as the record type the inherited pipeline works with, since the hook
     * signatures here take raw lists.
     */
    @Override
    protected Class paramModelType() {
        return PersonModel.class;
    }

    /**
     * Supplies the actual create call: requestParams, a field of the base class, goes to
     * addEmployee unchanged, and the returned map is handed back to the base class.
     */
    @Override
    protected Map invokeService() {
        return IApplyApplication.getInstance().addEmployee(requestParams);
    }

    /**
     * Only DataDiv entries are checked, and any other element passes untouched. Errors are
     * collected on the record's SaveBaseModel, so one record can gather several messages before it
     * is marked failed.
     */
    @Override
    protected void specialValidate(List list) {
        list.forEach(e -> {
            if (e instanceof DataDiv) {
                PersonModel personModel = (PersonModel) ((DataDiv) e).getT();
                ValidateContext context = ((DataDiv) e).getContext();
                List<String> transferErrorMsg = context.getSaveBaseModel().getTransferErrorMsg();
                // An invalid phone adds a message with the phone as {0}, but the position check
                // below still runs for the same record.
                if (!CommonServiceUtil.validatePhone(personModel.getPhone())) {
                    transferErrorMsg.add(ResManager.loadKDString("手机号码{0}格式不正确；", "AbsPersonSaveBaseController_2",
                            "hrmp-hrpi-mservice", personModel.getPhone()));
                }
                // A missing baseinfo, empposorgrels list or relation yields null here. Only the
                // first relation is checked.
                Empposorgrels empposorgrels = Optional.of(personModel)
                        .map(PersonModel::getBaseinfo)
                        .map(EmployeeBaseInfo::getEmpposorgrels)
                        .flatMap(rels -> rels.stream().findFirst()).orElse(null);
                String positionNumber = Optional.ofNullable(empposorgrels).map(Empposorgrels::getPositionNumber).orElse(null);
                String stdPositionNumber = Optional.ofNullable(empposorgrels).map(Empposorgrels::getStdpositionNumber).orElse(null);
                String jobNumber = Optional.ofNullable(empposorgrels).map(Empposorgrels::getJobNumber).orElse(null);
                // The three numbers from the first relation are passed as one array, and the
                // message asking for exactly one of them is added when isOverOneInput returns
                // true. With no relation at all, all three are null.
                if(CommonServiceUtil.isOverOneInput(new String[]{positionNumber,stdPositionNumber,jobNumber})){
                    transferErrorMsg.add( ResManager.loadKDString("入参任职经历员工的岗位Number/标准岗位Number/职位Number有且必须填一个 ; ",
                            "AbsPersonSaveBaseController_3",
                            "hrmp-hrpi-mservice"));
                }
                // Success is cleared at most once per record. Any message already on the list
                // before this hook also triggers it. A record whose list stays empty keeps its
                // earlier success state.
                if (!CollectionUtils.isEmpty(transferErrorMsg)) {
                    context.setSuccess(false);
                }
            }
        });
    }

    /**
     * Works on the whole raw list at once, with no per-record filtering or DataDiv check here.
     */
    @Override
    protected void specialTransAfterBaseDataFill(List list) {
        CommonBusinessUtils.transBloodType(list);
    }

}
