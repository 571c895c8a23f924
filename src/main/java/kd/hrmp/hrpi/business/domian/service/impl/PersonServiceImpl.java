package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 人员领域服务
 */
public class PersonServiceImpl {

    private static final PersonServiceImpl INSTANCE = new PersonServiceImpl();

    public static PersonServiceImpl getInstance() {
        return INSTANCE;
    }

    public List<Map<String, Object>> listEmpposorgrels(String posType, List<Long> personIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonBaseInfo(Long personId) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonInfo(Long personId) {
        throw new UnsupportedOperationException();
    }

    public Long getPersonMainOrgId(Long personId) {
        throw new UnsupportedOperationException();
    }

    public List<Long> listPersonOrgIds(Long personId) {
        throw new UnsupportedOperationException();
    }

    public Object getPrimaryEmpposorgrel(Long personId) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listEmpposorgrels(Long personId) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> queryPersonInfoByUserIds(List<Long> userIds) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonModelIdByUserId(Long userId) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonModelId() {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getUserIdByPersonInfo(Map<String, List<Long>> ids) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> checkPerson(List<Map<String, Object>> persons) {
        throw new UnsupportedOperationException();
    }

    public boolean isBelongOrg(Long personId, Long orgId, boolean isContainSub) {
        throw new UnsupportedOperationException();
    }

    public boolean isBelongPosition(Long personId, Long positionId) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listPersonAttachs(Long personId, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchPersonAttachs(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchPropPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<DynamicObject> listBatchPropHisPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> listPersonInfos(List<Long> personIds) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> checkPersonByOpt(List<Map<String, Object>> listparam, String queryType) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonInfoByCert(Map<String, Object> strMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getPersonInfoFuzzy(Map<String, Object> nameMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> queryPersonInfoByPage(Integer pageIndex, Integer pageSize) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updatePersonHeadSculpture(String personNumber, String path) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> params) {
        throw new UnsupportedOperationException();
    }

    public HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> queryParams) {
        throw new UnsupportedOperationException();
    }
}
