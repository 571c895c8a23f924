/*
 * Carries one language-skill record of a person for the open API as a serializable bean with plain
 * accessors. Version-related fields (boid, sourcevid, hisversion, ismodify) travel alongside the
 * skill data. The language, certificate and four proficiency references each pair a String number
 * tagged with @DataBaseNumber with a Long of the same stem; that Long has no @ApiParam and is
 * filled only through its setter. Its key for BaseModel is id, not boid.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

import java.io.Serializable;
import java.util.Date;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.constants.BaseDataConstants;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.MultiLanguageModel;

@ApiModel
public class LanguageSkillModel implements Serializable , BaseModel {


	private static final long serialVersionUID = 8831507811119920411L;

	@ApiParam(value = "主键FID", required=true)
	Long id;

	/**
	 * The annotation message ties update versus insert to whether boid is present. This class only
	 * stores the value and makes no such choice.
	 */
	@ApiParam(value = "业务id", message = "传该值则走更新;否则默认新增")
	Long boid;

	/**
	 * Plain Long and String values with no checks; hisversion is text, so no numeric ordering of
	 * versions happens here.
	 */
	@ApiParam("关联历史版本id")
	Long sourcevid;

	@ApiParam("版本号")
	String hisversion;

	@ApiParam("变更中")
	Boolean ismodify;

	/**
	 * Held as a MultiLanguageModel rather than a String, as is the certificate name below; the
	 * setter keeps the object passed in without copying it.
	 */
	@ApiParam("描述")
	MultiLanguageModel description;

	@ApiParam("是否单行显示")
	Boolean issingle;

	@ApiParam(value = "自然人ID", required=true)
	Long person;

	/**
	 * grade and the four scores are free-form Strings; nothing here parses or range-checks them,
	 * so both "7.5" and "A" are stored as given.
	 */
	@ApiParam("分数等级")
	String grade;

	/**
	 * Stored as the caller's mutable Date object, so later changes to that object show through.
	 */
	@ApiParam("证书签发日期")
	Date certissuedate;

	@ApiParam("写作分数")
	String writescore;

	@ApiParam("阅读分数")
	String readscore;

	@ApiParam("听力分数")
	String listenscore;

	@ApiParam("口语分数")
	String speakscore;

	@ApiParam("证书名称")
	MultiLanguageModel name;

	@ApiParam(value = "语言种类", required=true, example = "1030_S")
	@DataBaseNumber(BaseDataConstants.HBSS_LANGUAGETYPE)
	String languageNumber;

	/**
	 * Long counterpart of languageNumber; it stays null unless setLanguage is called.
	 */
	Long language;

	/**
	 * Has no required flag, unlike languageNumber; otherlanguagecert below is a separate free-text
	 * field.
	 */
	@ApiParam(value = "语言证书", example = "1090_S")
	@DataBaseNumber(BaseDataConstants.HBSS_LANGUAGECERT)
	String languagecertNumber;

	Long languagecert;

	@ApiParam("其他语言证书")
	String otherlanguagecert;

	@ApiParam("是否可作为工作语言")
	Boolean iswork;

	/**
	 * listen, speak, read and write all name the same HBSS_FAMILIARITY entity, so their numbers
	 * come from one base-data entity. The annotations give 1020_S as the example for all four.
	 */
	@ApiParam(value = "听", example = "1020_S")
	@DataBaseNumber(BaseDataConstants.HBSS_FAMILIARITY)
	String listenNumber;

	/**
	 * The Long for each of the four skills is set only through its own setter; none is derived
	 * from its number field here.
	 */
	Long listen;

	@ApiParam(value = "说", example = "1020_S")
	@DataBaseNumber(BaseDataConstants.HBSS_FAMILIARITY)
	String speakNumber;

	Long speak;

	@ApiParam(value = "读", example = "1020_S")
	@DataBaseNumber(BaseDataConstants.HBSS_FAMILIARITY)
	String readNumber;

	Long read;

	@ApiParam(value = "写", example = "1020_S")
	@DataBaseNumber(BaseDataConstants.HBSS_FAMILIARITY)
	String writeNumber;

	Long write;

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

	
	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	
	public Date getCertissuedate() {
		return certissuedate;
	}

	public void setCertissuedate(Date certissuedate) {
		this.certissuedate = certissuedate;
	}

	
	public String getWritescore() {
		return writescore;
	}

	public void setWritescore(String writescore) {
		this.writescore = writescore;
	}

	
	public String getReadscore() {
		return readscore;
	}

	public void setReadscore(String readscore) {
		this.readscore = readscore;
	}

	
	public String getListenscore() {
		return listenscore;
	}

	public void setListenscore(String listenscore) {
		this.listenscore = listenscore;
	}

	
	public String getSpeakscore() {
		return speakscore;
	}

	public void setSpeakscore(String speakscore) {
		this.speakscore = speakscore;
	}

	public MultiLanguageModel getName() {
		return name;
	}

	public void setName(MultiLanguageModel name) {
		this.name = name;
	}

	public String getLanguageNumber() {
		return languageNumber;
	}

	public void setLanguageNumber(String languageNumber) {
		this.languageNumber = languageNumber;
	}

	
	public Long getLanguage() {
		return language;
	}

	public void setLanguage(Long language) {
		this.language = language;
	}

	
	public String getLanguagecertNumber() {
		return languagecertNumber;
	}

	public void setLanguagecertNumber(String languagecertNumber) {
		this.languagecertNumber = languagecertNumber;
	}

	
	public Long getLanguagecert() {
		return languagecert;
	}

	public void setLanguagecert(Long languagecert) {
		this.languagecert = languagecert;
	}

	
	public String getOtherlanguagecert() {
		return otherlanguagecert;
	}

	public void setOtherlanguagecert(String otherlanguagecert) {
		this.otherlanguagecert = otherlanguagecert;
	}

	
	public Boolean getIswork() {
		return iswork;
	}

	public void setIswork(Boolean iswork) {
		this.iswork = iswork;
	}

	
	public String getListenNumber() {
		return listenNumber;
	}

	public void setListenNumber(String listenNumber) {
		this.listenNumber = listenNumber;
	}

	
	public Long getListen() {
		return listen;
	}

	public void setListen(Long listen) {
		this.listen = listen;
	}

	
	public String getSpeakNumber() {
		return speakNumber;
	}

	public void setSpeakNumber(String speakNumber) {
		this.speakNumber = speakNumber;
	}

	
	public Long getSpeak() {
		return speak;
	}

	public void setSpeak(Long speak) {
		this.speak = speak;
	}

	
	public String getReadNumber() {
		return readNumber;
	}

	public void setReadNumber(String readNumber) {
		this.readNumber = readNumber;
	}

	
	public Long getRead() {
		return read;
	}

	public void setRead(Long read) {
		this.read = read;
	}

	
	public String getWriteNumber() {
		return writeNumber;
	}

	public void setWriteNumber(String writeNumber) {
		this.writeNumber = writeNumber;
	}

	
	public Long getWrite() {
		return write;
	}

	public void setWrite(Long write) {
		this.write = write;
	}

	/**
	 * Returns the literal field name "id", so it must stay in step with that field if it is
	 * renamed.
	 */
	@Override
	public String getPrimaryKey() {
		return "id";
	}

	/**
	 * An id of 42 gives "42"; an unset id gives the text "null", because String.valueOf(Object) is
	 * used.
	 */
	@Override
	public String getPrimaryValue() {
		return String.valueOf(getId());
	}
}
