/*
 * Holds health, marriage and procreation status codes and the number of children for a person
 * request. Each status appears as a String code tagged with DataBaseNumber and as a Long with no
 * ApiParam, filled through separate setters that do not touch each other. The child count is not
 * tied to procreation status by any code here.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;

@ApiModel
public class TemporalityProPerty implements Serializable,ModelPart {

    /**
     * Kept fixed so serialized forms remain readable after compatible changes; changing it breaks
     * deserialization of earlier instances.
     */
    private static final long serialVersionUID = -1171886821629615900L;

    @ApiParam(value = "健康状态number", example = "1040_S")
    @DataBaseNumber("hbss_healthstatus")
    String	healthstatusNumber;
    Long	healthstatus;

    @ApiParam(value = "婚姻状况number", example = "1010_S")
    @DataBaseNumber("hbss_marriagestatus")
    String	marriagestatusNumber;
    Long	marriagestatus;
    
    @ApiParam(value = "生育状况number", example = "1010_S")
    @DataBaseNumber("hbss_procreatstatus")
    String	procreatstatusNumber;
    Long	procreatstatus;

    /**
     * Integer with no range check, so null, zero or negative counts are stored as given; null
     * means the count was not supplied.
     */
    @ApiParam("子女数")
    Integer childrennumber;

    public Long getHealthstatus() {
        return healthstatus;
    }

    public void setHealthstatus(Long healthstatus) {
        this.healthstatus = healthstatus;
    }

    public Long getMarriagestatus() {
        return marriagestatus;
    }

    public void setMarriagestatus(Long marriagestatus) {
        this.marriagestatus = marriagestatus;
    }

    public Long getProcreatstatus() {
        return procreatstatus;
    }

    public void setProcreatstatus(Long procreatstatus) {
        this.procreatstatus = procreatstatus;
    }

    public Integer getChildrennumber() {
        return childrennumber;
    }

    public void setChildrennumber(Integer childrennumber) {
        this.childrennumber = childrennumber;
    }

	public String getHealthstatusNumber() {
		return healthstatusNumber;
	}

	public void setHealthstatusNumber(String healthstatusNumber) {
		this.healthstatusNumber = healthstatusNumber;
	}

	public String getMarriagestatusNumber() {
		return marriagestatusNumber;
	}

	public void setMarriagestatusNumber(String marriagestatusNumber) {
		this.marriagestatusNumber = marriagestatusNumber;
	}

	public String getProcreatstatusNumber() {
		return procreatstatusNumber;
	}

	public void setProcreatstatusNumber(String procreatstatusNumber) {
		this.procreatstatusNumber = procreatstatusNumber;
	}

}
