/*
 * Implements the person service over plain maps, routing most calls to one of three singletons:
 * PersonServiceImpl for person, assignment and attachment lookups, QueryByOrgServiceImpl for
 * people and users by organization, team, position or duty work role, and HRPIOperationServiceImpl
 * for the operation calls. Results that come back as DynamicObjects are converted to maps with
 * DynamicTransformUtil before returning. The attachment helpers and every HRPIOperationServiceImpl
 * call run inside a TX.requiresNew() handle, scoping their work to a new transaction separate from
 * the caller's; the query methods open no handle.
 */
package kd.hrmp.hrpi.mservice;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.AttachmentServiceHelper;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.business.domian.service.impl.HRPIOperationServiceImpl;
import kd.hrmp.hrpi.business.domian.service.impl.PersonServiceImpl;
import kd.hrmp.hrpi.business.domian.service.impl.QueryByOrgServiceImpl;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonService;

/**
 * 人员服务接口实现
 *
 */
public class HRPIPersonService implements IHRPIPersonService<Map<String, Object>> {
    /**
     * Saves the given attachment map as temporary attachments for the entity and record through
     * AttachmentServiceHelper; the requires-new handle scopes that save apart from any caller
     * transaction, and try-with-resources closes it even if the helper throws.
     */
    @Override
    public DynamicObjectCollection saveTempAttachments(String entityNum, Object dataId, String appid, Map<String, Object> atts) {
        try (TXHandle txHandle = TX.requiresNew()) {
            return AttachmentServiceHelper.saveTempAttachments(entityNum, dataId, appid, atts);
        }
    }

    /**
     * Removes one attachment of the record by its id, under the same requires-new scoping as the
     * save above.
     */
    @Override
    public void removeTempAttachments(String entityNum, Object dataId, Object attachId) {
        try (TXHandle txHandle = TX.requiresNew()) {
            AttachmentServiceHelper.remove(entityNum, dataId, attachId);
        }

    }

    /**
     * This overload filters assignment relations by posType across many persons and returns the
     * delegate's maps directly, whereas the single-person overload further down receives
     * DynamicObjects and converts them.
     */
    @Override
    public List<Map<String, Object>> listEmpposorgrels(String posType, List<Long> personIds) {
        return PersonServiceImpl.getInstance().listEmpposorgrels(posType, personIds);
    }

    @Override
    public Map<String, Object> getPersonBaseInfo(Long personId) {
        return PersonServiceImpl.getInstance().getPersonBaseInfo(personId);
    }

    @Override
    public Map<String, Object> getPersonInfo(Long personId) {
        return PersonServiceImpl.getInstance().getPersonInfo(personId);
    }

    @Override
    public Long getPersonMainOrgId(Long personId) {
        return PersonServiceImpl.getInstance().getPersonMainOrgId(personId);
    }

    @Override
    public List<Long> listPersonOrgIds(Long personId) {
        return PersonServiceImpl.getInstance().listPersonOrgIds(personId);
    }

    @Override
    public Map<String, Object> getPrimaryEmpposorgrel(Long personId) {
        // The delegate's result is cast to DynamicObject before conversion, so anything other than
        // a DynamicObject or null fails here with ClassCastException.
        DynamicObject dyObj = (DynamicObject) PersonServiceImpl.getInstance().getPrimaryEmpposorgrel(personId);

        return DynamicTransformUtil.dynamicObjectToMap(dyObj);
    }

    @Override
    public List<Map<String, Object>> listEmpposorgrels(Long personId) {
        // The relation DynamicObjects are turned into maps by dynamicListToMap before returning.
        List<DynamicObject> dyObjList = PersonServiceImpl.getInstance().listEmpposorgrels(personId);

        return DynamicTransformUtil.dynamicListToMap(dyObjList);
    }

    @Override
    public Map<Long, Set<Long>> getAllUsersOfOrg(String posType, List<Long> orgIds, boolean includeSubOrg) {
        // Returns QueryByOrgServiceImpl's map of Long keys to sets of Long ids unchanged; the
        // methods for org teams, positions and duty work roles below return the same shape.
        return QueryByOrgServiceImpl.getInstance().getAllUsersOfOrg(posType, orgIds, includeSubOrg);
    }

    @Override
    public Map<Long, Set<Long>> getAllUsersOfOrgteam(String posType, List<Long> orgteamIds, boolean isContainsSub) {
        return QueryByOrgServiceImpl.getInstance().getAllUsersOfOrgteam(posType, orgteamIds, isContainsSub);
    }

