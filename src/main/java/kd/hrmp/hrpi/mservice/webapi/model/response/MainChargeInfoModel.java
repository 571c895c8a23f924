/*
 * Response bean for a person's primary assignment. It combines personal display data (name,
 * number, head image) with labour relation type and status, assignment period, position type,
 * role, administrative organization, position and business status. Values are stored as given,
 * with no derivation or validation. Every field is a reference type that stays null until set.
 */
package kd.hrmp.hrpi.mservice.webapi.model.response;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 核心人力信息主岗
 *
 */
@ApiModel
public class MainChargeInfoModel implements Serializable {

    /**
     * Kept explicit so serialized forms stay compatible through compatible changes; changing it
     * breaks reading older forms.
     */
    private static final long serialVersionUID = 8884053692239532756L;

    @ApiParam("姓名")
    String name;

    @ApiParam("工号")
    String number;

    @ApiParam("头像")
    String headsculpture;

    @ApiParam("用工关系类型")
    String laborreltype;

    @ApiParam("用工关系状态")
    String laborrelstatus;

    /**
     * startdate and enddate are set separately, and the class does not require start to precede
     * end or either one to be present.
     */
    @ApiParam("开始时间")
    Date startdate;

    @ApiParam("结束时间")
    Date enddate;

    @ApiParam("任职类型")
    String postype;

    /**
     * postypeId is a String, unlike the Long person id, so callers comparing it with numeric ids
     * must convert it; stdpositionId below is the same.
     */
    @ApiParam("任职类型ID")
    String postypeId;

    /**
     * The Boolean wrapper allows three states: true, false, or null when unknown. Its getter is
     * getIsprimary, so bean tools derive the property name isprimary from it.
     */
    @ApiParam("是否主任职")
    Boolean isprimary;

    @ApiParam("角色名")
    String role;

    /**
     * Per its label this holds the organization's number as a String, not an id.
     */
    @ApiParam("行政组织Number")
    String adminorg;

    /**
     * required = true affects only the API description; setPerson accepts null and nothing here
     * checks it.
     */
    @ApiParam(value = "自然人ID", required = true)
    Long person;

    @ApiParam("岗位")
    String position;

    @ApiParam("标准岗位")
    String stdposition;

    @ApiParam("标准岗位ID")
    String stdpositionId;

    @ApiParam("业务状态")
    String businessstatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHeadsculpture() {
        return headsculpture;
    }

    public void setHeadsculpture(String headsculpture) {
        this.headsculpture = headsculpture;
    }

    public String getLaborreltype() {
        return laborreltype;
    }

    public void setLaborreltype(String laborreltype) {
        this.laborreltype = laborreltype;
    }

    public String getLaborrelstatus() {
        return laborrelstatus;
    }

    public void setLaborrelstatus(String laborrelstatus) {
        this.laborrelstatus = laborrelstatus;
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

    public String getPostype() {
        return postype;
    }

    public void setPostype(String postype) {
        this.postype = postype;
    }

    public String getPostypeId() {
        return postypeId;
    }

    public void setPostypeId(String postypeId) {
        this.postypeId = postypeId;
    }

    public Boolean getIsprimary() {
        return isprimary;
    }

    public void setIsprimary(Boolean isprimary) {
        this.isprimary = isprimary;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAdminorg() {
        return adminorg;
    }

    public void setAdminorg(String adminorg) {
        this.adminorg = adminorg;
    }

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStdposition() {
        return stdposition;
    }

    public void setStdposition(String stdposition) {
        this.stdposition = stdposition;
    }

    public String getStdpositionId() {
        return stdpositionId;
    }

    public void setStdpositionId(String stdpositionId) {
        this.stdpositionId = stdpositionId;
    }

    public String getBusinessstatus() {
        return businessstatus;
    }

    public void setBusinessstatus(String businessstatus) {
        this.businessstatus = businessstatus;
    }
}
