/*
 * Static checks on request input: phone format, ID-card numbers with a checksum for one country
 * code, and whether exactly one of several inputs is filled. Each method returns a boolean and
 * throws nothing for the inputs it guards.
 */
package kd.hrmp.hrpi.business.init.common;

import java.util.Arrays;
import java.util.regex.Pattern;

import kd.bos.orm.util.StringUtils;

/**
 * 手机号、证件号及互斥输入的校验工具
 */
public class CommonServiceUtil {

    /**
     * 国际号码：+国家码-号码；中国大陆（无国家码或 +86）为 1 开头的 11 位数字
     */
    private static final Pattern PHONE = Pattern.compile("^(\\+(\\d{1,4})-)?(\\d{5,20})$");

    /**
     * After PHONE has matched, this is applied to the number part alone: 1 followed by ten more
     * digits.
     */
    private static final Pattern CN_MOBILE = Pattern.compile("^1\\d{10}$");

    private static final Pattern CN_ID = Pattern.compile("^\\d{17}[\\dX]$");

    private static final String CHINA_CODE = "CN01";

    /**
     * Weights for the first 17 digits of an 18-digit card number, in order.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Indexed by the weighted sum mod 11, so remainder 0 gives '1' and remainder 2 gives 'X'.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 手机号为空时不校验
     */
    public static boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return true;
        }
        // Matching runs on the trimmed text. A blank but non-empty string such as "  " trims to ""
        // and fails, because PHONE needs at least five digits.
        java.util.regex.Matcher matcher = PHONE.matcher(phone.trim());
        if (!matcher.matches()) {
            return false;
        }
        // Group 2 is the country code and group 3 the digits. "+1-5551234" passes on the code
        // alone, while "13800000000" and "+86-13800000000" must also pass CN_MOBILE, so
        // "+86-12345" fails.
        return (null != matcher.group(2) && !"86".equals(matcher.group(2))) || CN_MOBILE.matcher(matcher.group(3)).matches();
    }

    /**
     * 中国居民身份证：18 位，末位为按 GB 11643 计算的校验码；其他国家只要求非空
     */
    public static boolean validIdentityCardNo(Long countryId, String countryCode, String cardNo) {
        if (StringUtils.isEmpty(cardNo)) {
            return false;
        }
        // Any country code other than CHINA_CODE, null included, is accepted once cardNo is
        // non-empty.
        if (!CHINA_CODE.equals(countryCode)) {
            return true;
        }
        // Upper-casing lets a trailing lower-case 'x' count as the check character 'X'.
        String number = cardNo.trim().toUpperCase();
        if (!CN_ID.matcher(number).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_WEIGHTS.length; i++) {
            // Each of the first 17 characters is known to be a digit here, because CN_ID has
            // already matched, so subtracting '0' gives its value.
            sum += (number.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The check character is picked by sum % 11 and must equal the 18th character. For
        // example, a sum of 189 gives 189 % 11 = 2, so the card must end in 'X'.
        return ID_CHECK_CODES.charAt(sum % 11) == number.charAt(17);
    }

    /**
     * 有且只能填一个：填写的个数不为 1 时返回 true
     */
    public static boolean isOverOneInput(String[] inputs) {
        // Null and empty entries don't count. {"a", "", null} has one filled entry and returns
        // false, while {"a", "b"} or all-empty returns true.
        return Arrays.stream(inputs).filter(input -> !StringUtils.isEmpty(input)).count() != 1;
    }
}
