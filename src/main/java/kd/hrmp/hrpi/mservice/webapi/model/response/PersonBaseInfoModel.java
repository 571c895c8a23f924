/*
 * Carries one person's basic profile as a serializable response object that is filled through
 * setters and read back through getters or JavaBeans introspection. Every field is a boxed type or
 * an object reference, so null marks a value that was never set, and no method here checks or
 * derives anything. Several attributes come in pairs: a display string next to a Long id, where
 * the annotation names the table the id points into. The @ApiParam texts are the field labels
 * published in the generated API description.
 */
package kd.hrmp.hrpi.mservice.webapi.model.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

/**
 * Marks the class for the open-API model scan so its annotated fields appear in the published
 * schema. The fields are package-private, so code in this package can read them without the
 * accessors.
 */
@ApiModel
public class PersonBaseInfoModel implements Serializable {

    /**
     * Fixed serialization version. Java deserialization rejects a stream whose stored id differs,
     * so changing this value stops instances serialized earlier from being read. Adding fields
     * while keeping it unchanged still lets them be read.
     */
    private static final long serialVersionUID = -6207133946396937801L;

    /**
     * Person id, held as a Long so that an unset id stays null instead of defaulting to 0.
     */
    @ApiParam(value = "personid")
    Long id;
    @ApiParam(value = "姓名")
    String name;
    @ApiParam(value = "工号")
    String number;
    /**
     * Height as an Integer; no unit or range is enforced here.
     */
    @ApiParam(value = "身高")
    Integer height;
    /**
     * Blood type as plain text, kept next to the nbloodtype pair below; the two are set
     * independently and nothing here keeps them consistent.
     */
    @ApiParam(value = "血型")
    String bloodtype;
    @ApiParam(value = "血型基础资料名")
    String nbloodtype;
    /**
     * Id counterpart of nbloodtype. Bean introspection names this property "nbloodtype_id" from
     * its accessors, underscore included, so map keys meant for it must use that exact spelling.
     */
    @ApiParam(value = "血型id  (hbss_bloodtype)")
    Long nbloodtype_id;
    /**
     * Dates are held as java.util.Date, which is mutable; the setters store the caller's object
     * itself, so changing that Date afterwards also changes this model.
     */
    @ApiParam(value = "出生日期")
    Date birthday;
    @ApiParam(value = "身故日期")
    Date deathdate;
    @ApiParam(value = "参加工作日期")
    Date beginservicedate;
    @ApiParam(value = "星座")
    String constellation;
    @ApiParam(value = "星座id  (hbss_constellation)")
    Long constellation_id;
    @ApiParam(value = "农历生日")
    Date lunarcalendarbirthday;
    /**
     * Age is stored as given and is not computed from birthday, so the two values can disagree.
     */
    @ApiParam(value = "年龄")
    Integer age;
    /**
     * Service lengths are BigDecimal, so fractional values are kept without binary rounding.
     */
    @ApiParam(value = "司龄")
    BigDecimal entservicelen;
    @ApiParam(value = "社会工龄")
    BigDecimal servicelen;
    @ApiParam(value = "曾用名")
    String formername;
    @ApiParam(value = "本地名")
    String nativename;
    @ApiParam(value = "头衔")
    String title;
    @ApiParam(value = "英文名")
    String enname;
    @ApiParam(value = "民族")
    String folk;
    @ApiParam(value = "民族id  (hbss_flok)")
    Long folk_id;
    /**
     * Gregorian birthday, kept apart from birthday and lunarcalendarbirthday; birthdaytype is a
     * plain string, and nothing here ties it to which of these dates is filled.
     */
    @ApiParam(value = "公历生日")
    Date julianbirthday;
    @ApiParam(value = "国籍")
    String nationality;
    @ApiParam(value = "国籍id  (hbss_nationality)")
    Long nationality_id;
    @ApiParam(value = "生肖")
    String symbolicanimals;
    @ApiParam(value = "生肖id  (hbss_zodiac)")
    Long symbolicanimals_id;
    @ApiParam(value = "拼音名")
    String nameen;
    @ApiParam(value = "生日类型")
    String birthdaytype;
    @ApiParam(value = "本地语言姓名")
    String nativelngname;
    @ApiParam(value = "显示名")
    String displayname;
    @ApiParam(value = "性别")
    String gender;
    @ApiParam(value = "性别id  (hbss_sex)")
    Long gender_id;
    @ApiParam(value = "结婚登记日期")
    Date marriageregistdate;
    /**
     * Head portrait held as a String, with no format checked here.
     */
    @ApiParam(value = "头像")
    String headsculpture;
    @ApiParam(value = "生育状况")
    String procreatstatus;
    @ApiParam(value = "生育状况id  (hbss_procreatstatus)")
    Long procreatstatus_id;
    @ApiParam(value = "婚姻状况")
    String marriagestatus;
    @ApiParam(value = "婚姻状况id  (hbss_marriagestatus)")
    Long marriagestatus_id;
    @ApiParam(value = "健康状况")
    String healthstatus;
    @ApiParam(value = "健康状况id  (hbss_healthstatus)")
    Long healthstatus_id;
    /**
     * Number of children, null when unknown; no lower bound is checked, so a negative value passes
     * through unchanged.
     */
    @ApiParam(value = "子女数")
    Integer childrennumber;
    /**
     * Natural-person index id, a Long kept separate from id.
     */
    @ApiParam(value = "自然人唯一索引")
    Long personindexid;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    /**
     * Returns the stored Date itself, so a caller that modifies it alters this model.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getDeathdate() {
        return deathdate;
    }

    public void setDeathdate(Date deathdate) {
        this.deathdate = deathdate;
    }

    public Date getBeginservicedate() {
        return beginservicedate;
    }

    public void setBeginservicedate(Date beginservicedate) {
        this.beginservicedate = beginservicedate;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Each _id accessor pair exposes a bean property named with the underscore, such as
     * "constellation_id".
     */
    public Long getConstellation_id() {
        return constellation_id;
    }

