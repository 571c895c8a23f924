/*
 * Describes one identity credential of a person as a request body for the web API: credential type
 * and number, validity dates, issuing details, the holder's names, birth data and two card images.
 * Reference items (credential type, country, birthplace, nationality, gender, folk) each come as a
 * code string tagged with @DataBaseNumber naming its lookup table, beside a separate Long field
 * that nothing in this class fills from the code. Every field is package-private, with @ApiParam
 * metadata and a plain getter and setter; the getters and setters for the code strings are grouped
 * at the end of the class rather than next to their fields. The BaseModel methods identify a
 * record by its id field.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class PerCreModel implements Serializable, BaseModel {
    /**
     * Fixed so previously serialized instances still deserialize; a new value makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -9170168992733710955L;

    @ApiParam(value = "主键FID", required = true)
    Long id;


    /**
     * The message says a present boid means update and an absent one means insert; the class only
     * carries the value, and the branching happens wherever the model is consumed.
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

    @ApiParam(value = "证件类型Number", required = true, example = "1090_S")
    @DataBaseNumber("hbss_credentialstype")
    String credentialstypeNumber;

    Long credentialstype;

    /**
     * Required credential number, kept as a String so any leading zeros and letters are preserved.
     */
    @ApiParam(value = "证件号码", required = true)
    String number;


    /**
     * java.util.Date is mutable and getExpirationdate returns this same reference, so a caller
     * that changes the returned Date changes this model too; the same holds for issuedate and
     * birthday.
     */
    @ApiParam(value = "证件有效期至")
    Date expirationdate;

    @ApiParam(value = "国家码Number", example = "1000066")
    @DataBaseNumber("bd_country")
    String countrycodeNumber;

    Long countrycode;

    @ApiParam(value = "签发机关")
    MultiLanguageModel issuingauthor;

    @ApiParam(value = "证件签发日期")
    Date issuedate;

    /**
     * Stored beside expirationdate with no check in this class tying the two together, so a
     * request can carry both a permanent flag and an end date.
     */
    @ApiParam(value = "是否永久有效")
    Boolean isnofixedterm;

    @ApiParam(value = "出生地Number", example = "00214")
    @DataBaseNumber("bd_admindivision")
    String birthplaceNumber;

    Long birthplace;

    @ApiParam(value = "证件地址")
    MultiLanguageModel idcardaddress;

    @ApiParam(value = "出生日期")
    Date birthday;

    /**
     * Romanised surname and given name; the Chinese forms follow as separate fields, and nothing
     * here derives one form from the other.
     */
    @ApiParam(value = "姓(拼音")
    String lastnameen;

    @ApiParam(value = "名(拼音")
    String firstnameen;

    @ApiParam(value = "姓(中文)")
    String lastnamecn;

    @ApiParam(value = "名(中文)")
    String firstnamecn;

    @ApiParam(value = "国籍Number", example = "1130_S")
    @DataBaseNumber("hbss_nationality")
    String nationalityNumber;

    Long nationality;

    /**
     * Kept as a String rather than a Boolean: the message gives "1" for yes and "0" for no, so
     * comparisons must use those strings, and it is required.
     */
    @ApiParam(value = "是否用于身份认证", required = true, example = "0", message = "1:是;0:否")
    String isidentity;

    @ApiParam(value = "性别Number", example = "1020_S")
    @DataBaseNumber("hbss_sex")
    String genderNumber;

    Long gender;

    @ApiParam("签发地点")
    MultiLanguageModel issuingplace;

    /**
     * The lookup table name is given exactly as hbss_flok in the annotation, and any change to it
     * must match the table it refers to.
     */
    @ApiParam(value = "民族Number", example = "1160_S")
    @DataBaseNumber("hbss_flok")
    String folkNumber;

    Long folk;

    /**
     * Both card images are carried as plain strings, front here and back in reverseimage; this
     * class applies no decoding or size limit.
     */
    @ApiParam(value = "证件正面")
    String faceimage;

    @ApiParam(value = "证件反面")
    String reverseimage;

    @ApiParam(value = "证件姓名")
    String percardname;

    /**
     * Boxed Boolean, so null is distinct from false and must be handled before unboxing.
     */
    @ApiParam(value = "是否主证件")
    Boolean ismajor;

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

    public Long getCredentialstype() {
        return credentialstype;
    }

    public void setCredentialstype(Long credentialstype) {
        this.credentialstype = credentialstype;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getExpirationdate() {
        return expirationdate;
    }

    public void setExpirationdate(Date expirationdate) {
        this.expirationdate = expirationdate;
    }

    public Long getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(Long countrycode) {
        this.countrycode = countrycode;
    }

    public MultiLanguageModel getIssuingauthor() {
        return issuingauthor;
    }

    public void setIssuingauthor(MultiLanguageModel issuingauthor) {
        this.issuingauthor = issuingauthor;
    }

    public Date getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(Date issuedate) {
        this.issuedate = issuedate;
    }

    public Boolean getIsnofixedterm() {
        return isnofixedterm;
    }

    public void setIsnofixedterm(Boolean isnofixedterm) {
        this.isnofixedterm = isnofixedterm;
    }

    public Long getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(Long birthplace) {
        this.birthplace = birthplace;
    }

    public MultiLanguageModel getIdcardaddress() {
        return idcardaddress;
    }

    public void setIdcardaddress(MultiLanguageModel idcardaddress) {
        this.idcardaddress = idcardaddress;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getLastnameen() {
        return lastnameen;
    }

    public void setLastnameen(String lastnameen) {
        this.lastnameen = lastnameen;
    }

    public String getFirstnameen() {
        return firstnameen;
    }

    public void setFirstnameen(String firstnameen) {
        this.firstnameen = firstnameen;
    }

    public String getLastnamecn() {
        return lastnamecn;
    }

    public void setLastnamecn(String lastnamecn) {
        this.lastnamecn = lastnamecn;
    }

    public String getFirstnamecn() {
        return firstnamecn;
    }

    public void setFirstnamecn(String firstnamecn) {
        this.firstnamecn = firstnamecn;
    }

    public Long getNationality() {
        return nationality;
    }

    public void setNationality(Long nationality) {
        this.nationality = nationality;
    }

    public String getIsidentity() {
        return isidentity;
    }

    public void setIsidentity(String isidentity) {
        this.isidentity = isidentity;
    }

    public Long getGender() {
        return gender;
    }

    public void setGender(Long gender) {
        this.gender = gender;
    }

    public MultiLanguageModel getIssuingplace() {
        return issuingplace;
    }

    public void setIssuingplace(MultiLanguageModel issuingplace) {
        this.issuingplace = issuingplace;
    }

    public Long getFolk() {
        return folk;
    }

    public void setFolk(Long folk) {
        this.folk = folk;
    }

    public String getFaceimage() {
        return faceimage;
    }

    public void setFaceimage(String faceimage) {
        this.faceimage = faceimage;
    }

    public String getReverseimage() {
        return reverseimage;
    }

    public void setReverseimage(String reverseimage) {
        this.reverseimage = reverseimage;
    }

    public String getPercardname() {
        return percardname;
    }

    public void setPercardname(String percardname) {
        this.percardname = percardname;
    }

    public Boolean getIsmajor() {
        return ismajor;
    }

    public void setIsmajor(Boolean ismajor) {
        this.ismajor = ismajor;
    }

    /**
     * Accessors for the six code-string fields sit here, apart from their Long counterparts higher
     * up; a new reference item needs both its code pair of accessors here and its id pair above.
     */
    public String getCredentialstypeNumber() {
        return credentialstypeNumber;
    }

    public void setCredentialstypeNumber(String credentialstypeNumber) {
        this.credentialstypeNumber = credentialstypeNumber;
    }

    public String getCountrycodeNumber() {
        return countrycodeNumber;
    }

    public void setCountrycodeNumber(String countrycodeNumber) {
        this.countrycodeNumber = countrycodeNumber;
    }

    public String getFolkNumber() {
        return folkNumber;
    }

    public void setFolkNumber(String folkNumber) {
        this.folkNumber = folkNumber;
    }

    public String getNationalityNumber() {
        return nationalityNumber;
    }

    public void setNationalityNumber(String nationalityNumber) {
        this.nationalityNumber = nationalityNumber;
    }

    public String getGenderNumber() {
        return genderNumber;
    }

    public void setGenderNumber(String genderNumber) {
        this.genderNumber = genderNumber;
    }

    public String getBirthplaceNumber() {
        return birthplaceNumber;
    }

    public void setBirthplaceNumber(String birthplaceNumber) {
        this.birthplaceNumber = birthplaceNumber;
    }

    /**
     * Names the identifying field and must stay equal to the field name id.
     */
    @Override
    public String getPrimaryKey() {
        return "id";
    }

    /**
     * Goes through getId() and String.valueOf, so a null id gives the text null and an id of 1001
     * gives "1001".
     */
    @Override
    public String getPrimaryValue() {
        return String.valueOf(getId());
    }
}
