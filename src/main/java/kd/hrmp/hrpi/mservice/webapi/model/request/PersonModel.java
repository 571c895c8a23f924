/*
 * Request body for a person who is also an employee. It has the same identity fields and nested
 * parts as PersonBasicInfoModel, except that baseinfo is a documented, required EmployeeBaseInfo.
 * It is keyed by the person field, so getPrimaryKey returns "person" and getPrimaryValue returns
 * that field's value as text.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;

import javax.validation.Valid;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.EmployeeBaseInfo;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.PerContact;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.PerRegion;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.PersonBasicInfo;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.TemporalityProPerty;

@ApiModel
public class PersonModel implements Serializable, BaseModel
{


	private static final long serialVersionUID = -6891987729955946992L;

	@ApiParam(value = "自然人ID", required = true)
	Long person;

	@ApiParam(value = "工号", required = true, example = "KD000718")
	String number;

	@ApiParam(value = "姓名", required = true, example = "张伟")
	String name;

	@ApiParam(value = "手机号码", example = "+86-18600000000", required = true)
	String phone;


	@ApiParam(value = "员工基本信息", required = true)
	@Valid
	EmployeeBaseInfo baseinfo;

	@ApiParam(value = "人员时序信息", required = true)
	TemporalityProPerty pertsprop;

	@ApiParam(value = "人员基本信息", required = true)
	@Valid
	PersonBasicInfo pernontsprop;

	@ApiParam("联系信息")
	PerContact percontact;

	@ApiParam(value = "人员其他信息", required = true)
	PerRegion perregion;

	public Long getPerson() {
		return person;
	}

	public void setPerson(Long person) {
		this.person = person;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}


	public EmployeeBaseInfo getBaseinfo() {
		return baseinfo;
	}

	public void setBaseinfo(EmployeeBaseInfo baseinfo) {
		this.baseinfo = baseinfo;
	}

	public TemporalityProPerty getPertsprop() {
		return pertsprop;
	}

	public void setPertsprop(TemporalityProPerty pertsprop) {
		this.pertsprop = pertsprop;
	}

	public PersonBasicInfo getPernontsprop() {
		return pernontsprop;
	}

	public void setPernontsprop(PersonBasicInfo pernontsprop) {
		this.pernontsprop = pernontsprop;
	}

	public PerContact getPercontact() {
		return percontact;
	}

	public void setPercontact(PerContact percontact) {
		this.percontact = percontact;
	}


	public PerRegion getPerregion() {
		return perregion;
	}

	public void setPerregion(PerRegion perregion) {
		this.perregion = perregion;
	}

	@Override
	public String getPrimaryKey() {
		return "person";
	}

	/**
	 * String.valueOf on the Long person picks the Object overload. A value of 5001L gives "5001",
	 * and null gives the text "null".
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getPerson());
	}
}
