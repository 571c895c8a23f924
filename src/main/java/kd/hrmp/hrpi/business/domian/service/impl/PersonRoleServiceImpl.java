package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 上级关系与组织负责人领域服务
 */
public class PersonRoleServiceImpl {

    private static final PersonRoleServiceImpl INSTANCE = new PersonRoleServiceImpl();

    public static PersonRoleServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, List<Map<String, Object>>> listSuperior(List<Map<String, Object>> paramMapList) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getSuperiorByOrg(List<Long> orgIds) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, List<Map<String, Object>>> listSuperiorByOrg(List<Long> orgIds) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getSuperiorByRole(List<Long> roles) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getMainChargeByOrg(List<Long> orgIdList) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getMainChargeInfoByOrg(List<Long> orgIdList, Date queryDate) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Map<String, Object>> addSuperior(List<Map<String, Object>> superiorList) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Map<String, Object>> updateSuperior(List<Map<String, Object>> superiorList) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Map<String, Object>> expireSuperior(List<Map<String, Object>> superiorList) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Map<String, Object>> delSuperior(List<Map<String, Object>> superiorList) {
        throw new UnsupportedOperationException();
    }
}
