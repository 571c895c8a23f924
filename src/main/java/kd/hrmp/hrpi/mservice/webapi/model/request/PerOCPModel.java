/*
 * Carries one occupational-qualification record for a natural person through the open API. It
 * opens with the same header fields as PerEduExpModel: id, boid, sourcevid, hisversion, ismodify,
 * description, issingle and person. Each coded reference comes as a String marked with
 * @DataBaseNumber and its lookup entity, next to an undocumented Long field with the same base
 * name. getPrimaryKey and getPrimaryValue expose "id" and its text value for code written against
 * BaseModel.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PerOCPModel implements Serializable, BaseModel
{

	/**
	 * A fixed serialization id keeps earlier serialized instances readable. Changing it breaks
	 * deserialization of those instances.
	 */
	private static final long serialVersionUID = -4242286220031470997L;
	@ApiParam(value = "主键FID", required = true)
	Long id;

	/**
	 * According to its message, a value here means update and leaving it out means insert. This
	 * class only stores the value and does not act on it.
	 */
	@ApiParam(value = "业务id", message = "传该值则走更新;否则默认新增")
	Long boid;

	@ApiParam(value = "关联历史版本id")
	Long sourcevid;

	@ApiParam(value = "版本号")
	String hisversion;

	@ApiParam(value = "变更中")
	Boolean ismodify;

	@ApiParam(value = "描述")
	MultiLanguageModel description;

	@ApiParam(value = "是否单行显示")
	Boolean issingle;

	@ApiParam(value = "自然人ID", required = true)
	Long person;

	/**
	 * A required code from hbss_qualification's entity, hbss_ocpqual, such as 1050_S. The Long
	 * qualification field below is set separately and is never derived from this code here.
	 */
	@ApiParam(value = "职业资格Number", required = true, example = "1050_S")
	@DataBaseNumber("hbss_ocpqual")
	String qualificationNumber;

	Long qualification;

	/**
	 * The level code comes from its own entity, hbss_ocpquallevel. This class stores it apart from
	 * qualificationNumber and does not relate the two codes.
	 */
	@ApiParam(value = "职业资格等级Number", required = true, example = "1030_S")
	@DataBaseNumber("hbss_ocpquallevel")
	String qualevelNumber;

	Long qualevel;

	@ApiParam(value = "证书获得日期")
	Date gettime;

	@ApiParam(value = "聘任或注册日期")
	Date registratedate;

	@ApiParam(value = "是否主要职业资格")
	Boolean ismajor;

	@ApiParam(value = "发证机构")
	MultiLanguageModel grantunit;

	@ApiParam(value = "证书名称")
	MultiLanguageModel name;

	/**
	 * Held as a multi-language value like the other text fields, not as a plain String.
	 */
	@ApiParam(value = "证书编号")
	MultiLanguageModel certiicateid;

	@ApiParam(value = "颁发国家地区Number", example = "1000065")
	@DataBaseNumber("bd_country")
	String issuednationNumber;

	Long issuednation;

	@ApiParam(value = "聘任终止日期")
	Date enddate;

	@ApiParam(value = "聘任或注册单位")
	MultiLanguageModel registrationunit;

	/**
	 * Kept independent of expirationdate. Setting one of them does not clear or change the other
	 * in this class.
	 */
	@ApiParam(value = "是否长期有效")
	Boolean isnofixedterm;

	@ApiParam(value = "证书有效期")
	Date expirationdate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getBoid() {
		return boid;
	}

	public void setBoid(Long boid) {
		this.boid = boid;
	}

	public Long getSourcevid() {
		return sourcevid;
	}

	public void setSourcevid(Long sourcevid) {
		this.sourcevid = sourcevid;
	}

	public String getHisversion() {
		return hisversion;
	}

	public void setHisversion(String hisversion) {
		this.hisversion = hisversion;
	}

	public Boolean getIsmodify() {
		return ismodify;
	}

	public void setIsmodify(Boolean ismodify) {
		this.ismodify = ismodify;
	}

	public MultiLanguageModel getDescription() {
		return description;
	}

	public void setDescription(MultiLanguageModel description) {
		this.description = description;
	}

	public Boolean getIssingle() {
		return issingle;
	}

	public void setIssingle(Boolean issingle) {
		this.issingle = issingle;
	}

	public Long getPerson() {
		return person;
	}

	public void setPerson(Long person) {
		this.person = person;
	}

	public String getQualificationNumber() {
		return qualificationNumber;
	}

	public void setQualificationNumber(String qualificationNumber) {
		this.qualificationNumber = qualificationNumber;
	}

	public Long getQualification() {
		return qualification;
	}

	public void setQualification(Long qualification) {
		this.qualification = qualification;
	}

	public String getQualevelNumber() {
		return qualevelNumber;
	}

	public void setQualevelNumber(String qualevelNumber) {
		this.qualevelNumber = qualevelNumber;
	}

	public Long getQualevel() {
		return qualevel;
	}

	public void setQualevel(Long qualevel) {
		this.qualevel = qualevel;
	}

	public Date getGettime() {
		return gettime;
	}

	public void setGettime(Date gettime) {
		this.gettime = gettime;
	}

	public Date getRegistratedate() {
		return registratedate;
	}

	public void setRegistratedate(Date registratedate) {
		this.registratedate = registratedate;
	}

	public Boolean getIsmajor() {
		return ismajor;
	}

	public void setIsmajor(Boolean ismajor) {
		this.ismajor = ismajor;
	}

	public MultiLanguageModel getGrantunit() {
		return grantunit;
	}

	public void setGrantunit(MultiLanguageModel grantunit) {
		this.grantunit = grantunit;
	}

	public MultiLanguageModel getName() {
		return name;
	}

	public void setName(MultiLanguageModel name) {
		this.name = name;
	}

	public MultiLanguageModel getCertiicateid() {
		return certiicateid;
	}

	public void setCertiicateid(MultiLanguageModel certiicateid) {
		this.certiicateid = certiicateid;
	}

	public String getIssuednationNumber() {
		return issuednationNumber;
	}

	public void setIssuednationNumber(String issuednationNumber) {
		this.issuednationNumber = issuednationNumber;
	}

	public Long getIssuednation() {
		return issuednation;
	}

	public void setIssuednation(Long issuednation) {
		this.issuednation = issuednation;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public MultiLanguageModel getRegistrationunit() {
		return registrationunit;
	}

	public void setRegistrationunit(MultiLanguageModel registrationunit) {
		this.registrationunit = registrationunit;
	}

	public Boolean getIsnofixedterm() {
		return isnofixedterm;
	}

	public void setIsnofixedterm(Boolean isnofixedterm) {
		this.isnofixedterm = isnofixedterm;
	}

	public Date getExpirationdate() {
		return expirationdate;
	}

	public void setExpirationdate(Date expirationdate) {
		this.expirationdate = expirationdate;
	}

	@Override
	public String getPrimaryKey() {
		return "id";
	}

	/**
	 * String.valueOf on the Long id uses the Object overload. An id of 42L gives "42", and a null
	 * id gives the text "null".
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getId());
	}
}