    /**
     * These user and model id lookups return the delegate's maps as is, with no DynamicObject
     * conversion step.
     */
    @Override
    public Map<String, Object> queryPersonInfoByUserIds(List<Long> userIds) {
        return PersonServiceImpl.getInstance().queryPersonInfoByUserIds(userIds);
    }

    @Override
    public Map<String, Object> getPersonModelIdByUserId(Long userId) {
        return PersonServiceImpl.getInstance().getPersonModelIdByUserId(userId);
    }

    @Override
    public Map<String, Object> getPersonModelId() {
        return PersonServiceImpl.getInstance().getPersonModelId();
    }

    @Override
    public Map<String, Object> getUserIdByPersonInfo(Map<String, List<Long>> ids) {
        return PersonServiceImpl.getInstance().getUserIdByPersonInfo(ids);
    }

    @Override
    public List<Map<String, Object>> checkPerson(List<Map<String, Object>> persons) {
        return PersonServiceImpl.getInstance().checkPerson(persons);
    }

    @Override
    public Map<String, Object> syncPersonToSysUer(List personIds) {
        // Syncing persons to system users runs in its own requires-new transaction scope, separate
        // from any transaction the caller holds.
        try (TXHandle txHandle = TX.requiresNew()) {
            return HRPIOperationServiceImpl.getInstance().syncPersonToSysUer(personIds);
        }
    }

    @Override
    public Map<String, Object> deleteInfo(List attachIds, String attachName, Boolean isDelBo) {
        // Deletion and the save-or-update below are scoped the same way, and their raw List and
        // Map parameters are passed through without element type checks.
        try (TXHandle txHandle = TX.requiresNew()) {
            return HRPIOperationServiceImpl.getInstance().deleteInfo(attachIds, attachName, isDelBo);
        }
    }

    @Override
    public Map<String, Object> saveOrUpdateInfo(Map infoMap) {
        try (TXHandle txHandle = TX.requiresNew()) {
            return HRPIOperationServiceImpl.getInstance().saveOrUpdateInfo(infoMap);
        }
    }

    @Override
    public List<Map<String, Long>> listPersonModelIds(Long personId, Boolean isMultiModel) {
        return null;
    }

    @Override
    public boolean isBelongOrg(Long personId, Long orgId, boolean isContainSub) {
        return PersonServiceImpl.getInstance().isBelongOrg(personId, orgId, isContainSub);
    }

    @Override
    public boolean isBelongPosition(Long personId, Long positionId) {
        return PersonServiceImpl.getInstance().isBelongPosition(personId, positionId);
    }

    @Override
    public Map<Long, Set<Long>> getAllUsersOfPosition(String posType, List<Long> positionIds) {
        return QueryByOrgServiceImpl.getInstance().getAllUsersOfPosition(posType, positionIds);
    }

    @Override
    public Map<Long, Set<Long>> getAllUsersOfDutyworkroles(String posType, List<Long> dutyworkrolesIds) {
        return QueryByOrgServiceImpl.getInstance().getAllUsersOfDutyworkroles(posType, dutyworkrolesIds);
    }

    @Override
    public List<Map<String, Object>> listPersonInfoFromProjteam(Long projteamId) {
        return null;
    }

    @Override
    public List<Map<String, Object>> getPersonByOrgs(List<Long> orgIds, Date date) {
        // The Date argument here and in the count, charge and org-team variants is forwarded
        // unchanged; no default is applied in this class when it is null.
        return QueryByOrgServiceImpl.getInstance().getPersonByOrgs(orgIds, date);
    }

    @Override
    public List<Map<String, Object>> getPersonByOrgteams(List<Long> orgteamIds, Date date) {
        return QueryByOrgServiceImpl.getInstance().getPersonByOrgteams(orgteamIds, date);
    }

    @Override
    public Map<String, Object> getActivePersonByOrg(Long adminOrgId) {
        return QueryByOrgServiceImpl.getInstance().getActivePersonByOrg(adminOrgId);
    }

    @Override
    public Map<String, Object> getActivePersonByOrgteam(Long orgteamId) {
        return QueryByOrgServiceImpl.getInstance().getActivePersonByOrgteam(orgteamId);
    }

    @Override
    public List<Map<String, Object>> getPersonCountAndChargeInfo(List<Long> orgIds, Date date) {
        return QueryByOrgServiceImpl.getInstance().getPersonCountAndChargeInfo(orgIds, date);
    }

    @Override
    public List<Map<String, Object>> listPersonAttachs(Long personId, String attachEntityName) {
        // Attachments for one person, and for a batch below, are fetched as DynamicObjects and
        // converted with dynamicListToMap; the batch version forwards qFilter unchanged alongside
        // personIds.
        List<DynamicObject> attachList = PersonServiceImpl.getInstance().listPersonAttachs(personId, attachEntityName);
        return DynamicTransformUtil.dynamicListToMap(attachList);
    }

