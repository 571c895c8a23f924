package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * 企业人及用工关系领域服务
 */
public class EmployeeServiceImpl {

    private static final EmployeeServiceImpl INSTANCE = new EmployeeServiceImpl();

    public static EmployeeServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> checkEmployeeStatus(List<Object> checkList, String checkProp) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, DynamicObject> getEmployeeStatus(List<Long> employeeIds) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject getEmployee(Long employeeId) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmployees(List<Long> employeeIds) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmployeesByNumber(List<String> numbers) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject getEmpentrel(Long employeeId) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmployeeAttachs(Long employeeId, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchPropEmployeeAttachs(List<Long> employeeIds, String selectProps, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchEmployeeAttachs(List<Long> employeeIds, QFilter qFilter, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchEmployeeByPerson(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public int countEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, int start, int limit) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmpentrelByByTypeclsAndStatusCls(List<Long> labreltypeclsList, List<Long> labrelstatusclsList, String selectProperties, long id, int top) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getOrgHisPerson(Date queryDate, List<Long> positionIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpAndPersonInfoByTimeCondition(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpNonInfo(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpNonInfoWithIds(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpInfoByRole(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonRole(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonServiceAgeWithIds(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonServiceAge(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> insertOrUpdateAppointRemoveRel(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getEmpIdByEmpentrelNumbers(List<String> empentrelNumbers) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonServiceLenByDateRange(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonServiceLenByDateRangeNew(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> queryServiceLenNewCalcMethodEffectiveDate() {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpJobRel(List<Long> employeeIds, QFilter customerFilter) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpJobRel(List<Long> employeeIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updateServiceLenNewCalcMethodEffectiveDate(Date effectDate) {
        throw new UnsupportedOperationException();
    }
}
