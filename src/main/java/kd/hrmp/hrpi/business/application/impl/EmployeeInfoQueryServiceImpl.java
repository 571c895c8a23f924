/*
 * Looks up employees by employee id, person id or number. For each employee found, it assembles
 * one entry per requested search type: the employee record, its person, or the employee's current
 * records of another hrpi_ entity effective on the query day. employee() resolves each identifier,
 * and EmployeeServiceImpl supplies the current-version and date filters.
 */
package kd.hrmp.hrpi.business.application.impl;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.application.IEmployeeInfoQueryService;
import kd.hrmp.hrpi.business.domian.service.impl.EmployeeServiceImpl;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;

/**
 * 人员通用查询应用服务实现
 */
public class EmployeeInfoQueryServiceImpl implements IEmployeeInfoQueryService {

    private static final String EMPLOYEE = "hrpi_employee";

    private static final Set<String> ID_TYPES = Set.of("employee", "person", "number");

    private static final Set<String> SEARCH_TYPES = Set.of("employee", "person", "empentrel", "cmpemp", "depemp", "empposorgrel");

    /**
     * employee、person 为员工和自然人记录；其余类型为该员工在当天生效的当前记录列表（实体 hrpi_ + 类型）
     */
    @Override
    public Map<String, Map<String, Object>> queryEmployeeInfo(String identifyIdType, List<String> identifyIdList, Set<String> searchTypeSet, Date date) {
        // Both arguments must be non-null, since sets built with Set.of reject null lookups. An
        // unknown type or search type fails before any query runs.
        if (!ID_TYPES.contains(identifyIdType) || !SEARCH_TYPES.containsAll(searchTypeSet)) {
            throw new KDBizException("unknown identifyIdType or searchType: " + identifyIdType + " " + searchTypeSet);
        }
        // A null date falls back to EmployeeServiceImpl.today(), and that one day is used for
        // every identifier.
        Date day = null == date ? EmployeeServiceImpl.today() : date;
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        // Result keys are the identifiers as strings, in request order. A repeated identifier is
        // queried again and overwrites its own entry.
        for (Object identifyId : identifyIdList) {
            DynamicObject employee = employee(identifyIdType, identifyId, day);
            // An identifier with no employee leaves no key, rather than an empty map.
            if (null == employee) {
                continue;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            for (String searchType : searchTypeSet) {
                if ("employee".equals(searchType)) {
                    info.put(searchType, DynamicTransformUtil.dynamicObjectToMap(employee));
                } else if ("person".equals(searchType)) {
                    info.put(searchType, DynamicTransformUtil.dynamicObjectToMap(employee.getDynamicObject("person")));
                } else {
                    String entityName = "hrpi_" + searchType;
                    // Each of these types yields a list, which is empty when the employee has no
                    // current record effective on that day.
                    info.put(searchType, DynamicTransformUtil.dynamicListToMap(Arrays.asList(new HRBaseServiceHelper(entityName)
                            .loadDynamicObjectArray(new QFilter[]{new QFilter("employee", "=", employee.getPkValue()),
                                    EmployeeServiceImpl.cur(entityName), EmployeeServiceImpl.at(day)}))));
                }
            }
            result.put(String.valueOf(identifyId), info);
        }
        return result;
    }

    /**
     * 按自然人查时取当天生效的员工
     */
    private DynamicObject employee(String identifyIdType, Object identifyId, Date day) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(EMPLOYEE);
        // An employee id is loaded directly, with no version or date condition. A number looks up
        // the current version only; a person id also requires the record to be effective on the
        // day.
        if ("employee".equals(identifyIdType)) {
            return helper.loadSingle(identifyId);
        }
        return helper.loadDynamicObject(new QFilter[]{new QFilter(identifyIdType, "=", identifyId),
                EmployeeServiceImpl.cur(EMPLOYEE), "person".equals(identifyIdType) ? EmployeeServiceImpl.at(day) : null});
    }
}
