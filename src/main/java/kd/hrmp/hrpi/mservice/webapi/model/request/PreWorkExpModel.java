/*
 * Carries one previous-employment record of a natural person as a serializable open API request
 * body, with ApiModel and ApiParam metadata describing each exposed field. Reference data such as
 * country, work city, industry, enterprise nature and company scale arrives as a code in a String
 * field marked DataBaseNumber with an entity name. Each such code sits beside a Long field of the
 * same stem that has no ApiParam. Accessors only store and return values, and the two BaseModel
 * methods at the end report the key field name and its current value as text.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PreWorkExpModel implements Serializable, BaseModel {

    /**
     * An explicit serialVersionUID keeps the stream class identity fixed when fields are added or
     * removed; changing the number makes earlier serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -926370649897542245L;
    @ApiParam(value = "主键FID", required = true)
    Long id;
    @ApiParam(value = "业务id", message = "传该值则走更新;否则默认新增")
    Long boid;
    /**
     * sourcevid, hisversion and ismodify describe history versioning (linked source version id,
     * version number text, change-in-progress flag); none is marked required.
     */
    @ApiParam(value = "关联历史版本id")
    Long sourcevid;
    @ApiParam(value = "版本号")
    String hisversion;
    @ApiParam(value = "变更中")
    Boolean ismodify;
    /**
     * Free-text attributes such as description, job duties, witness, positions, department and
     * employer address use MultiLanguageModel, while unitname, duty, quitreason and witnessphone
     * are plain Strings.
     */
    @ApiParam(value = "描述")
    MultiLanguageModel description;
    @ApiParam(value = "是否单行显示")
    Boolean issingle;
    @ApiParam(value = "自然人ID", required = true)
    Long person;
    @ApiParam(value = "前雇主名称", required = true)
    String unitname;
    @ApiParam(value = "开始日期")
    Date startdate;
    @ApiParam(value = "结束日期")
    Date enddate;
    @ApiParam(value = "担任职务")
    String duty;
    /**
     * Employer country code, for example 1000067, tagged with the bd_country entity; empcountry
     * below is its Long counterpart and carries no ApiParam of its own.
     */
    @ApiParam(value = "前雇主所属国家Numbwer", example = "1000067")
    @DataBaseNumber("bd_country")
    String empcountryNumber;
    Long empcountry;
    @ApiParam(value = "工作职责")
    MultiLanguageModel jobdesc;
    /**
     * Work city code, for example 00407, tagged with bd_admindivision and paired with the Long
     * jobcityid.
     */
    @ApiParam(value = "工作城市Numbwer", example = "00407")
    @DataBaseNumber("bd_admindivision")
    String jobcityidNumber;
    Long jobcityid;
    /**
     * Duration in months as an Integer, kept apart from tenuretime and tenuretimeunit; nothing
     * here derives one from another or from startdate and enddate.
     */
    @ApiParam(value = "时长(月)")
    Integer length;
    /**
     * Tenure as a Double, so fractional amounts fit; its unit is the separate tenuretimeunit text.
     */
    @ApiParam(value = "任职时长")
    Double tenuretime;
    /**
     * Industry code tagged with hbss_industrytype, paired with the Long trade.
     */
    @ApiParam(value = "所属行业Numbwer")
    @DataBaseNumber("hbss_industrytype")
    String tradeNumber;
    Long trade;
    /**
     * Enterprise nature code, for example 1030_S, tagged with hbss_empnature and paired with
     * businesstypeid.
     */
    @ApiParam(value = "企业性质Numbwer", example = "1030_S")
    @DataBaseNumber("hbss_empnature")
    String businesstypeidNumber;
    Long businesstypeid;
    @ApiParam(value = "下属人数")
    Integer subordinates;
    @ApiParam(value = "海外工作背景")
    Boolean isabroadbackground;
    @ApiParam(value = "证明人电话")
    String witnessphone;
    @ApiParam(value = "证明人")
    MultiLanguageModel witness;
    @ApiParam(value = "汇报职位")
    MultiLanguageModel reportposition;
    @ApiParam(value = "任职职位")
    MultiLanguageModel position;
    @ApiParam(value = "任职部门")
    MultiLanguageModel department;
    @ApiParam(value = "职位类别")
    MultiLanguageModel positiontype;
    /**
     * Marks the experience as continuing to the present; no code here clears or checks enddate or
     * exitdate when it is true.
     */
    @ApiParam(value = "至今")
    Boolean isuntilnow;
    /**
     * Company scale code tagged with hbss_companyscale, paired with the Long companyscale.
     */
    @ApiParam(value = "公司规模Numbwer")
    @DataBaseNumber("hbss_companyscale")
    String companyscaleNumber;
    Long companyscale;
    @ApiParam(value = "离职原因")
    String quitreason;
    @ApiParam(value = "离职日期")
    Date exitdate;
    @ApiParam(value = "任职时长单位")
    String tenuretimeunit;
    @ApiParam(value = "前雇主地址")
    MultiLanguageModel empaddress;

    /**
     * Setters assign the passed reference directly, so a Date or MultiLanguageModel handed in
     * stays shared with the caller and later edits to it show up here.
     */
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

    public Long getSourcevid() { return sourcevid; }

    public void setSourcevid(Long sourcevid) { this.sourcevid = sourcevid; }

    public String getHisversion() { return hisversion; }

    public void setHisversion(String hisversion) { this.hisversion = hisversion; }

    public Boolean getIsmodify() { return ismodify; }

    public void setIsmodify(Boolean ismodify) { this.ismodify = ismodify; }

    public MultiLanguageModel getDescription() { return description; }

    public void setDescription(MultiLanguageModel description) { this.description = description; }

    public Boolean getIssingle() { return issingle; }

    public void setIssingle(Boolean issingle) { this.issingle = issingle; }

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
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

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEmpcountryNumber() { return empcountryNumber; }

    public void setEmpcountryNumber(String empcountryNumber) { this.empcountryNumber = empcountryNumber; }

    public Long getEmpcountry() { return empcountry; }

    public void setEmpcountry(Long empcountry) { this.empcountry = empcountry; }

    public MultiLanguageModel getJobdesc() { return jobdesc; }

    public void setJobdesc(MultiLanguageModel jobdesc) { this.jobdesc = jobdesc; }

    public String getJobcityidNumber() { return jobcityidNumber; }

    public void setJobcityidNumber(String jobcityidNumber) { this.jobcityidNumber = jobcityidNumber; }

    public Long getJobcityid() { return jobcityid; }

    public void setJobcityid(Long jobcityid) { this.jobcityid = jobcityid; }

    public Integer getLength() { return length; }

    public void setLength(Integer length) { this.length = length; }

    public Double getTenuretime() { return tenuretime; }

    public void setTenuretime(Double tenuretime) { this.tenuretime = tenuretime; }

    public String getTradeNumber() { return tradeNumber; }

    public void setTradeNumber(String tradeNumber) { this.tradeNumber = tradeNumber; }

    public Long getTrade() { return trade; }

    public void setTrade(Long trade) { this.trade = trade; }

    public String getBusinesstypeidNumber() { return businesstypeidNumber; }

    public void setBusinesstypeidNumber(String businesstypeidNumber) { this.businesstypeidNumber = businesstypeidNumber; }

    public Long getBusinesstypeid() { return businesstypeid; }

    public void setBusinesstypeid(Long businesstypeid) { this.businesstypeid = businesstypeid; }

    public Integer getSubordinates() { return subordinates; }

    public void setSubordinates(Integer subordinates) { this.subordinates = subordinates; }

    public Boolean getIsabroadbackground() { return isabroadbackground;}

    public void setIsabroadbackground(Boolean isabroadbackground) { this.isabroadbackground = isabroadbackground;}

    public String getWitnessphone() { return witnessphone; }

    public void setWitnessphone(String witnessphone) { this.witnessphone = witnessphone; }

    public MultiLanguageModel getWitness() { return witness; }

    public void setWitness(MultiLanguageModel witness) { this.witness = witness; }

    public MultiLanguageModel getReportposition() { return reportposition; }

    public void setReportposition(MultiLanguageModel reportposition) { this.reportposition = reportposition; }

    public MultiLanguageModel getPosition() { return position; }

    public void setPosition(MultiLanguageModel position) { this.position = position; }

    public MultiLanguageModel getDepartment() { return department; }

    public void setDepartment(MultiLanguageModel department) { this.department = department; }

    public MultiLanguageModel getPositiontype() { return positiontype; }

    public void setPositiontype(MultiLanguageModel positiontype) { this.positiontype = positiontype; }

    public Boolean getIsuntilnow() { return isuntilnow; }

    public void setIsuntilnow(Boolean isuntilnow) { this.isuntilnow = isuntilnow; }

    public String getCompanyscaleNumber() { return companyscaleNumber; }

    public void setCompanyscaleNumber(String companyscaleNumber) { this.companyscaleNumber = companyscaleNumber; }

    public Long getCompanyscale() { return companyscale; }

    public void setCompanyscale(Long companyscale) { this.companyscale = companyscale; }

    public String getQuitreason() { return quitreason; }

    public void setQuitreason(String quitreason) { this.quitreason = quitreason; }

    public Date getExitdate() { return exitdate; }

    public void setExitdate(Date exitdate) { this.exitdate = exitdate; }

    public String getTenuretimeunit() { return tenuretimeunit; }

    public void setTenuretimeunit(String tenuretimeunit) { this.tenuretimeunit = tenuretimeunit; }

    public MultiLanguageModel getEmpaddress() { return empaddress; }

    public void setEmpaddress(MultiLanguageModel empaddress) { this.empaddress = empaddress; }

    /**
     * Returns the literal field name id, not a value, telling BaseModel users which property
     * identifies the record.
     */
    @Override
    public String getPrimaryKey() {
        return "id";
    }

    /**
     * Converts getId() through String.valueOf(Object): an id of 1001 yields "1001", and an unset
     * id yields the text null rather than a null reference.
     */
    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }

}
