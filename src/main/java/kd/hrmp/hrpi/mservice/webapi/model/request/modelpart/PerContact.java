/*
 * Holds a person's alternate mobile number and personal email as two optional plain strings for an
 * API request part; neither is marked required, and the setters store values without format
 * checks.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class PerContact implements Serializable, ModelPart {

    private static final long serialVersionUID = 9211747241391111658L;

    @ApiParam(value = "其他手机")
    String otherphone;
    @ApiParam(value = "个人邮箱")
    String peremail;

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    public String getPeremail() {
        return peremail;
    }

    public void setPeremail(String peremail) {
        this.peremail = peremail;
    }
}
