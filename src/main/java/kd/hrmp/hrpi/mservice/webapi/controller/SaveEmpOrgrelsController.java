/*
 * Exposes a batch POST endpoint under /openapi/save/emporgrels that takes a list of employee
 * org-relation models and returns one SaveBaseModel per item. The public method only hands the
 * list to the inherited execute, while the overrides supply the item model class, the save call to
 * IApplyApplication.saveEmpOrgrels with the inherited requestParams, and an extra per-item check
 * on position, standard position and job numbers. The class-level NeedSyncSysUser marker sets key
 * to "number" instead of its default "person".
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
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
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
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.NeedSyncSysUser;
import kd.hrmp.hrpi.mservice.webapi.model.request.EmpOrgRelInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * 批量保存人事任职经历
 *
 * @description 批量维护员工的任职经历
 */
@NeedSyncSysUser(key = "number")
@ApiController(value = "hrpi", desc = "批量维护员工的任职经历")
@ApiMapping(value = "/openapi/save")
public class SaveEmpOrgrelsController extends AbsPersonSaveBaseController implements Serializable {

	/**
	 * Fixed so the serialized form of the controller stays compatible across recompiles.
	 */
	private static final long serialVersionUID = -927434522651090497L;
	private final static Log LOGGER = LogFactory.getLog(SaveEmpOrgrelsController.class);

	/**
	 * 任职经历批量保存
	 *
	 * @param employeeRelsInfoModels
	 * @return 每条数据的保存结果
	 */
	@ApiPostMapping(value = "emporgrels", desc = "批量维护任职经历")
	@ApiErrorCodes({
			// Documents the two failure codes of this endpoint: 810 for errors while transferring
			// input data and 820 for errors raised by the called service.
			@ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
			@ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
	})
	public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveEmpOrgrels(@Valid @NotNull
							@ApiParam(value = "维护任职经历", required = true)
							@Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<EmpOrgRelInfoModel> employeeRelsInfoModels) {
		// The parameter annotations declare the input rules: the list must not be null, its
		// elements are validated, and it may hold at most CommonConfig.MAX_MODIFY_COUNTS entries.
		return execute(employeeRelsInfoModels);
	}

	@Override
	protected Class paramModelType() {
		// Names EmpOrgRelInfoModel as the item type for the base class.
		return EmpOrgRelInfoModel.class;
	}

	@Override
	protected Map invokeService() {
		// Passes the inherited requestParams to the application singleton and returns its map as
		// is.
		return IApplyApplication.getInstance().saveEmpOrgrels(requestParams);
	}


	@Override
	protected void specialValidate(List list) {
		// Only DataDiv entries are checked; anything else in the list is skipped without error.
		list.forEach(div -> {
			if (div instanceof DataDiv) {
				EmpOrgRelInfoModel empOrgRelInfoModel = (EmpOrgRelInfoModel) (((DataDiv) div).getT());
				ValidateContext context = ((DataDiv) div).getContext();
				List<String> transferErrorMsg = context.getSaveBaseModel().getTransferErrorMsg();
				// Going through Optional turns a null model into three null numbers instead of a
				// NullPointerException, so such an item still reaches the check below.
				String positionNumber = Optional.ofNullable(empOrgRelInfoModel).map(EmpOrgRelInfoModel::getPositionNumber).orElse(null);
				String stdPositionNumber = Optional.ofNullable(empOrgRelInfoModel).map(EmpOrgRelInfoModel::getStdpositionNumber).orElse(null);
				String jobNumber = Optional.ofNullable(empOrgRelInfoModel).map(EmpOrgRelInfoModel::getJobNumber).orElse(null);
				// When isOverOneInput returns true, the item's shared context is marked failed and
				// the localized message (one of the three numbers must be given) is appended to
				// its transfer error list, so the failure is reported in that item's
				// SaveBaseModel.
				if (CommonServiceUtil.isOverOneInput(new String[]{positionNumber, stdPositionNumber, jobNumber})) {
					context.setSuccess(false);
					transferErrorMsg.add(ResManager.loadKDString("入参任职经历员工的岗位Number/标准岗位Number/职位Number有且必须填一个 ; ", "AbsPersonSaveBaseController_3", "hrmp-hrpi-mservice"));
				}
			}
		});
	}
}
