package kd.hrmp.hrpi.mservice.webapi.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 需要同步创建系统用户的标记
 */
@Documented
@Target({ ElementType.PARAMETER, ElementType.TYPE_USE })
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedSyncSysUser {
	/**
	 * 信息中哪个字段是员工号
	 */
	public String key() default "person";

	/**
	 * 如果传过来的信息中没有 员工（任职）,这里设置根据什么实体定用户：比如 hrpi_person ，hpdi_empentrel
	 */
	public String tableEntity() default "hrpi_person";
}
