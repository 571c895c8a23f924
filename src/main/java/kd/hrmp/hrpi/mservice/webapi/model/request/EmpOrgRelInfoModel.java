/*
 * Carries one organization-relation record for the open API as a serializable bean with plain
 * getters and setters. Each base-data reference comes in two fields: a String number tagged with
 * @DataBaseNumber naming the base-data entity, and a Long of the same stem with no @ApiParam.
 * Nothing here links the two, so the Long stays null until a caller sets it. Through BaseModel it
 * reports depemp as its key.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.constants.BaseDataConstants;

@ApiModel
public class EmpOrgRelInfoModel implements Serializable , BaseModel {

	/**
	 * Fixed so that serialized forms stay compatible; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 643900307558140180L;


	/**
	 * Fields have no access modifier, so code in the same package can read and write them without
	 * going through the accessors.
	 */
	@ApiParam(value = "组织人ID", required=true)
	Long depemp;

	@ApiParam(value = "工号", required=true)
	String number;

	@ApiParam(value = "行政组织number", required=true)
	@DataBaseNumber(BaseDataConstants.HAOS_ADMINORGHR)
	String adminorgNumber;

	/**
	 * Id counterpart of adminorgNumber. The same number-then-Long pattern repeats below for
	 * status, type, position, standard position, job and workplace.
	 */
	Long adminorg;

	@ApiParam(value = "任职状态number", required=true, example = "1040_S")
	@DataBaseNumber(BaseDataConstants.HBSS_POSTSTATE)
	String posstatusNumber;

	Long posstatus;

	@ApiParam(value = "任职类型Number(更新无法修改值)", required=true, example = "1040_S")
	@DataBaseNumber(BaseDataConstants.HBSS_POSTYPE)
	String postypeNumber;

	Long postype;

	/**
	 * The annotation message says one of positionNumber, stdpositionNumber or jobNumber must be
	 * given. That rule lives only in the message; this class checks neither it nor any required
	 * flag.
	 */
	@ApiParam(value = "岗位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
	@DataBaseNumber(BaseDataConstants.HBPM_POSITIONHR)
	String positionNumber;

	Long position;

	@ApiParam(value = "标准岗位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
	@DataBaseNumber(BaseDataConstants.HBPM_STPOSITION)
	String stdpositionNumber;

	Long stdposition;

	@ApiParam(value = "职位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
	@DataBaseNumber(BaseDataConstants.HBJM_JOBHR)
	String jobNumber;

	Long job;

	@ApiParam(value = "工作地number", required=true)
	@DataBaseNumber(BaseDataConstants.HBSS_WORKPLACE)
	String workplaceNumber;

	Long workplace;

	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show
	 * through here; the same holds for enddate.
	 */
	@ApiParam(value = "任职开始日期(更新无法修改值)", required=true)
	Date startdate;

	@ApiParam(value = "任职结束日期", required=true)
	Date enddate;

	/**
	 * Boxed Boolean, so it may be null as well as true or false; unboxing it without a check
	 * throws NullPointerException.
	 */
	@ApiParam(value = "是否主任职", required=true)
	Boolean isprimary;



	public Long getDepemp() {
		return depemp;
	}

	public void setDepemp(Long depemp) {
		this.depemp = depemp;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	
	public Long getAdminorg() {
		return adminorg;
	}

	public void setAdminorg(Long adminorg) {
		this.adminorg = adminorg;
	}

	
	public Long getPosstatus() {
		return posstatus;
	}

	public void setPosstatus(Long posstatus) {
		this.posstatus = posstatus;
	}

	
	
	public Long getPostype() {
		return postype;
	}

	public void setPostype(Long postype) {
		this.postype = postype;
	}

	
	

	public Long getPosition() {
		return position;
	}

	public void setPosition(Long position) {
		this.position = position;
	}

	
	
	

	public Long getStdposition() {
		return stdposition;
	}

	public void setStdposition(Long stdposition) {
		this.stdposition = stdposition;
	}

	
	
	public Long getJob() {
		return job;
	}

	public void setJob(Long job) {
		this.job = job;
	}

	public Long getWorkplace() {
		return workplace;
	}

	public void setWorkplace(Long workplace) {
		this.workplace = workplace;
	}

	public Date getStartdate() {
		return startdate;
	}

	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}

	public Date getEnddate() {
		return enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public Boolean getIsprimary() {
		return isprimary;
	}

	public void setIsprimary(Boolean isprimary) {
		this.isprimary = isprimary;
	}

	public String getAdminorgNumber() {
		return adminorgNumber;
	}

	public void setAdminorgNumber(String adminorgNumber) {
		this.adminorgNumber = adminorgNumber;
	}

	public String getPosstatusNumber() {
		return posstatusNumber;
	}

	public void setPosstatusNumber(String posstatusNumber) {
		this.posstatusNumber = posstatusNumber;
	}

	public String getPostypeNumber() {
		return postypeNumber;
	}

	public void setPostypeNumber(String postypeNumber) {
		this.postypeNumber = postypeNumber;
	}

	public String getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(String positionNumber) {
		this.positionNumber = positionNumber;
	}

	public String getStdpositionNumber() {
		return stdpositionNumber;
	}

	public void setStdpositionNumber(String stdpositionNumber) {
		this.stdpositionNumber = stdpositionNumber;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public String getWorkplaceNumber() {
		return workplaceNumber;
	}

	public void setWorkplaceNumber(String workplaceNumber) {
		this.workplaceNumber = workplaceNumber;
	}

	/**
	 * Returns the literal name of the depemp field, so renaming that field means updating this
	 * string too.
	 */
	@Override
	public String getPrimaryKey() {
		return "depemp";
	}

	/**
	 * Resolves to String.valueOf(Object), so a depemp of 1001 gives "1001" and an unset depemp
	 * gives the text "null", not a null reference.
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getDepemp());
	}
}
