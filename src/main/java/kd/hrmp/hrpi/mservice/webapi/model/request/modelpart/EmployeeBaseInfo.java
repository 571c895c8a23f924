/*
 * Groups an employee's base employment data for an open API request: identifying ids, entry date,
 * employer, labor relation codes, probation and scope flags, and a list of tenure records.
 * Reference data arrives as codes in String fields tagged DataBaseNumber with an entity name, each
 * beside a Long id field without ApiParam. The Bean Validation annotations on the tenure list take
 * effect only when a validator runs over this object; accessors just store and return values.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;

@ApiModel
public class EmployeeBaseInfo implements Serializable, ModelPart {

    private static final long serialVersionUID = 1853663423580073631L;

    /**
     * employee, depemp and cmpemp are separate required ids held as nullable Long; nothing in this
     * class checks them for null or against each other.
     */
    @ApiParam(value="企业人id", required = true)
    Long employee;
    @ApiParam(value="组织人id", required = true)
    Long depemp;
    @ApiParam(value="所属管理范围id", required = true)
    Long cmpemp;
    @ApiParam(value="入职日期", required = true)
    Date startdate;
    /**
     * Employer code tagged with hbss_enterprise; the Long enterprise below is its id counterpart
     * with no ApiParam.
     */
    @ApiParam(value="用人单位number", required = true)
    @DataBaseNumber("hbss_enterprise")
    String enterpriseNumber;
    Long enterprise;
    /**
     * Labor relation type, stage and status each come as a code tagged with its own entity; stage
     * and status both show the example 1010_S, yet their annotations name different entities.
     */
    @ApiParam(value="用工关系类型number", required = true, example = "1020_S")
    @DataBaseNumber("hbss_laborreltype")
    String laborreltypeNumber;
    Long laborreltype;
    @ApiParam(value="用工关系阶段number", required = true, example = "1010_S")
    @DataBaseNumber("hbss_labrelstatusprd")
    String labrelstatusprdNumber;
    Long labrelstatusprd;
    @ApiParam(value="用工关系状态number", required = true, example = "1010_S")
    @DataBaseNumber("hbss_laborrelstatus")
    String laborrelstatusNumber;
    Long laborrelstatus;
    @ApiParam(value="是否有试用期", required = true)
    Boolean isprobation;
    /**
     * Managing scope code tagged with hbss_managingscope and paired with managingscope, kept apart
     * from the cmpemp id above.
     */
    @ApiParam(value="所属管理范围number", required = true)
    @DataBaseNumber("hbss_managingscope")
    String managingscopeNumber;
    Long managingscope;
    @ApiParam(value = "是否主管理范围", required = true)
    Boolean isprimaryscope;
    @ApiParam(value = "任职经历", required = true, message = "empposorgrels为必传属性,且目前仅支持单条维护")
    @Valid
    @Size(max = 1)
    List<Empposorgrels> empposorgrels;

    public Long getEmployee() {
        return employee;
    }

    public void setEmployee(Long employee) {
        this.employee = employee;
    }

    public Long getDepemp() {
        return depemp;
    }

    public void setDepemp(Long depemp) {
        this.depemp = depemp;
    }

    public Long getCmpemp() {
        return cmpemp;
    }

    public void setCmpemp(Long cmpemp) {
        this.cmpemp = cmpemp;
    }

    public Date getStartdate() {
        return startdate;
    }

    public void setStartdate(Date startdate) {
        this.startdate = startdate;
    }

    public String getEnterpriseNumber() {
        return enterpriseNumber;
    }

    public void setEnterpriseNumber(String enterpriseNumber) {
        this.enterpriseNumber = enterpriseNumber;
    }

    public Long getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(Long enterprise) {
        this.enterprise = enterprise;
    }

    public Long getLaborreltype() {
        return laborreltype;
    }

    public void setLaborreltype(Long laborreltype) {
        this.laborreltype = laborreltype;
    }

    public String getLaborreltypeNumber() {
        return laborreltypeNumber;
    }

    public void setLaborreltypeNumber(String laborreltypeNumber) {
        this.laborreltypeNumber = laborreltypeNumber;
    }

    public String getLaborrelstatusNumber() {
        return laborrelstatusNumber;
    }

    public void setLaborrelstatusNumber(String laborrelstatusNumber) {
        this.laborrelstatusNumber = laborrelstatusNumber;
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

    public Long getManagingscope() {
        return managingscope;
    }

    public void setManagingscope(Long managingscope) {
        this.managingscope = managingscope;
    }

    public String getManagingscopeNumber() {
        return managingscopeNumber;
    }

    public void setManagingscopeNumber(String managingscopeNumber) {
        this.managingscopeNumber = managingscopeNumber;
    }

    /**
     * Returns the stored list reference itself, so edits made through it change this model's
     * tenure records.
     */
    public List<Empposorgrels> getEmpposorgrels() {
        return empposorgrels;
    }

    public void setEmpposorgrels(List<Empposorgrels> empposorgrels) {
        this.empposorgrels = empposorgrels;
    }

    public String getLabrelstatusprdNumber() {
        return labrelstatusprdNumber;
    }

    public void setLabrelstatusprdNumber(String labrelstatusprdNumber) {
        this.labrelstatusprdNumber = labrelstatusprdNumber;
    }

    public Long getLabrelstatusprd() {
        return labrelstatusprd;
    }

    public void setLabrelstatusprd(Long labrelstatusprd) {
        this.labrelstatusprd = labrelstatusprd;
    }

    public Boolean getIsprimaryscope() {
        return isprimaryscope;
    }

    public void setIsprimaryscope(Boolean isprimaryscope) {
        this.isprimaryscope = isprimaryscope;
    }
}
