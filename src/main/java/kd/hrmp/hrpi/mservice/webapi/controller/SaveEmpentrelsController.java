/*
 * Exposes the batch POST endpoint /openapi/save/empentrels for employee career records together
 * with related enterprise-person data. It adds no checks of its own. It only names
 * EmployeeInfoModel as the item type and routes the save to IApplyApplication.saveEmpentrels, and
 * the inherited execute does the rest.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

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
import kd.hrmp.hrpi.business.application.IApplyApplication;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.request.EmployeeInfoModel;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

/**
 * 批量保存职业信息
 *
 * @description 批量维护职业信息，同时处理企业人相关信息
 */
@ApiController(value = "hrpi", desc = "批量维护职业信息，同时处理企业人相关信息")
@ApiMapping(value = "/openapi/save")
public class SaveEmpentrelsController extends AbsPersonSaveBaseController implements Serializable {

	/**
	 * Fixed so the serialized form stays compatible across recompiles.
	 */
	private static final long serialVersionUID = -1079609664911773908L;

	/**
	 * 职业信息批量保存
	 *
	 * @param employeeInfoModels
	 * @return 每条数据的保存结果
	 */
	@ApiPostMapping(value = "empentrels", desc = "批量维护职业信息")
	@ApiErrorCodes({
			// Code 810 covers failures while transferring input data; 820 covers failures reported
			// by the invoked service.
			@ApiErrorCode(code = "810", desc = "transfer data occur exception , more information details on error message ."),
			@ApiErrorCode(code = "820", desc = "invoke service occur exception ,more information details on error message ."),
	})
	public CustomApiResult<List<@ApiResponseBody SaveBaseModel>> saveEmpentrels(@Valid @NotNull
							@ApiParam(value = "维护职业信息", required = true)
							@Size(max = CommonConfig.MAX_MODIFY_COUNTS) List<EmployeeInfoModel> employeeInfoModels) {
		// The list must be non-null and no longer than CommonConfig.MAX_MODIFY_COUNTS, per its
		// annotations; this method adds nothing before execute.
		return execute(employeeInfoModels);
	}
	@Override
	protected Class paramModelType() {
		// Tells the base class to treat each request item as an EmployeeInfoModel.
		return EmployeeInfoModel.class;
	}

	@Override
	protected Map invokeService() {
		// Uses the inherited requestParams as the only input to the application service and
		// returns its result map unchanged.
		return IApplyApplication.getInstance().saveEmpentrels(requestParams);
	}
}
