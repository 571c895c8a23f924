/*
 * Holds entity numbers of base-data objects as string constants, one per object type. Request
 * models name them in @DataBaseNumber annotations on their number fields, such as HAOS_ADMINORGHR
 * on an administrative-organization number or HBSS_FAMILIARITY on four language-skill fields.
 */
package kd.hrmp.hrpi.mservice.webapi.model.constants;

/**
 * @description 基础资料entityNumber常量
 */
public interface BaseDataConstants {

    /**
     * Interface fields are implicitly public static final, so each value is a compile-time
     * constant and may appear as an annotation argument. Changing a value changes every annotation
     * that names it.
     */
    String HBSS_ENTERPRISE = "hbss_enterprise";
    String HBSS_LABORRELTYPE = "hbss_laborreltype";
    String HBSS_LABORRELSTATUS = "hbss_laborrelstatus";
    String HBSS_MANAGINGSCOPE = "hbss_managingscope";
    String HAOS_ADMINORGHR = "haos_adminorghr";
    String HBSS_POSTSTATE = "hbss_poststate";
    String HBSS_POSTYPE = "hbss_postype";
    String HBPM_POSITIONHR = "hbpm_positionhr";
    String HBPM_STPOSITION = "hbpm_stposition";
    String HBJM_JOBHR = "hbjm_jobhr";
    String HBSS_HEALTHSTATUS = "hbss_healthstatus";
    String HBSS_MARRIAGESTATUS = "hbss_marriagestatus";
    String HBSS_PROCREATSTATUS = "hbss_procreatstatus";
    String HBSS_SEX = "hbss_sex";
    String HBSS_NATIONALITY = "hbss_nationality";
    String HBSS_FLOK = "hbss_flok";
    String HBSS_CONSTELLATION = "hbss_constellation";
    String HBSS_ZODIAC = "hbss_zodiac";
    String HBSS_POLITICALSTATUS = "hbss_politicalstatus";
    String HBSS_PARTY = "hbss_party";
    String HBSS_WORKPLACE = "hbss_workplace";
    String HBSS_CREDENTIALSTYPE = "hbss_credentialstype";
    String BD_COUNTRY = "bd_country";
    String HBSS_DIPLOMA = "hbss_diploma";
    String HBSS_DIPLOMATYPE = "hbss_diplomatype";
    String HBSS_DEGREE = "hbss_degree";
    String HBSS_COLLEGE = "hbss_college";
    String HBSS_LANGUAGETYPE = "hbss_languagetype";
    String HBSS_LANGUAGECERT = "hbss_languagecert";
    String HBSS_FAMILIARITY = "hbss_familiarity";
    String HBSS_OCPQUAL = "hbss_ocpqual";
    String HBSS_OCPQUALLEVEL = "hbss_ocpquallevel";
    String BD_ADMINDIVISION = "bd_admindivision";
    String HBSS_INDUSTRYTYPE = "hbss_industrytype";
    String HBSS_EMPNATURE = "hbss_empnature";
    String HBSS_COMPANYSCALE = "hbss_companyscale";
    String HBSS_ADDRESSTYPE = "hbss_addresstype";
    String HBSS_LABRELSTATUSPRD = "hbss_labrelstatusprd";
    /**
     * Unlike the other constants, this name has an underscore that its value lacks, so search by
     * value rather than by name.
     */
    String HBSS_BLOOD_TYPE = "hbss_bloodtype";

}