    public void setConstellation_id(Long constellation_id) {
        this.constellation_id = constellation_id;
    }

    public Date getLunarcalendarbirthday() {
        return lunarcalendarbirthday;
    }

    public void setLunarcalendarbirthday(Date lunarcalendarbirthday) {
        this.lunarcalendarbirthday = lunarcalendarbirthday;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public BigDecimal getEntservicelen() {
        return entservicelen;
    }

    public void setEntservicelen(BigDecimal entservicelen) {
        this.entservicelen = entservicelen;
    }

    public BigDecimal getServicelen() {
        return servicelen;
    }

    public void setServicelen(BigDecimal servicelen) {
        this.servicelen = servicelen;
    }

    public String getFormername() {
        return formername;
    }

    public void setFormername(String formername) {
        this.formername = formername;
    }

    public String getNativename() {
        return nativename;
    }

    public void setNativename(String nativename) {
        this.nativename = nativename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getFolk() {
        return folk;
    }

    public void setFolk(String folk) {
        this.folk = folk;
    }

    public Long getFolk_id() {
        return folk_id;
    }

    public void setFolk_id(Long folk_id) {
        this.folk_id = folk_id;
    }

    public Date getJulianbirthday() {
        return julianbirthday;
    }

    public void setJulianbirthday(Date julianbirthday) {
        this.julianbirthday = julianbirthday;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Long getNationality_id() {
        return nationality_id;
    }

    public void setNationality_id(Long nationality_id) {
        this.nationality_id = nationality_id;
    }

    public String getSymbolicanimals() {
        return symbolicanimals;
    }

    public void setSymbolicanimals(String symbolicanimals) {
        this.symbolicanimals = symbolicanimals;
    }

    public Long getSymbolicanimals_id() {
        return symbolicanimals_id;
    }

    public void setSymbolicanimals_id(Long symbolicanimals_id) {
        this.symbolicanimals_id = symbolicanimals_id;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
    }

    public String getBirthdaytype() {
        return birthdaytype;
    }

    public void setBirthdaytype(String birthdaytype) {
        this.birthdaytype = birthdaytype;
    }

    public String getNativelngname() {
        return nativelngname;
    }

    public void setNativelngname(String nativelngname) {
        this.nativelngname = nativelngname;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Long getGender_id() {
        return gender_id;
    }

    public void setGender_id(Long gender_id) {
        this.gender_id = gender_id;
    }

    public Date getMarriageregistdate() {
        return marriageregistdate;
    }

    public void setMarriageregistdate(Date marriageregistdate) {
        this.marriageregistdate = marriageregistdate;
    }

    public String getHeadsculpture() {
        return headsculpture;
    }

    public void setHeadsculpture(String headsculpture) {
        this.headsculpture = headsculpture;
    }

    public String getProcreatstatus() {
        return procreatstatus;
    }

    public void setProcreatstatus(String procreatstatus) {
        this.procreatstatus = procreatstatus;
    }

    public Long getProcreatstatus_id() {
        return procreatstatus_id;
    }

    public void setProcreatstatus_id(Long procreatstatus_id) {
        this.procreatstatus_id = procreatstatus_id;
    }

    public String getMarriagestatus() {
        return marriagestatus;
    }

    public void setMarriagestatus(String marriagestatus) {
        this.marriagestatus = marriagestatus;
    }

    public Long getMarriagestatus_id() {
        return marriagestatus_id;
    }

    public void setMarriagestatus_id(Long marriagestatus_id) {
        this.marriagestatus_id = marriagestatus_id;
    }

    public String getHealthstatus() {
        return healthstatus;
    }

    public void setHealthstatus(String healthstatus) {
        this.healthstatus = healthstatus;
    }

    public Long getHealthstatus_id() {
        return healthstatus_id;
    }

    public void setHealthstatus_id(Long healthstatus_id) {
        this.healthstatus_id = healthstatus_id;
    }

    public Integer getChildrennumber() {
        return childrennumber;
    }

    public void setChildrennumber(Integer childrennumber) {
        this.childrennumber = childrennumber;
    }

    public Long getPersonindexid() {
        return personindexid;
    }

    public void setPersonindexid(Long personindexid) {
        this.personindexid = personindexid;
    }

    /**
     * The nbloodtype accessors make nbloodtype and nbloodtype_id visible to bean introspection,
     * just like the accessors of the other properties.
     */
    public String getNbloodtype() {
        return nbloodtype;
    }

    public void setNbloodtype(String nbloodtype) {
        this.nbloodtype = nbloodtype;
    }

    public Long getNbloodtype_id() {
        return nbloodtype_id;
    }

    public void setNbloodtype_id(Long nbloodtype_id) {
        this.nbloodtype_id = nbloodtype_id;
    }
}
