/*
 * Carries one education-history record for a natural person through the open API. Every field is a
 * nullable wrapper, so a member left out of the request stays null instead of taking a primitive
 * default. Each coded reference arrives as a String field marked with @DataBaseNumber, which names
 * the entity the code belongs to. Beside it sits a Long field with the same base name; that field
 * has no @ApiParam, so it is not a documented request member. getPrimaryKey and getPrimaryValue,
 * required by BaseModel, report "id" and its value as text, so code written against BaseModel can
 * address this record without knowing its concrete type.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PerEduExpModel implements Serializable, BaseModel
{


	/**
	 * A fixed serialization id keeps serialized instances readable after compatible field changes.
	 * Changing the number makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -8516089633275095621L;
	@ApiParam(value = "主键FID", required = true)
	Long id;

	/**
	 * According to its message, a value here selects an update and leaving it out selects an
	 * insert. This class only stores the value and does not branch on it.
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

	@ApiParam(value = "入学日期", required = true)
	Date admissiondate;

	@ApiParam(value = "毕业日期", required = true)
	Date gradutiondate;

	/**
	 * Declared as Double, so a course length such as 2.5 years fits without rounding.
	 */
	@ApiParam(value = "学制(年)")
	Double schoolsystem;

	@ApiParam(value = "学历Number", required = true, example = "1060_S")
	@DataBaseNumber("hbss_diploma")
	String educationNumber;

	Long education;

	@ApiParam(value = "学历性质Number", example = "1020_S")
	@DataBaseNumber("hbss_diplomatype")
	String edunatureNumber;

	Long edunature;

	@ApiParam(value = "学位Number", example = "1580_S")
	@DataBaseNumber("hbss_degree")
	String degreeNumber;

	Long degree;

	/**
	 * Uses the same bd_country entity as collegecountryNumber, so both country fields take their
	 * codes from one list.
	 */
	@ApiParam(value = "学位授予国家(地区)Number", example = "1000064")
	@DataBaseNumber("bd_country")
	String authedegreeNumber;

	Long authedegree;

	@ApiParam(value = "第一专业")
	MultiLanguageModel major;

	@ApiParam(value = "其他院校")
	MultiLanguageModel schoolrecord;

	@ApiParam(value = "所在院系")
	MultiLanguageModel collegedepartment;

	@ApiParam(value = "院校所在国家Number", example = "1000064")
	@DataBaseNumber("bd_country")
	String collegecountryNumber;

	Long collegecountry;

	@ApiParam(value = "授予日期")
	Date awardeddate;

	/**
	 * Stored as a String that uses "1" for yes and "0" for no, as its message says, unlike Boolean
	 * flags such as isoverseas. Any other text passes through this class unchanged.
	 */
	@ApiParam(value = "是否最高学历", required = true, example = "1", message = "1:是;0:否")
	String ishighestdegree;

	@ApiParam(value = "是否全日制", example = "1", message = "1:是;0:否")
	String isfulltime;

	@ApiParam(value = "第二专业")
	MultiLanguageModel secondmajor;

	@ApiParam(value = "是否海外教育经历")
	Boolean isoverseas;

	/**
	 * Required, with codes from hbss_college such as 10023180_S. The free-text schoolrecord field
	 * is separate, and this class does not make the two exclusive.
	 */
	@ApiParam(value = "毕业院校Number", required = true, example = "10023180_S")
	@DataBaseNumber("hbss_college")
	String graduateschoolNumber;

	Long graduateschool;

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


	public Date getAdmissiondate() {
		return admissiondate;
	}

	public void setAdmissiondate(Date admissiondate) {
		this.admissiondate = admissiondate;
	}

	public Date getGradutiondate() {
		return gradutiondate;
	}

	public void setGradutiondate(Date gradutiondate) {
		this.gradutiondate = gradutiondate;
	}

	public Double getSchoolsystem() {
		return schoolsystem;
	}

	public void setSchoolsystem(Double schoolsystem) {
		this.schoolsystem = schoolsystem;
	}

	public String getEducationNumber() {
		return educationNumber;
	}

	public void setEducationNumber(String educationNumber) {
		this.educationNumber = educationNumber;
	}

	public Long getEducation() {
		return education;
	}

	public void setEducation(Long education) {
		this.education = education;
	}

	public String getEdunatureNumber() {
		return edunatureNumber;
	}

	public void setEdunatureNumber(String edunatureNumber) {
		this.edunatureNumber = edunatureNumber;
	}

	public Long getEdunature() {
		return edunature;
	}

	public void setEdunature(Long edunature) {
		this.edunature = edunature;
	}

	public String getDegreeNumber() {
		return degreeNumber;
	}

	public void setDegreeNumber(String degreeNumber) {
		this.degreeNumber = degreeNumber;
	}

	public Long getDegree() {
		return degree;
	}

	public void setDegree(Long degree) {
		this.degree = degree;
	}

	public String getAuthedegreeNumber() {
		return authedegreeNumber;
	}

	public void setAuthedegreeNumber(String authedegreeNumber) {
		this.authedegreeNumber = authedegreeNumber;
	}

	public Long getAuthedegree() {
		return authedegree;
	}

	public void setAuthedegree(Long authedegree) {
		this.authedegree = authedegree;
	}

	public MultiLanguageModel getMajor() {
		return major;
	}

	public void setMajor(MultiLanguageModel major) {
		this.major = major;
	}

	public MultiLanguageModel getSchoolrecord() {
		return schoolrecord;
	}

	public void setSchoolrecord(MultiLanguageModel schoolrecord) {
		this.schoolrecord = schoolrecord;
	}

	public MultiLanguageModel getCollegedepartment() {
		return collegedepartment;
	}

	public void setCollegedepartment(MultiLanguageModel collegedepartment) {
		this.collegedepartment = collegedepartment;
	}

	public String getCollegecountryNumber() {
		return collegecountryNumber;
	}

	public void setCollegecountryNumber(String collegecountryNumber) {
		this.collegecountryNumber = collegecountryNumber;
	}

	public Long getCollegecountry() {
		return collegecountry;
	}

	public void setCollegecountry(Long collegecountry) {
		this.collegecountry = collegecountry;
	}

	public Date getAwardeddate() {
		return awardeddate;
	}

	public void setAwardeddate(Date awardeddate) {
		this.awardeddate = awardeddate;
	}

	public String getIshighestdegree() {
		return ishighestdegree;
	}

	public void setIshighestdegree(String ishighestdegree) {
		this.ishighestdegree = ishighestdegree;
	}

	public String getIsfulltime() {
		return isfulltime;
	}

	public void setIsfulltime(String isfulltime) {
		this.isfulltime = isfulltime;
	}

	public MultiLanguageModel getSecondmajor() {
		return secondmajor;
	}

	public void setSecondmajor(MultiLanguageModel secondmajor) {
		this.secondmajor = secondmajor;
	}

	public Boolean getIsoverseas() {
		return isoverseas;
	}

	public void setIsoverseas(Boolean isoverseas) {
		this.isoverseas = isoverseas;
	}

	public String getGraduateschoolNumber() {
		return graduateschoolNumber;
	}

	public void setGraduateschoolNumber(String graduateschoolNumber) {
		this.graduateschoolNumber = graduateschoolNumber;
	}

	public Long getGraduateschool() {
		return graduateschool;
	}

	public void setGraduateschool(Long graduateschool) {
		this.graduateschool = graduateschool;
	}

	/**
	 * The returned name matches the id field, and getPrimaryValue reads that same field, so the
	 * key name and its value stay consistent.
	 */
	@Override
	public String getPrimaryKey() {
		return "id";
	}

	/**
	 * Because getId returns a Long, String.valueOf resolves to the Object overload. An id of 1001L
	 * gives "1001", and a null id gives the text "null" rather than null or an exception.
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getId());
	}
}
