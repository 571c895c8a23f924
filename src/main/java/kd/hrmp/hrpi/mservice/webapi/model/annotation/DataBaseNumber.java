package kd.hrmp.hrpi.mservice.webapi.model.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 标记一个基础资料 number，并指定它所属的实体
 */
@Documented
@Target({ ElementType.PARAMETER, ElementType.FIELD, ElementType.TYPE_USE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DataBaseNumber {
	/**
	 * 需要指定 当前这个 baseNumber 对应的实体
	 *
	 * @return 对应的实体，for example  : hrpi_person 或者是 bos_entitytype
	 */
	public String value() default "the entityName";
}
