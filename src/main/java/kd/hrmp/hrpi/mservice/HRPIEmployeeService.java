/*
 * Exposes employee queries and updates to microservice callers. Most methods forward to an
 * EmployeeServiceImpl held in a field, and several convert the returned DynamicObjects into plain
 * maps with DynamicTransformUtil so callers receive generic Map values. checkEmployeeStatus
 * instead uses the instance returned by EmployeeServiceImpl.getInstance().
 * getQuitPersonInfoByEmpIds goes to a blacklist employee service and wraps its result in a data,
 * success and message envelope built by returnMap. No call depends on an earlier one.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.hrmp.hrpi.business.domian.service.BlackListEmpInfoService;
import kd.hrmp.hrpi.business.domian.service.impl.BlackListEmpInfoServiceImpl;
import kd.hrmp.hrpi.business.domian.service.impl.EmployeeServiceImpl;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;
import kd.hrmp.hrpi.mservice.api.IHRPIEmployeeService;

public class HRPIEmployeeService implements IHRPIEmployeeService<Map<String, Object>> {

    /**
     * Created once per HRPIEmployeeService object and reused by every forwarding method except
     * checkEmployeeStatus.
     */
    private EmployeeServiceImpl employeeService = new EmployeeServiceImpl();

    /**
     * check employee status
     *
     * @param checkList values to check
     * @param checkProp property to check by
     * @return check result
     */
    public Map checkEmployeeStatus(List<Object> checkList, String checkProp) {
        // Goes through the shared instance from getInstance() rather than the employeeService
        // field, and returns that result as a raw Map without conversion.
        return EmployeeServiceImpl.getInstance().checkEmployeeStatus(checkList, checkProp);
    }

    public Map<Long, DynamicObject> getEmployeeStatus(List<Long> employeeIds) {
        // Returns the impl's map keyed by employee id unchanged, still holding DynamicObjects,
        // unlike the map-converting getters below.
        return employeeService.getEmployeeStatus(employeeIds);
    }

    /**
     * 根据员工ID返回员工值对象
     *
     * @param employeeId
     * @return
     */
    @Override
    public Map<String, Object> getEmployee(Long employeeId) {
        DynamicObject employee = employeeService.getEmployee(employeeId);
        // The single DynamicObject from the impl is turned into a Map here, so the caller never
        // handles the ORM object directly.
        return DynamicTransformUtil.dynamicObjectToMap(employee);
    }

    /**
     * 根据员工ID列表批量查询员工值对象
     *
     * @param employeeIds
     * @return
     */
    public List<Map<String, Object>> listEmployees(List<Long> employeeIds) {
        List<DynamicObject> dynamicObjects = employeeService.listEmployees(employeeIds);
        // Converts each DynamicObject in the list to a Map with the same helper used by the other
        // list queries in this class.
        return DynamicTransformUtil.dynamicListToMap(dynamicObjects);
    }

    /**
     * 根据员工编号列表批量查询员工值对象
     *
     * @param numbers
     * @return
     */
    public List<Map<String, Object>> listEmployeesByNumber(List<String> numbers) {
        List<DynamicObject> dynamicObjects = employeeService.listEmployeesByNumber(numbers);
        return DynamicTransformUtil.dynamicListToMap(dynamicObjects);
    }

    /**
     * 根据员工id返回任职经历值对象
     *
     * @param employeeId
     * @return
     */
    @Override
    public Map<String, Object> getEmpentrel(Long employeeId) {
        DynamicObject empentrel = employeeService.getEmpentrel(employeeId);
        return DynamicTransformUtil.dynamicObjectToMap(empentrel);
    }

    /**
     * 通过员工id查询员工附件列表
     *
     * @param employeeId 员工id
     * @param attachEntityName 附件实体标识
     * @return
     */
    public List<Map<String, Object>> listEmployeeAttachs(Long employeeId, String attachEntityName) {
        List<DynamicObject> attachList = employeeService.listEmployeeAttachs(employeeId, attachEntityName);
        return DynamicTransformUtil.dynamicListToMap(attachList);
    }

    /**
     * 批量查询员工附件列表 只返回选中的字段值列表
     *
     * @param employeeIds 员工id
     * @param selectProps 查询字段字符串
     * @param attachEntityName 附件实体标识
     * @return
     */
    public List<Map<String, Object>> listBatchPropEmployeeAttachs(List<Long> employeeIds, String selectProps, String attachEntityName) {
        List<DynamicObject> attachList = employeeService.listBatchPropEmployeeAttachs(employeeIds, selectProps, attachEntityName);
        // Unlike the other list methods, this uses dynamicListToDyMap, because only the fields
        // named in selectProps are loaded for these attachments.
        return DynamicTransformUtil.dynamicListToDyMap(attachList);
    }

    /**
     * 批量查询员工附件列表
     *
     * @param employeeIds 员工id
     * @param qFilter 其他查询条件
     * @return
     */
    public List<Map<String, Object>> listBatchEmployeeAttachs(List<Long> employeeIds, QFilter qFilter, String attachEntityName) {
        List<DynamicObject> attachList = employeeService.listBatchEmployeeAttachs(employeeIds, qFilter, attachEntityName);
        // The caller's QFilter and the attachment entity name are passed through untouched, so
        // extra conditions are applied by the impl's query.
        return DynamicTransformUtil.dynamicListToMap(attachList);
    }

    /**
     * 根据人员id批量查询
     *
     * @param personIds 人员id
     * @param qFilter 其他查询条件
     * @return
     */
    public List<Map<String, Object>> listBatchEmployeeByPerson(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        // Same shape as listBatchEmployeeAttachs, but keyed by person ids, so one person can yield
        // several employee maps.
        List<DynamicObject> employees = employeeService.listBatchEmployeeByPerson(personIds, qFilter, attachEntityName);
        return DynamicTransformUtil.dynamicListToMap(employees);
    }

    /**
     * 根据劳动关系类型分类和状态分类统计任职经历数量
     *
     * @param labreltypeclsList
     * @param labrelstatusclsList
     * @return
     */
    public int countEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList) {
        // Returns the total that matches the paged listEmpentrelByByTypeclsAndStatusCls overload,
        // so a caller can size pages before fetching them with start and limit.
        return employeeService.countEmpentrelByByTypeclsAndStatusCls(labreltypeclsList, labrelstatusclsList);
    }

    /**
     * 根据劳动关系类型分类和状态分类分页查询任职经历列表
     *
     * @param labreltypeclsList
     * @param labrelstatusclsList
     * @param start
     * @param limit
     * @return
     */
    public List<Map<String, Object>> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, int start, int limit) {

        // start and limit are passed straight to the impl, which applies the paging; the converted
        // maps keep the page order the impl returns.
        List<DynamicObject> empentrels = employeeService.listEmpentrelByByTypeclsAndStatusCls(labreltypeclsList, labrelstatusclsList, start, limit);
        return DynamicTransformUtil.dynamicListToMap(empentrels);
    }

    /**
     * 根据劳动关系类型分类、状态分类和查询字段查询任职经历列表
     *
     * @param labreltypeclsList
     * @param labrelstatusclsList
     * @param selectProperties
     * @param id
     * @param top
     * @return
     */
    public List<Map<String, Object>> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, String selectProperties, long id, int top) {
        // This overload takes selectProperties, id and top instead of start and limit, and passes
        // all three through to the impl unchanged.
        List<DynamicObject> empentrels = employeeService.listEmpentrelByByTypeclsAndStatusCls(labreltypeclsList, labrelstatusclsList, selectProperties, id, top);
        return DynamicTransformUtil.dynamicListToMap(empentrels);
    }


    /**
     * 根据查询日期和岗位id查询历史人员
     *
     * @param queryDate
     * @param positionIds
     * @return
     */
    public List<Map<String, Object>> getOrgHisPerson(Date queryDate, List<Long> positionIds) {
        return employeeService.getOrgHisPerson(queryDate, positionIds);
    }

    /**
     * 依据时间条件查询指定期间存在的员工基本信息和人员基本信息
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listEmpAndPersonInfoByTimeCondition(Map<String, Object> requestMap) {
        return employeeService.listEmpAndPersonInfoByTimeCondition(requestMap);
    }

    /**
     * 根据查询条件获取员工信息
     *
     * @param requestMap
     * @return
     */
    @Deprecated
    public Map<String, Object> listEmpNonInfo(Map<String, Object> requestMap) {
        // Deprecated; listEmpNonInfoWithIds in this class takes the same request map.
        return employeeService.listEmpNonInfo(requestMap);
    }

    /**
     * Name：listEmpNonInfoWithIds
     * Description：根据查询条件获取员工信息
     *
     * @param requestMap:
     * @return Map 返回类型
     */
    public Map<String, Object> listEmpNonInfoWithIds(Map<String, Object> requestMap) {
        return employeeService.listEmpNonInfoWithIds(requestMap);
    }


    /**
     * 根据角色查询员工信息
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listEmpInfoByRole(Map<String, Object> requestMap) {
        return employeeService.listEmpInfoByRole(requestMap);
    }

    /**
     * 根据查询条件查询人员角色相关信息
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listPersonRole(Map<String, Object> requestMap) {
        return employeeService.listPersonRole(requestMap);
    }

    /**
     * Name：listPersonServiceAgeWithIds
     * Description：根据查询条件计算员工年资
     *
     * @param requestMap:
     * @return Map 返回类型
     */
    public Map<String, Object> listPersonServiceAgeWithIds(Map<String, Object> requestMap) {
        return employeeService.listPersonServiceAgeWithIds(requestMap);
    }


    /**
     * 计算员工年资
     *
     * @param requestMap
     * @return
     */
    @Deprecated
    public Map<String, Object> listPersonServiceAge(Map<String, Object> requestMap) {
        // Deprecated; listPersonServiceAgeWithIds in this class takes the same request map.
        return employeeService.listPersonServiceAge(requestMap);
    }

    /**
     * description: 添加或更新任免关系数据
     *
     * @param requestMap
     * @return: java.util.Map
     */
    public Map<String, Object> insertOrUpdateAppointRemoveRel(Map<String, Object> requestMap) {
        return employeeService.insertOrUpdateAppointRemoveRel(requestMap);
    }

    /**
     * 根据员工id列表查询离职人员信息
     *
     * @param empIds 员工id列表
     * @return
     */
    public Map<String, Object> getQuitPersonInfoByEmpIds(List<Long> empIds) {
        // A new blacklist service object is created on each call, and its result is passed through
        // returnMap so that an empty lookup reports success=false.
        BlackListEmpInfoService empInfoService = new BlackListEmpInfoServiceImpl();
        Map<String, Object> map = empInfoService.queryOutEmpInfoByEmpId(empIds);
        return returnMap(map);
    }

    public Map<String, Object> getEmpIdByEmpentrelNumbers(List<String> empentrelNumbers) {
        return employeeService.getEmpIdByEmpentrelNumbers(empentrelNumbers);

    }

    /**
     * 构建返回的map
     *
     * @param dataMap
     * @return
     */
    private Map<String, Object> returnMap (Map<String, Object> dataMap){
        // The data entry is set before the emptiness check, so a failed lookup still carries the
        // map it received.
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("data", dataMap);

        // 如果数据为空，以success=false的形式返回
        if (CollectionUtils.isEmpty(dataMap)) {
            resultMap.put("success", Boolean.FALSE);
            resultMap.put("message", "can not find data by param");
            return resultMap;
        }
        resultMap.put("success", Boolean.TRUE);
        resultMap.put("message", "success");
        return resultMap;
    }

    /**
     * 功能描述:根据入参和日期区间获取对应日期区间内员工的年资
     *
     * @param requestMap
     * @return
     */
    @Deprecated
    public Map<String, Object> listPersonServiceLenByDateRange(Map<String, Object> requestMap) {
        // Deprecated; listPersonServiceLenByDateRangeNew in this class takes the same request map.
        return employeeService.listPersonServiceLenByDateRange(requestMap);
    }

    /**
     * 功能描述:根据入参和日期区间获取员工年资的新接口
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listPersonServiceLenByDateRangeNew(Map<String, Object> requestMap) {
        return employeeService.listPersonServiceLenByDateRangeNew(requestMap);
    }

    /**
     * 功能描述:查询新年资计算方式的启用日期
     *
     * @return
     */
    public Map<String, Object> queryServiceLenNewCalcMethodEffectiveDate() {
        // Reads the effective date that updateServiceLenNewCalcMethodEffectiveDate stores.
        return employeeService.queryServiceLenNewCalcMethodEffectiveDate();
    }

    /**
     * 根据员工id查询人员任职经历信息
     *
     * @param employeeIds
     * @param customerFilter
     * @return java.util.Map
     */
    public Map<String, Object> listEmpJobRel(List<Long> employeeIds, QFilter customerFilter) {
        return employeeService.listEmpJobRel(employeeIds, customerFilter);
    }

    /**
     * Without a filter this calls a separate one-argument impl method rather than passing a null
     * QFilter to the two-argument one.
     */
    public Map<String, Object> listEmpJobRel(List<Long> employeeIds) {

        return employeeService.listEmpJobRel(employeeIds);
    }


    /**
     * 功能描述:更新年资算法生效时间
     *
     * @param effectDate
     * @return
     */
    public Map<String, Object> updateServiceLenNewCalcMethodEffectiveDate(Date effectDate) {
        return employeeService.updateServiceLenNewCalcMethodEffectiveDate(effectDate);
    }
}
