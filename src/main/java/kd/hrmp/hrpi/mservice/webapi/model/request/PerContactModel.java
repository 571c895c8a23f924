/*
 * Carries one person's contact details as a request body for the web API: phone numbers, e-mail
 * addresses and a set of messaging or social account handles, each held as an annotated
 * package-private field with a plain getter and setter. The version fields at the top (boid,
 * sourcevid, hisversion, ismodify) match those of the other person request models. Unlike them,
 * this model marks boid as required, and it has no @DataBaseNumber code fields, so every value is
 * carried as given. The BaseModel methods at the end name id as the key and turn its value into
 * text.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PerContactModel implements Serializable, BaseModel {
    /**
     * Fixed so earlier serialized forms stay readable; changing it breaks deserialization of
     * instances written with the old value.
     */
    private static final long serialVersionUID = 3399943178235627326L;

    @ApiParam(value = "主键FID", required = true)
    Long id;


    /**
     * Required here, and the message says contact information may only be updated, in contrast to
     * the address and credential models where a missing boid is documented to mean an insert.
     */
    @ApiParam(value = "业务id", required = true, message = "联系信息只允许更新")
    Long boid;

    @ApiParam(value = "关联历史版本id")
    Long sourcevid;

    @ApiParam(value = "版本号")
    String hisversion;

    /**
     * Boxed Boolean, so null, true and false are three distinct states; code reading it must
     * handle null before unboxing.
     */
    @ApiParam(value = "变更中")
    Boolean ismodify;

    @ApiParam(value = "描述")
    MultiLanguageModel description;

    @ApiParam(value = "是否单行显示")
    Boolean issingle;

    /**
     * Required reference to the natural person that owns these contact details, passed as a raw
     * Long id.
     */
    @ApiParam(value = "自然人ID", required = true)
    Long person;

    /**
     * All the handle and address fields from here on are plain strings that the setters store
     * unchanged, with no format or length check in this class.
     */
    @ApiParam(value = "个人电子邮箱")
    String peremail;

    @ApiParam(value = "公司电子邮箱")
    String busemail;

    @ApiParam(value = "办公电话")
    String workphone;

    @ApiParam(value = "微信号")
    String wechat;

    @ApiParam(value = "QQ号")
    String qq;

    @ApiParam(value = "微博")
    String blog;

    @ApiParam(value = "Facebook")
    String facebook;

    @ApiParam(value = "Whatsapp")
    String whatsapp;

    @ApiParam(value = "Skype")
    String skype;

    @ApiParam(value = "Linkin")
    String linkin;

    @ApiParam(value = "Twitter")
    String twitter;

    @ApiParam(value = "Google")
    String google;

    @ApiParam(value = "云之家")
    String yunzhijia;

    @ApiParam(value = "传真")
    String fax;

    /**
     * The only multi-language field among the contact values, so it arrives as a
     * MultiLanguageModel rather than a String.
     */
    @ApiParam(value = "系统用户名")
    MultiLanguageModel sysname;

    @ApiParam(value = "家庭电话")
    String telephone;

    /**
     * Named postcode here while PerAddressModel calls its field postalcode; code mapping between
     * the two models must use each class's own name.
     */
    @ApiParam(value = "邮政编码")
    String postcode;

    /**
     * The one contact value marked required; otherphone below is optional and is a separate single
     * string.
     */
    @ApiParam(value = "手机号码", required = true)
    String phone;

    @ApiParam(value = "其他手机号码")
    String otherphone;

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

    public String getPeremail() {
        return peremail;
    }

    public void setPeremail(String peremail) {
        this.peremail = peremail;
    }

    public String getBusemail() {
        return busemail;
    }

    public void setBusemail(String busemail) {
        this.busemail = busemail;
    }

    public String getWorkphone() {
        return workphone;
    }

    public void setWorkphone(String workphone) {
        this.workphone = workphone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getBlog() {
        return blog;
    }

    public void setBlog(String blog) {
        this.blog = blog;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getLinkin() {
        return linkin;
    }

    public void setLinkin(String linkin) {
        this.linkin = linkin;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public String getYunzhijia() {
        return yunzhijia;
    }

    public void setYunzhijia(String yunzhijia) {
        this.yunzhijia = yunzhijia;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public MultiLanguageModel getSysname() {
        return sysname;
    }

    public void setSysname(MultiLanguageModel sysname) {
        this.sysname = sysname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOtherphone() {
        return otherphone;
    }

    public void setOtherphone(String otherphone) {
        this.otherphone = otherphone;
    }

    /**
     * Names the field that identifies the record; it must match the field name id, so renaming
     * that field means changing this string too.
     */
    @Override
    public String getPrimaryKey() {
        return "id";
    }

    /**
     * Uses String.valueOf on the boxed id, so a null id gives the text null and an id of 7 gives
     * "7".
     */
    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }
}
