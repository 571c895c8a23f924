package kd.hrmp.hrpi.business.application;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 人员通用查询应用服务
 */
public interface IEmployeeInfoQueryService {

    /**
     * 按标识类型（employee 员工 id、person 自然人 id、number 员工编号）和标识查员工，返回标识到各查询类型
     * （employee、person、empentrel、cmpemp、depemp、empposorgrel）在 date 当天的信息；未找到的标识不返回
     */
    Map<String, Map<String, Object>> queryEmployeeInfo(String identifyIdType, List<String> identifyIdList, Set<String> searchTypeSet, Date date);
}
