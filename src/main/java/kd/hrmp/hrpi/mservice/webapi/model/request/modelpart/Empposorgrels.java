/*
 * Describes one tenure record held in EmployeeBaseInfo's empposorgrels list: organization, tenure
 * status and type, start date, primary flag, and the post, standard post or job it refers to, plus
 * an optional workplace. Each reference arrives as a code in a String field tagged DataBaseNumber
 * with an entity name, next to a Long id field that has no ApiParam. The class declares no
 * javax.validation constraints of its own, and its accessors store and return values unchanged.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;

@ApiModel
public class Empposorgrels implements Serializable, ModelPart {

    private static final long serialVersionUID = -726788572430425909L;
    /**
     * Administrative organization code tagged with haos_adminorghr, paired with the Long adminorg.
     */
    @ApiParam(value = "行政组织number", required = true)
    @DataBaseNumber("haos_adminorghr")
    String adminorgNumber;
    Long adminorg;
    /**
     * Tenure status and type codes both show the example 1010_S, but each is tagged with its own
     * entity, hbss_poststate and hbss_postype.
     */
    @ApiParam(value = "任职状态number", required = true, example = "1010_S")
    @DataBaseNumber("hbss_poststate")
    String posstatusNumber;
    Long posstatus;
    @ApiParam(value = "任职类型number", required = true, example = "1010_S")
    @DataBaseNumber("hbss_postype")
    String postypeNumber;
    Long postype;
    /**
     * Tenure start date, held separately from EmployeeBaseInfo's entry date; no ordering between
     * the two is checked here.
     */
    @ApiParam(value = "任期开始日期", required = true)
    Date startdate;
    /**
     * The enclosing list allows at most one record, but nothing here requires this flag to be true
     * for it.
     */
    @ApiParam(value = "是否主任职", required = true)
    Boolean isprimary;
    /**
     * Post, standard post and job codes share a message saying at least one of the three must be
     * filled; each field is optional alone and no code in this class checks the combination.
     */
    @ApiParam(value = "岗位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
    @DataBaseNumber("hbpm_positionhr")
    String positionNumber;
    Long position;
    @ApiParam(value = "标准岗位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
    @DataBaseNumber("hbpm_stposition")
    String stdpositionNumber;
    Long stdposition;
    @ApiParam(value = "职位Number", message = "(岗位Number/标准岗位Number/职位Number必须填一个)")
    @DataBaseNumber("hbjm_jobhr")
    String jobNumber;
    Long job;
    /**
     * Workplace code, optional, tagged with hbss_workplace and paired with the Long workplace.
     */
    @ApiParam(value = "工作地number")
    @DataBaseNumber("hbss_workplace")
    String workplaceNumber;
    Long workplace;

    /**
     * Getters and setters come in pairs for both the code fields and their Long counterparts, so
     * setting one of a pair leaves the other untouched.
     */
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

    public Date getStartdate() {
        return startdate;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public Boolean getIsprimary() {
        return isprimary;
    }

    public void setIsprimary(Boolean isprimary) {
        this.isprimary = isprimary;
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
}
