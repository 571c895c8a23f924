/*
 * Holds one person's address as a request body for the web API, as a serializable bean whose
 * package-private fields carry @ApiParam metadata and are set and read through plain getters and
 * setters. Each reference item, address type and country, comes as a code string tagged with
 * @DataBaseNumber naming a lookup table, next to a separate Long field for the same item. The two
 * BaseModel methods at the end identify a record by its id field.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PerAddressModel implements Serializable, BaseModel {
    /**
     * Kept fixed so that earlier serialized instances still deserialize while the field layout
     * stays compatible; changing the number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3370853718438912312L;

    @ApiParam(value = "主键FID", required = true)
    Long id;


    /**
     * The parameter message tells callers that sending boid selects an update and leaving it out
     * selects an insert; this class only stores the value and makes no such choice itself.
     */
    @ApiParam(value = "业务id", message = "传该值则走更新;否则默认新增")
    Long boid;

    @ApiParam(value = "关联历史版本id")
    Long sourcevid;

    @ApiParam(value = "版本号")
    String hisversion;

    @ApiParam(value = "变更中")
    Boolean ismodify;

    @ApiParam(value = "描述")
    MultiLanguageModel description;

    @ApiParam(value = "是否单行显示")
    Boolean issingle;

    @ApiParam(value = "自然人ID", required = true)
    Long person;

    @ApiParam(value = "地址类型Number", required = true, example = "1010_S")
    @DataBaseNumber("hbss_addresstype")
    String addresstypeNumber;

    Long addresstype;

    @ApiParam(value = "国家Number", example = "1000094")
    @DataBaseNumber("bd_country")
    String countrycodeNumber;

    Long countrycode;

    @ApiParam(value = "邮编")
    String postalcode;

    @ApiParam(value = "详细地址信息", required = true)
    MultiLanguageModel addressinfo;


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

    public Long getSourcevid() {
        return sourcevid;
    }

    public void setSourcevid(Long sourcevid) {
        this.sourcevid = sourcevid;
    }

    public String getHisversion() {
        return hisversion;
    }

    public void setHisversion(String hisversion) {
        this.hisversion = hisversion;
    }

    public Boolean getIsmodify() {
        return ismodify;
    }

    public void setIsmodify(Boolean ismodify) {
        this.ismodify = ismodify;
    }

    public MultiLanguageModel getDescription() {
        return description;
    }

    public void setDescription(MultiLanguageModel description) {
        this.description = description;
    }

    public Boolean getIssingle() {
        return issingle;
    }

    public void setIssingle(Boolean issingle) {
        this.issingle = issingle;
    }

    public Long getPerson() {
        return person;
    }

    public void setPerson(Long person) {
        this.person = person;
    }

    public String getAddresstypeNumber() {
        return addresstypeNumber;
    }

    public void setAddresstypeNumber(String addresstypeNumber) {
        this.addresstypeNumber = addresstypeNumber;
    }

    public Long getAddresstype() {
        return addresstype;
    }

    public void setAddresstype(Long addresstype) {
        this.addresstype = addresstype;
    }

    public String getCountrycodeNumber() {
        return countrycodeNumber;
    }

    public void setCountrycodeNumber(String countrycodeNumber) {
        this.countrycodeNumber = countrycodeNumber;
    }

    public Long getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(Long countrycode) {
        this.countrycode = countrycode;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public MultiLanguageModel getAddressinfo() {
        return addressinfo;
    }

    public void setAddressinfo(MultiLanguageModel addressinfo) {
        this.addressinfo = addressinfo;
    }

    /**
     * Returns the name of the identifying field, so it must stay equal to the field name id;
     * renaming that field means changing this string too.
     */
    @Override
    public String getPrimaryKey() {
        return "id";
    }

    /**
     * Built from getId() through String.valueOf, so a null id yields the four-letter text null
     * instead of throwing; an id of 42 yields "42".
     */
    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }
}
