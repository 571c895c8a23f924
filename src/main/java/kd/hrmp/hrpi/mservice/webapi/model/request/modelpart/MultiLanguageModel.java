/*
 * Behaves as a plain String-to-String HashMap with a fixed serialVersionUID for serialization.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request.modelpart;

import java.util.HashMap;

/**
 * 多语言文本字段的值：语言编码到文本，保存时转为 LocaleString
 */
public class MultiLanguageModel extends HashMap<String, String> {

    private static final long serialVersionUID = -3176512403917381526L;
}
