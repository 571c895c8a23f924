/*
 * Contract for the main person service. It covers temporary attachments, person and assignment
 * lookup, members of organizations, teams, positions and roles, sync of people to system users,
 * attachment reads and writes, and labor-relation updates. Parameters and results are mostly
 * loosely typed maps and lists. The last two methods wrap their results in HrApiResponse.
 */
package kd.hrmp.hrpi.mservice.api;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * 人员服务接口
 */
public interface IHRPIPersonService<T> {

    /**
     * Returns the saved rows as a DynamicObjectCollection; removeTempAttachments takes the same
     * entity and data id plus an attachment id.
     */
    DynamicObjectCollection saveTempAttachments(String entityNum, Object dataId, String appid, Map<String, Object> atts);

    void removeTempAttachments(String entityNum, Object dataId, Object attachId);

    /**
     * Overloaded by listEmpposorgrels(Long), which takes one person id and no posType.
     */
    List<Map<String, Object>> listEmpposorgrels(String posType, List<Long> personIds);

    Map<String, Object> getPersonBaseInfo(Long personId);

    Map<String, Object> getPersonInfo(Long personId);

    Long getPersonMainOrgId(Long personId);

    List<Long> listPersonOrgIds(Long personId);

    Map<String, Object> getPrimaryEmpposorgrel(Long personId);

    List<Map<String, Object>> listEmpposorgrels(Long personId);

    /**
     * Returns a set of Long values per Long key; the boolean selects whether sub-units are
     * included, and the orgteam variant below works the same way.
     */
    Map<Long, Set<Long>> getAllUsersOfOrg(String posType, List<Long> orgIds, boolean includeSubOrg);

    Map<Long, Set<Long>> getAllUsersOfOrgteam(String posType, List<Long> orgteamIds, boolean isContainsSub);

    Map<String, Object> queryPersonInfoByUserIds(List<Long> userIds);

    Map<String, Object> getPersonModelIdByUserId(Long userId);

    Map<String, Object> getPersonModelId();

    Map<String, Object> getUserIdByPersonInfo(Map<String, List<Long>> ids);

    List<Map<String, Object>> checkPerson(List<Map<String, Object>> persons);

    /**
     * The parameter is a raw List, so the compiler does not check element types; deleteInfo,
     * saveOrUpdateInfo and listPersonInfos take raw types in the same way.
     */
    Map<String, Object> syncPersonToSysUer(List personIds);

    Map<String, Object> deleteInfo(List attachIds, String attachName, Boolean isDelBo);

    Map<String, Object> saveOrUpdateInfo(Map infoMap);

    List<Map<String, Long>> listPersonModelIds(Long personId, Boolean isMultiModel);

    boolean isBelongOrg(Long personId, Long orgId, boolean isContainSub);

    boolean isBelongPosition(Long personId, Long positionId);

    Map<Long, Set<Long>> getAllUsersOfPosition(String posType, List<Long> positionIds);

    Map<Long, Set<Long>> getAllUsersOfDutyworkroles(String posType, List<Long> dutyworkrolesIds);

    List<Map<String, Object>> listPersonInfoFromProjteam(Long projteamId);

    List<Map<String, Object>> getPersonByOrgs(List<Long> orgIds, Date date);

    List<Map<String, Object>> getPersonByOrgteams(List<Long> orgteamIds, Date date);

    Map<String, Object> getActivePersonByOrg(Long adminOrgId);

    Map<String, Object> getActivePersonByOrgteam(Long orgteamId);

    List<Map<String, Object>> getPersonCountAndChargeInfo(List<Long> orgIds, Date date);

    List<Map<String, Object>> listPersonAttachs(Long personId, String attachEntityName);

    List<Map<String, Object>> listBatchPersonAttachs(List<Long> personIds, QFilter qFilter, String attachEntityName);

    List<Map<String, Object>> listBatchPropPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName);

    List<Map<String, Object>> listBatchPropHisPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName);

    List<Map<String, Object>> listPersonInfos(List personIds);

    List<Map<String, Object>> checkPersonByOpt(List<Map<String, Object>> listparam, String queryType);

    Map<String, Object> getPersonInfoByCert(Map<String, Object> strMap);

    List<Map<String, Object>> getPersonChargeInfo(List<Long> orgIds, Date date);

    /**
     * Takes collections keyed by String, with a flag passed straight through as isNotifyRegister.
     */
    Map<String, Object> doSaveOrUpdate(Map<String, DynamicObjectCollection> mainMap, boolean isNotifyRegister);

    Map<String, Object> syncHRPersonToSysUser(List<Map<String, Object>> users);

    Map<String, Object> diffTypeSyncPersonToSysUer(List<Map<String, Object>> userList, String taskType);

    Map<String, Object> updateLaborRelRecord(List<Map<String, Object>> syncMap);

    /**
     * Declares the checked ParseException, so callers must catch or declare it, unlike
     * updateLaborRelRecord.
     */
    Map<String, Object> doUpdateLaborRelRecord(List<Map<String, Object>> syncMap, boolean quitType) throws ParseException;

    Map<String, Object> getPersonInfoFuzzy(Map<String, Object> nameMap);

    /**
     * Page index and size are boxed Integers, so null is accepted at compile time.
     */
    Map<String, Object> queryPersonInfoByPage(Integer pageIndex, Integer pageSize);

    Map<String, Object> updatePersonHeadSculpture(String personNumber, String path);

    /**
     * Returns nothing, so a caller sees only side effects or an exception.
     */
    void doCheckPerson(List<Map<String, Object>> listparam, boolean isRequiredFields, boolean isChkCompareFields, String personInfoMode);

    /**
     * Returns HrApiResponse instead of a plain map.
     */
    HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> params);

    HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> queryParams);
}
