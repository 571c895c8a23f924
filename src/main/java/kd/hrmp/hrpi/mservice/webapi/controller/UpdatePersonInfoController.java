/*
 * Exposes the batch POST endpoint /openapi/save/personinfo for updating personal data, with at
 * most 2000 PersonBasicInfoModel items per call. Before the inherited execute runs, each item's
 * baseinfo is replaced by a fresh BaseInfo. The overrides then supply the model type, a
 * phone-format check per item, a blood-type conversion after base data is filled, and the save
 * through IApplyApplication.savePersonInfo.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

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
import kd.hrmp.hrpi.business.application.IApplyApplication;
import kd.hrmp.hrpi.business.init.common.CommonServiceUtil;
import kd.hrmp.hrpi.mservice.webapi.model.request.PersonBasicInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.BaseInfo;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.CommonBusinessUtils;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * 更新员工信息
 */
@ApiController(value = "hrpi", desc = "批量更新员工个人信息")
@ApiMapping(value = "/openapi/save")
public class UpdatePersonInfoController extends AbsPersonSaveBaseController implements Serializable {

	private final static long serialVersionUID = 8762172271504165598L;

	/**
	 * 个人信息批量维护
	 *
	 * @param personBasicInfoModels
	 * @return 每条数据的保存结果
	 */
	@ApiPostMapping(value = "personinfo", desc = "批量维护个人信息")
	@ApiErrorCodes({
			@ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
			@ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
	})
	public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> savePersonInfo(@Valid @NotNull
							@ApiParam(value = "个人基本信息维护", required = true)
							@Size(max = 2000) List<PersonBasicInfoModel> personBasicInfoModels) {
		// Must run before execute so that each item already carries a BaseInfo when the base flow
		// processes it.
		this.preExecuteParams(personBasicInfoModels);
		return execute(personBasicInfoModels);
	}

	/**
	 * 给每条数据设置一个空的 BaseInfo 作为初始值
	 * @param personBasicInfoModels
	 */
	private void preExecuteParams(List<PersonBasicInfoModel> personBasicInfoModels) {
		// Overwrites any baseinfo the caller sent, so client-supplied values in that part never
		// reach execute.
		personBasicInfoModels.forEach(model -> model.setBaseinfo(new BaseInfo()));

	}

	@Override
	protected Class paramModelType() {
		// Identifies PersonBasicInfoModel as the item class for the base flow.
		return PersonBasicInfoModel.class;
	}

	@Override
	protected Map invokeService() {
		// Sends the inherited requestParams to the application singleton and returns its map
		// directly.
		return IApplyApplication.getInstance().savePersonInfo(requestParams);
	}

	@Override
	protected void specialValidate(List list) {
		// Non-DataDiv entries are skipped, and items with a valid phone are left as they are.
		list.forEach(div -> {
			if (div instanceof DataDiv) {
				PersonBasicInfoModel model = (PersonBasicInfoModel) ((DataDiv) div).getT();
				// The phone value goes straight to CommonServiceUtil.validatePhone; only a false
				// result marks the item as failed.
				if (!CommonServiceUtil.validatePhone(model.getPhone())) {
					ValidateContext context = ((DataDiv) div).getContext();
					context.setSuccess(false);
					// The rejected phone number fills the {0} slot of the localized message, so
					// the caller sees which value failed.
					context.getSaveBaseModel().getTransferErrorMsg().add(ResManager.loadKDString("手机号码{0}格式不正确；", "AbsPersonSaveBaseController_2", "hrmp-hrpi-mservice", model.getPhone()));
				}
			}
		});
	}

	@Override
	protected void specialTransAfterBaseDataFill(List list) {
		// Delegates to CommonBusinessUtils.transBloodType, which receives the whole list after
		// base data is filled.
		CommonBusinessUtils.transBloodType(list);
	}

}
