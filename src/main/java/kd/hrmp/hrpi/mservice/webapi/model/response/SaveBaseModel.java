/*
 * Reports the save result for one record: an identifying sign and a list of error messages
 * gathered while the request is transferred and validated.
 */
package kd.hrmp.hrpi.mservice.webapi.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class SaveBaseModel implements Serializable {

    private static final long serialVersionUID = -8547533619159962495L;

    @ApiParam(value = "数据唯一标识", example = "person 1667183920993")
    String primarySign;

    public String getPrimarySign() {
        return primarySign;
    }

    public void setPrimarySign(String primarySign) {
        this.primarySign = primarySign;
    }

    public List<String> getTransferErrorMsg() {
        return transferErrorMsg;
    }

    public void setTransferErrorMsg(List<String> transferErrorMsg) {
        this.transferErrorMsg = transferErrorMsg;
    }

    /**
     * Starts as an empty ArrayList, so callers can add to it directly without a null check.
     * setTransferErrorMsg can swap in null or a fixed-size list, and later additions would then
     * fail.
     */
    @ApiParam(value = "错误信息明细")
    List<String> transferErrorMsg = new ArrayList<>();


}
