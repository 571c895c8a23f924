/*
 * Entity and field names for organization charge-person records, plus fixed values used when
 * querying them.
 */
package kd.hrmp.hrpi.common;

/**
 * 组织负责人实体常量
 */
public interface HRPIChargePersonConstants {

    /**
     * Entity name of the charge-person record; the constants below are its field names.
     */
    String HRPI_CHARGEPERSON = "hrpi_chargeperson";

    String ADMINORG = "adminorg";

    String CHARGEPERSON = "chargeperson";

    String ISMAIN = "ismain";

    String EFFDT = "effdt";

    String LEFFDT = "leffdt";

    /**
     * 行政组织架构方案：按组织的 parentorg 取上级
     */
    Long ADMIN_STRUCT_PROJECT = 1010L;

    /**
     * 主负责人的角色名
     */
    String ROLE_MAIN_CHARGE = "主负责人";
}