    @Override
    public List<Map<String, Object>> listBatchPersonAttachs(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        List<DynamicObject> attachList = PersonServiceImpl.getInstance().listBatchPersonAttachs(personIds, qFilter, attachEntityName);
        return DynamicTransformUtil.dynamicListToMap(attachList);
    }

    @Override
    public List<Map<String, Object>> listBatchPropPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        // The prop variants use a different converter, dynamicListToDyMap, instead of
        // dynamicListToMap; the history variant below follows the same path over its own delegate
        // query.
        List<DynamicObject> attachList = PersonServiceImpl.getInstance().listBatchPropPersonAttachs(personIds, prop, qFilter, attachEntityName);
        return DynamicTransformUtil.dynamicListToDyMap(attachList);
    }

    @Override
    public List<Map<String, Object>> listBatchPropHisPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        List<DynamicObject> attachList = PersonServiceImpl.getInstance().listBatchPropHisPersonAttachs(personIds, prop, qFilter, attachEntityName);
        return DynamicTransformUtil.dynamicListToDyMap(attachList);
    }


    @Override
    public List<Map<String, Object>> listPersonInfos(List personIds) {
        // The raw personIds list is forwarded as is; this class does not check the element type.
        return PersonServiceImpl.getInstance().listPersonInfos(personIds);
    }

    @Override
    public List<Map<String, Object>> checkPersonByOpt(List<Map<String, Object>> listparam, String queryType) {
        // queryType is forwarded unchanged with the parameter list, and this class adds no
        // validation of either.
        return PersonServiceImpl.getInstance().checkPersonByOpt(listparam, queryType);
    }

    @Override
    public Map<String, Object> getPersonInfoByCert(Map<String, Object> strMap) {
        return PersonServiceImpl.getInstance().getPersonInfoByCert(strMap);
    }

    @Override
    public List<Map<String, Object>> getPersonChargeInfo(List<Long> orgIds, Date date) {
        return QueryByOrgServiceImpl.getInstance().getPersonChargeInfo(orgIds, date);
    }

    @Override
    public Map<String, Object> doSaveOrUpdate(Map<String, DynamicObjectCollection> mainMap, boolean isNotifyRegister) {
        return null;
    }

    @Override
    public Map<String, Object> syncHRPersonToSysUser(List<Map<String, Object>> users) {
        // Like syncPersonToSysUer, this sync over a list of user maps runs in its own requires-new
        // transaction scope.
        try (TXHandle txHandle = TX.requiresNew()) {
            return HRPIOperationServiceImpl.getInstance().syncHRPersonToSysUser(users);
        }
    }

    @Override
    public Map<String, Object> diffTypeSyncPersonToSysUer(List<Map<String, Object>> userList, String taskType) {
        return null;
    }

    @Override
    public Map<String, Object> updateLaborRelRecord(List<Map<String, Object>> syncMap) {
        // Labor relation record updates also get a requires-new scope closed by
        // try-with-resources.
        try (TXHandle txHandle = TX.requiresNew()) {
            return HRPIOperationServiceImpl.getInstance().updateLaborRelRecord(syncMap);
        }
    }

    @Override
    public Map<String, Object> doUpdateLaborRelRecord(List<Map<String, Object>> syncMap, boolean quitType) throws ParseException {
        return null;
    }

    @Override
    public Map<String, Object> getPersonInfoFuzzy(Map<String, Object> nameMap) {
        return PersonServiceImpl.getInstance().getPersonInfoFuzzy(nameMap);
    }

    @Override
    public Map<String, Object> queryPersonInfoByPage(Integer pageIndex, Integer pageSize) {
        // pageIndex and pageSize are forwarded as boxed Integers with no range or null checks in
        // this class.
        return PersonServiceImpl.getInstance().queryPersonInfoByPage(pageIndex, pageSize);
    }

    @Override
    public Map<String, Object> updatePersonHeadSculpture(String personNumber, String path) {
        return PersonServiceImpl.getInstance().updatePersonHeadSculpture(personNumber, path);
    }

    @Override
    public void doCheckPerson(List<Map<String, Object>> listparam, boolean isRequiredFields, boolean isChkCompareFields, String personInfoMode) {

    }

    @Override
    public HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> params) {
        // These two return the HrApiResponse built by PersonServiceImpl unchanged, so success and
        // error details come entirely from the delegate.
        return PersonServiceImpl.getInstance().personInfoByPersonId(params);
    }

    @Override
    public HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> queryParams) {
        return PersonServiceImpl.getInstance().getPersonIdByOrgIds(queryParams);
    }

}
