/*
 * Lazily builds one instance per registered application-service interface and returns that same
 * instance on every later request.
 */
package kd.hrmp.hrpi.business.application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import kd.hrmp.hrpi.business.application.impl.ApplyApplicationImpl;
import kd.hrmp.hrpi.business.application.impl.EmployeeInfoQueryServiceImpl;

/**
 * 人员信息应用服务工厂：按接口返回其实现的单例
 */
public class ServiceFactory {

    private static final Map<Class<?>, Supplier<Object>> IMPLS = Map.of(
            IApplyApplication.class, ApplyApplicationImpl::new,
            IEmployeeInfoQueryService.class, EmployeeInfoQueryServiceImpl::new);

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> T getService(Class<T> clazz) {
        // ConcurrentHashMap.computeIfAbsent creates the instance at most once, even under
        // concurrent calls. An interface absent from IMPLS has no supplier, so the call fails.
        return clazz.cast(SERVICES.computeIfAbsent(clazz, key -> IMPLS.get(key).get()));
    }
}
