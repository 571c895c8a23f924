package kd.hrmp.hrpi.business.application.impl;

import java.util.List;
import java.util.Map;

import kd.hrmp.hrpi.business.application.IApplyApplication;

/**
 * 员工入职、任职、用工关系及个人信息批量保存应用服务实现
 */
public class ApplyApplicationImpl implements IApplyApplication {

    @Override
    public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo, String caller) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels, String caller) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empenTrels) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empenTrels, String caller) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos, String caller) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, Object> discardEmpExp(Map<String, Object> param) {
        throw new UnsupportedOperationException();
    }
}
