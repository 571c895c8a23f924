/*
 * Holds the political and regional part of a person request: political status and party codes, the
 * party joining date, and multilingual native and birth places. Each coded attribute appears
 * twice, as a String code tagged with DataBaseNumber and as an untagged Long. Nothing here sets
 * either one from the other, so callers must fill each one themselves.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;

@ApiModel
public class PerRegion implements Serializable, ModelPart {
    /**
     * Kept fixed so serialized instances stay readable after compatible field changes; changing it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -632357502959326352L;
    
    @ApiParam(value = "政治面貌number", example = "1030_S")
    @DataBaseNumber("hbss_politicalstatus")
    String  politicalstatusNumber;
    /**
     * Has no ApiParam, so only the paired code field is described as a request parameter; the same
     * holds for party below.
     */
    Long    politicalstatus;
    
    @ApiParam(value = "所属党派number", example = "1040_S")
    @DataBaseNumber("hbss_party")
    String  partyNumber;
    Long    party;
    
    @ApiParam("入党日期")
    Date joinpartydate;

    @ApiParam("籍贯")
    MultiLanguageModel nativeplace;

    @ApiParam("出生地")
    MultiLanguageModel birthplace;

    public Long getPoliticalstatus() {
        return politicalstatus;
    }

    public void setPoliticalstatus(Long politicalstatus) {
        this.politicalstatus = politicalstatus;
    }

    public Long getParty() {
        return party;
    }

    public void setParty(Long party) {
        this.party = party;
    }

    public Date getJoinpartydate() {
        return joinpartydate;
    }

    public void setJoinpartydate(Date joinpartydate) {
        this.joinpartydate = joinpartydate;
    }

    public MultiLanguageModel getNativeplace() {
        return nativeplace;
    }

    public void setNativeplace(MultiLanguageModel nativeplace) {
        this.nativeplace = nativeplace;
    }

    public MultiLanguageModel getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(MultiLanguageModel birthplace) {
        this.birthplace = birthplace;
    }

    public String getPoliticalstatusNumber() {
        return politicalstatusNumber;
    }

    public void setPoliticalstatusNumber(String politicalstatusNumber) {
        this.politicalstatusNumber = politicalstatusNumber;
    }

    public String getPartyNumber() {
        return partyNumber;
    }

    public void setPartyNumber(String partyNumber) {
        this.partyNumber = partyNumber;
    }
}
