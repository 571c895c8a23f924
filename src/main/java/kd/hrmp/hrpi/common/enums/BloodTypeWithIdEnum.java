package kd.hrmp.hrpi.common.enums;

/**
 * 血型编码与血型基础资料id的对应
 */
public enum BloodTypeWithIdEnum {
    ;

    public static Long getId(String code) {
        throw new UnsupportedOperationException();
    }
}
