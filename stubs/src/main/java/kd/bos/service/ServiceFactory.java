package kd.bos.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import kd.bos.inte.api.EnabledLang;
import kd.bos.inte.api.IInteService;

/**
 * Stand-in for the platform's service factory. It serves {@link IInteService}, whose enabled
 * languages are the setting {@code enabledLangs} of the stand-in's {@code platform.properties}.
 */
public class ServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == IInteService.class) {
            return (T) (IInteService) () -> Arrays.stream(setting("enabledLangs").split(","))
                    .map(String::trim).map(EnabledLang::new).collect(Collectors.toList());
        }
        // Any other service class throws here in this stub, unlike the platform factory, which
        // serves its other services too.
        throw new IllegalArgumentException("no platform service " + clazz.getName());
    }

    /** A setting of the stand-in's platform.properties, or "" when absent. */
    public static String setting(String key) {
        Properties properties = new Properties();
        try (InputStream in = ServiceFactory.class.getClassLoader().getResourceAsStream("platform.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties.getProperty(key, "");
    }
}
