package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the platform's multilingual text: language number to text.
 */
public class LocaleString extends LinkedHashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public static final String DEFAULT_LANG = "zh_CN";

    public LocaleString() {
    }

    public LocaleString(String text) {
        put(DEFAULT_LANG, text);
    }

    public LocaleString(Map<String, String> texts) {
        super(texts);
    }

    public void setItem(String lang, String text) {
        put(lang, text);
    }

    public String getLocaleValue() {
        String text = get(DEFAULT_LANG);
        return text != null || isEmpty() ? text : values().iterator().next();
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
