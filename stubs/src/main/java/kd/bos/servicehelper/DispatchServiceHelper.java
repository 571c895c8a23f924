package kd.bos.servicehelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.exception.KDBizException;

/**
 * Stand-in for the platform's service dispatcher: the service object of an app is the class
 * registered for its name in the classpath resource {@code mservice/<app>.properties}; the method
 * is found by name and argument count.
 */
public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * The cloudId is ignored in this stub; the service is looked up only by appId and serviceName,
     * whereas the platform also uses the cloud to route the call.
     */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... paras) {
        Object service = getService(appId, serviceName);
        Object[] args = paras == null ? new Object[0] : paras;
        Method method = findMethod(service.getClass(), methodName, args);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new KDBizException(e.getCause().getMessage());
        } catch (IllegalAccessException e) {
            throw new KDBizException(e.getMessage());
        }
    }

    /** The registered service object of an app. */
    public static Object getService(String appId, String serviceName) {
        return SERVICES.computeIfAbsent(appId + "/" + serviceName, key -> {
            Properties registry = new Properties();
            try (InputStream in = DispatchServiceHelper.class.getClassLoader().getResourceAsStream("mservice/" + appId + ".properties")) {
                if (in != null) {
                    registry.load(in);
                }
                String className = registry.getProperty(serviceName);
                if (className == null) {
                    throw new KDBizException("no service " + serviceName + " registered for app " + appId);
                }
                return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
            } catch (IOException | ReflectiveOperationException e) {
                throw new KDBizException(e.getMessage());
            }
        });
    }

    /** The public method of that name and argument count whose parameters take the arguments. */
    public static Method findMethod(Class<?> clazz, String methodName, Object[] args) {
        Method candidate = null;
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length && !method.isBridge()) {
                candidate = method;
                if (fits(method, args)) {
                    return method;
                }
            }
        }
        if (candidate == null) {
            throw new KDBizException("no method " + methodName + " with " + args.length + " arguments in " + clazz.getName());
        }
        return candidate;
    }

    private static boolean fits(Method method, Object[] args) {
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        return type == boolean.class ? Boolean.class : type == long.class ? Long.class : type == int.class ? Integer.class
                : type == double.class ? Double.class : type == float.class ? Float.class : type == short.class ? Short.class
                : type == byte.class ? Byte.class : Character.class;
    }
}
