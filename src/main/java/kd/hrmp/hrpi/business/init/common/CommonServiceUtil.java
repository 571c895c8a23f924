package kd.hrmp.hrpi.business.init.common;

/**
 * 手机号、证件号及互斥输入的校验工具
 */
public class CommonServiceUtil {

    public static boolean validatePhone(String phone) {
        throw new UnsupportedOperationException();
    }

    public static boolean validIdentityCardNo(Long countryId, String countryCode, String cardNo) {
        throw new UnsupportedOperationException();
    }

    public static boolean isOverOneInput(String[] inputs) {
        throw new UnsupportedOperationException();
    }
}
