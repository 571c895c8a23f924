package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

/**
 * 组织人员及任职经历领域服务
 */
public class DepempServiceImpl {

    public DynamicObject getDepemp(Long depempId) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Long> getDepempIds(Long depempId) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject getEmpOrgrel(Long depempId) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject getDataEmpOrgrel(Long depempId) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listDataEmpOrgrels(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmpOrgrels(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> listEmpersonByDutyworkroles(List<Long> dutyworkrolesIdList) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpOrgRelGroup(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public int countIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> listIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap, Long id, int top) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> listIntersectEmpOrgrelsByDepempIds(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updatePosOrgRel(List<Map<String, Object>> empPosList) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpOrgRelByPos(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listDepEmpInfo(List<Map<String, Object>> requestList) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes, Boolean jumpFilterBusinessStatus) {
        throw new UnsupportedOperationException();
    }

    public void syncEmpOrgRelToAll(DynamicObjectCollection empOrgRels) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> changePrimaryEmpPosOrgRel(List<Map<String, Object>> changeParams) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject[] getErManFile(String key, List<Object> values) {
        throw new UnsupportedOperationException();
    }

    public DynamicObject[] getErManFile(String key, List<Object> values, QFilter customFilter) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> queryDepEmpIdByEmpNumbers(List<String> empNumbers) {
        throw new UnsupportedOperationException();
    }

    public void updateIndex(Map<Long, Object> map) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids, Date date) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids, Date date) {
        throw new UnsupportedOperationException();
    }
}
