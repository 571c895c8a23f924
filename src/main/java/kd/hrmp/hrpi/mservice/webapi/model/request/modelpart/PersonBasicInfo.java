/*
 * Carries the basic personal attributes of a person request, such as gender, nationality, birth
 * dates, folk, blood type, names, height and marriage registration date. Coded attributes come in
 * pairs: a String code marked with DataBaseNumber and a Long with no ApiParam. The two halves have
 * separate setters, and no code here keeps them consistent. Fields are package-private, so classes
 * in the same package can read or write them without the accessors, and every field is a reference
 * type that stays null until set.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;

/**
 * @Description 人员信息-个人基本信息-基本信息
 */
@ApiModel
public class PersonBasicInfo implements Serializable, ModelPart {

	/**
	 * Kept fixed so serialized forms stay compatible across compatible field changes; altering it
	 * breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 2099349441403816641L;
	
	/**
	 * required = true here, on nationalityNumber and on birthday only marks the parameters in the
	 * API description; the setters accept null and nothing in the class checks that they are
	 * present.
	 */
	@ApiParam(value = "性别number", required = true, example = "1010_S")
	@DataBaseNumber("hbss_sex")
	String	genderNumber;
    /**
     * The Long partner of genderNumber; setGender and setGenderNumber are independent, so a code
     * set alone still leaves getGender() returning null.
     */
    Long	gender;
    
    @ApiParam(value = "国籍number", required = true, example = "1020_S")
    @DataBaseNumber("hbss_nationality")
    String	nationalityNumber;
    Long	nationality;
    
    @ApiParam(value = "出生日期", required = true)
    Date  birthday;
    
    @ApiParam(value = "民族number", example = "1080_S")
    @DataBaseNumber("hbss_flok")
    String	folkNumber;
    Long	folk;
    
    @ApiParam(value = "星座number", example = "1040_S")
    @DataBaseNumber("hbss_constellation")
    String	constellationNumber;
    Long	constellation;
    
    /**
     * Kept as a plain String enumeration per the message, 0 to 4 for A, B, AB, O and unknown, so
     * "2" means AB; the setter stores any string, including values outside that set.
     */
    @ApiParam(value = "血型", example = "0", message = "限制输入枚举 : 0,1,2,3,4;分别对应血型 A,B,AB,O,未知")
    String  bloodtype;
    
    /**
     * A second, coded blood type sits beside the enumeration string; the two are independent, so
     * both, one or neither may be set.
     */
    @ApiParam(value = "血型number", example = "1040_S")
    @DataBaseNumber("hbss_bloodtype")
    String	nbloodtypeNumber;
    Long	nbloodtype;
    
    /**
     * Integer in centimetres with no range check; null means the height was not given.
     */
    @ApiParam("身高(cm)")
    Integer height;

    /**
     * lunarcalendarbirthday and julianbirthday are Date fields separate from birthday, and nothing
     * here derives one from another.
     */
    @ApiParam("农历生日")
    Date    lunarcalendarbirthday;

    @ApiParam("曾用名")
    MultiLanguageModel formername;

    @ApiParam("头衔")
    MultiLanguageModel title;

    @ApiParam("英文名")
    String  enname;

    @ApiParam("公历生日")
    Date    julianbirthday;
    
    @ApiParam(value = "生肖number", example = "1010_S")
    @DataBaseNumber("hbss_zodiac")
    String	symbolicanimalsNumber;
    Long	symbolicanimals;

    @ApiParam("拼音名")
    String  nameen;

    @ApiParam("本地语言姓名")
    String  nativelngname;

    @ApiParam("显示名")
    String  displayname;

    @ApiParam("结婚登记日期")
    Date    marriageregistdate;

    public Long getGender() {
        return gender;
    }

    public void setGender(Long gender) {
        this.gender = gender;
    }

    public Long getNationality() {
        return nationality;
    }

    public void setNationality(Long nationality) {
        this.nationality = nationality;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Long getFolk() {
        return folk;
    }

    public void setFolk(Long folk) {
        this.folk = folk;
    }

    public Long getConstellation() {
        return constellation;
    }

    public void setConstellation(Long constellation) {
        this.constellation = constellation;
    }

    public String getBloodtype() {
        return bloodtype;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * Like the other Date getters, this returns the stored instance without copying, so a caller
     * that mutates it changes this object.
     */
    public Date getLunarcalendarbirthday() {
        return lunarcalendarbirthday;
    }

    public void setLunarcalendarbirthday(Date lunarcalendarbirthday) {
        this.lunarcalendarbirthday = lunarcalendarbirthday;
    }

    public MultiLanguageModel getFormername() {
        return formername;
    }

    public void setFormername(MultiLanguageModel formername) {
        this.formername = formername;
    }

    public MultiLanguageModel getTitle() {
        return title;
    }

    public void setTitle(MultiLanguageModel title) {
        this.title = title;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public Date getJulianbirthday() {
        return julianbirthday;
    }

    public void setJulianbirthday(Date julianbirthday) {
        this.julianbirthday = julianbirthday;
    }

    public Long getSymbolicanimals() {
        return symbolicanimals;
    }

    public void setSymbolicanimals(Long symbolicanimals) {
        this.symbolicanimals = symbolicanimals;
    }

    public String getNameen() {
        return nameen;
    }

    public void setNameen(String nameen) {
        this.nameen = nameen;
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

    public Date getMarriageregistdate() {
        return marriageregistdate;
    }

    public void setMarriageregistdate(Date marriageregistdate) {
        this.marriageregistdate = marriageregistdate;
    }

    public String getGenderNumber() {
        return genderNumber;
    }

    public void setGenderNumber(String genderNumber) {
        this.genderNumber = genderNumber;
    }

    public String getNationalityNumber() {
        return nationalityNumber;
    }

    public void setNationalityNumber(String nationalityNumber) {
        this.nationalityNumber = nationalityNumber;
    }

    public String getFolkNumber() {
        return folkNumber;
    }

    public void setFolkNumber(String folkNumber) {
        this.folkNumber = folkNumber;
    }

    public String getConstellationNumber() {
        return constellationNumber;
    }

    public void setConstellationNumber(String constellationNumber) {
        this.constellationNumber = constellationNumber;
    }

    public String getSymbolicanimalsNumber() {
        return symbolicanimalsNumber;
    }

	public String getNbloodtypeNumber() {
		return nbloodtypeNumber;
	}

	public void setNbloodtypeNumber(String nbloodtypeNumber) {
		this.nbloodtypeNumber = nbloodtypeNumber;
	}

	public Long getNbloodtype() {
		return nbloodtype;
	}

	public void setNbloodtype(Long nbloodtype) {
		this.nbloodtype = nbloodtype;
	}

	public void setSymbolicanimalsNumber(String symbolicanimalsNumber) {
        this.symbolicanimalsNumber = symbolicanimalsNumber;
    }
    
}
