package kd.hrmp.hrpi.business.application;

/**
 * 人员信息应用服务工厂
 */
public class ServiceFactory {

    public static <T> T getService(Class<T> clazz) {
        throw new UnsupportedOperationException();
    }
}
