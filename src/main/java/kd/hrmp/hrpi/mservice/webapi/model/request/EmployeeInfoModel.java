/*
 * Carries one employee record for the open API as a serializable bean with plain accessors. The
 * enterprise and labor-relation-status references each come as a String number tagged with
 * @DataBaseNumber, paired with a Long that has no @ApiParam and is filled only by its setter. It
 * reports employee as its key through BaseModel.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.constants.BaseDataConstants;

@ApiModel
public class EmployeeInfoModel implements Serializable , BaseModel {


	private static final long serialVersionUID = -6880789862822569757L;

	@ApiParam(value = "企业人ID", required=true)
	Long employee;

	@ApiParam(value = "工号", required=true)
	String number;

	@ApiParam(value = "用人单位number", required=true)
	@DataBaseNumber(BaseDataConstants.HBSS_ENTERPRISE)
	String enterpriseNumber;

	/**
	 * Not derived from enterpriseNumber anywhere in this class; it holds whatever a caller passes
	 * to setEnterprise.
	 */
	Long enterprise;

	@ApiParam(value = "用工关系状态number", required = true, example = "1010_S")
	@DataBaseNumber(BaseDataConstants.HBSS_LABORRELSTATUS)
	String laborrelstatusNumber;

	Long laborrelstatus;

	/**
	 * This field and those below use boxed types that allow null, meaning the value was not
	 * supplied. Unboxing without a check throws NullPointerException.
	 */
	@ApiParam("是否有试用期")
	Boolean isprobation;

	@ApiParam(value = "结束日期", required=true)
	Date enddate;

	@ApiParam("调整年限")
	Double adjustlength;

	public Long getEmployee() {
		return employee;
	}

	public void setEmployee(Long employee) {
		this.employee = employee;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	
	public Long getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(Long enterprise) {
		this.enterprise = enterprise;
	}

	
	public Long getLaborrelstatus() {
		return laborrelstatus;
	}

	public void setLaborrelstatus(Long laborrelstatus) {
		this.laborrelstatus = laborrelstatus;
	}

	
	public Boolean getIsprobation() {
		return isprobation;
	}

	public void setIsprobation(Boolean isprobation) {
		this.isprobation = isprobation;
	}

	
	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	
	public Double getAdjustlength() {
		return adjustlength;
	}

	public void setAdjustlength(Double adjustlength) {
		this.adjustlength = adjustlength;
	}

	public String getEnterpriseNumber() {
		return enterpriseNumber;
	}

	public void setEnterpriseNumber(String enterpriseNumber) {
		this.enterpriseNumber = enterpriseNumber;
	}

	public String getLaborrelstatusNumber() {
		return laborrelstatusNumber;
	}

	public void setLaborrelstatusNumber(String laborrelstatusNumber) {
		this.laborrelstatusNumber = laborrelstatusNumber;
	}

	/**
	 * Returns the literal field name, so it must stay in step with the employee field if that is
	 * renamed.
	 */
	@Override
	public String getPrimaryKey() {
		return "employee";
	}

	/**
	 * An employee of 2002 gives "2002"; a null employee gives the text "null", since
	 * String.valueOf(Object) is chosen.
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getEmployee());
	}
}
