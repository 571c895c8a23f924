/*
 * Describes a person's direct superior in a response: three person identifiers, the superior's
 * number, name and head image, and the superior's administrative organization as id, name and
 * code. It is a plain bean with independent getters and setters and no logic. Nothing checks that
 * the ids, name and organization fields refer to the same superior.
 */
package kd.hrmp.hrpi.mservice.webapi.model.response;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * 直接上级信息
 *
 */
@ApiModel
public class DirectSuperiorModel implements Serializable {

    /**
     * Kept fixed so serialized forms stay compatible across compatible field changes; altering it
     * breaks reading earlier instances.
     */
    private static final long serialVersionUID = 5346010157426075363L;
    
    /**
     * personId, depempId and employeeId are distinct identifiers for the natural person,
     * organization person and enterprise person per their labels; they are not interchangeable,
     * and any of them may be null.
     */
    @ApiParam("上级自然人ID")
    Long personId;
    
    @ApiParam("上级组织人ID")
    Long depempId;
    
    @ApiParam("上级企业人ID")
    Long employeeId;
    
    @ApiParam("上级工号")
    String superiorNumber;
    
    @ApiParam("上级姓名")
    String superiorName;
    
    @ApiParam("上级头像")
    String superiorHeadsculpture;

    /**
     * The organization is stored as a Long id with its name and number as Strings beside it;
     * setting the id does not fill the other two.
     */
    @ApiParam("组织")
    Long superioradminorgId;

    @ApiParam("组织名称")
    String superioradminorgName;

    @ApiParam("组织编码")
    String superioradminorgNumber;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getDepempId() {
        return depempId;
    }

    public void setDepempId(Long depempId) {
        this.depempId = depempId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getSuperiorNumber() {
        return superiorNumber;
    }

    public void setSuperiorNumber(String superiorNumber) {
        this.superiorNumber = superiorNumber;
    }

    public String getSuperiorName() {
        return superiorName;
    }

    public void setSuperiorName(String superiorName) {
        this.superiorName = superiorName;
    }

    public String getSuperiorHeadsculpture() {
        return superiorHeadsculpture;
    }

    public void setSuperiorHeadsculpture(String superiorHeadsculpture) {
        this.superiorHeadsculpture = superiorHeadsculpture;
    }

    public Long getSuperioradminorgId() {
        return superioradminorgId;
    }

    public void setSuperioradminorgId(Long superioradminorgId) {
        this.superioradminorgId = superioradminorgId;
    }

    public String getSuperioradminorgName() {
        return superioradminorgName;
    }

    public void setSuperioradminorgName(String superioradminorgName) {
        this.superioradminorgName = superioradminorgName;
    }

    public String getSuperioradminorgNumber() {
        return superioradminorgNumber;
    }

    public void setSuperioradminorgNumber(String superioradminorgNumber) {
        this.superioradminorgNumber = superioradminorgNumber;
    }
}
