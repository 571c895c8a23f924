/*
 * Maps a blood-type code from requests to the id of a record in the base-data entity
 * hbss_bloodtype. Each constant pairs a code with the record number to look up.
 */
package kd.hrmp.hrpi.common.enums;

import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 血型编码与血型基础资料id的对应：编码 0-4 分别为 A、B、AB、O、未知，按编号找 hbss_bloodtype 的记录
 */
public enum BloodTypeWithIdEnum {
    A("0", "1010_S"),
    B("1", "1020_S"),
    AB("2", "1030_S"),
    O("3", "1040_S"),
    UNKNOWN("4", "1050_S");

    /**
     * The code callers pass to getId.
     */
    private final String code;

    /**
     * The value matched against the base-data entity's number field.
     */
    private final String number;

    BloodTypeWithIdEnum(String code, String number) {
        this.code = code;
        this.number = number;
    }

    /**
     * 编码对应的血型基础资料id；未知编码或无对应基础资料时返回 null
     */
    public static Long getId(String code) {
        // Codes are compared with equals, so null or an unlisted code such as "9" finds no
        // constant and returns null without a query.
        BloodTypeWithIdEnum type = Arrays.stream(values()).filter(e -> e.code.equals(code)).findFirst().orElse(null);
        if (null == type) {
            return null;
        }
        // A new query runs on every call and reads only the id field of the record whose number
        // matches; nothing is cached.
        DynamicObject found = new HRBaseServiceHelper("hbss_bloodtype").queryOne("id",
                new QFilter[]{new QFilter("number", "=", type.number)});
        return null == found ? null : (Long) found.getPkValue();
    }
}
