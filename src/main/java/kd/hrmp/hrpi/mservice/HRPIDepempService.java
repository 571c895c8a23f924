package kd.hrmp.hrpi.mservice;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.business.domian.repository.HRPIDepempRepository;
import kd.hrmp.hrpi.business.domian.service.impl.DepempServiceImpl;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;
import kd.hrmp.hrpi.mservice.api.IHRPIDepempService;

/**
 * Facade that forwards work-history and position-relation queries to DepempServiceImpl, mostly
 * turning DynamicObject results into plain maps or lists of maps.
 */
public class HRPIDepempService implements IHRPIDepempService<Map<String, Object>> {

    private static Log LOG = LogFactory.getLog(HRPIDepempService.class);
    /**
     * One shared DepempServiceImpl serves every instance and thread of this facade, so it is used
     * as a stateless delegate.
     */
    private static DepempServiceImpl depempService = new DepempServiceImpl();

    /**
     * 根据员工工作经历id返回值对象
     *
     * @param depempId
     * @return
     */
    @Override
    public Map<String, Object> getDepemp(Long depempId) {
        // The single record from the domain service is flattened to a map before being returned to
        // remote callers.
        DynamicObject depempInfo = depempService.getDepemp(depempId);
        return DynamicTransformUtil.dynamicObjectToMap(depempInfo);
    }

    /**
     * 根据员工工作经历id返回相关id集合
     *
     * @param depempId
     * @return
     */
    public Map<String, Long> getDepempIds(Long depempId) {
        return depempService.getDepempIds(depempId);
    }

    /**
     * 根据员工工作经历id返回任职经历值对象
     *
     * @param depempId
     * @return
     */
    @Override
    public Map<String, Object> getEmpOrgrel(Long depempId) {
        // Same conversion as getDepemp, applied to the position-relation record.
        DynamicObject empOrgrel = depempService.getEmpOrgrel(depempId);
        return DynamicTransformUtil.dynamicObjectToMap(empOrgrel);
    }

    /**
     * 根据员工工作经历id返回员工任职经历值对象
     *
     * @param depempId
     * @return
     */
    @Override
    public Map<String, Object> getDataEmpOrgrel(Long depempId) {
        DynamicObject empOrgrel = depempService.getDataEmpOrgrel(depempId);
        return DynamicTransformUtil.dynamicObjectToMap(empOrgrel);
    }

    /**
     * 根据工作经历id列表批量查询员工任职经历对象值列表
     *
     * @param depempIds
     * @return
     */
    public List<Map<String, Object>> listDataEmpOrgrels(List<Long> depempIds) {
        List<DynamicObject> dynamicObjects = depempService.listDataEmpOrgrels(depempIds);
        return DynamicTransformUtil.dynamicListToMap(dynamicObjects);
    }

    /**
     * 根据工作经历id列表批量查询任职经历对象
     *
     * @param depempIds
     * @return
     */
    public List<Map<String, Object>> listEmpOrgrels(List<Long> depempIds) {
        List<DynamicObject> dynamicObjects = depempService.listEmpOrgrels(depempIds);
        return DynamicTransformUtil.dynamicListToMap(dynamicObjects);
    }

    /**
     * 根据工作角色id列表批量查询员工
     *
     * @param dutyworkrolesIdList
     * @return
     */
    public List<Map<String, Object>> listEmpersonByDutyworkroles(List<Long> dutyworkrolesIdList) {
        return depempService.listEmpersonByDutyworkroles(dutyworkrolesIdList);
    }

    /**
     * 根据工作经历id列表批量查询任职经历对象
     *
     * @param depempIds
     * @return
     */
    public List<DynamicObject> listEmpOrgrelDys(List<Long> depempIds) {
        // Wraps the repository's array in a fixed-size list view: callers can set elements but add
        // or remove throws UnsupportedOperationException.
        return Arrays.asList(HRPIDepempRepository.listEmpposOrgrelDys(depempIds));
    }

    /**
     * 根据工作经历id列表批量查询任职经历对象
     *
     * @param depempIds
     * @return
     */
    public List<DynamicObject> listDataEmpOrgrelDys(List<Long> depempIds) {
        // Same fixed-size view as listEmpOrgrelDys, over the data-side repository query.
        return Arrays.asList(HRPIDepempRepository.listDataEmpposOrgrelDys(depempIds));
    }

    /**
     * 根据查询条件获取对应任职经历信息
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listEmpOrgRelGroup(Map<String, Object> requestMap) {
        return depempService.listEmpOrgRelGroup(requestMap);
    }

    /**
     * 统计交集任职信息数量
     *
     * @param gteDate  start time
     * @param lteDate  end time
     * @param paramMap query params
     * @return
     */
    public int countIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap) {
        // The date range bounds are passed through unchanged; how the intersection is decided is
        // left to the domain service.
        return depempService.countIntersectEmpOrgrels(gteDate, lteDate, paramMap);
    }

    /**
     * 查询交集任职信息
     *
     * @param gteDate  start time
     * @param lteDate  end time
     * @param paramMap query params
     * @param id       id
     * @param top      top
     * @return
     */
    public List<Map<String, Object>> listIntersectEmpOrgrels(Date gteDate, Date lteDate, Map<String, Object> paramMap, Long id, int top) {
        // id and top are forwarded unchanged to the domain service.
        return depempService.listIntersectEmpOrgrels(gteDate, lteDate, paramMap, id, top);
    }

    /**
     * 根据人员任职工作经历ID列表查询时间交集数据
     *
     * @param depempIds 人员任职工作经历ID列表
     * @return List<Map < String, Object>> 时间交集数据记录Map列表
     */
    public List<Map<String, Object>> listIntersectEmpOrgrelsByDepempIds(List<Long> depempIds) {
        return depempService.listIntersectEmpOrgrelsByDepempIds(depempIds);
    }

    public Map<String, Object> updatePosOrgRel(List<Map<String, Object>> empPosList) {
        // Logs the whole parameter list serialised to JSON at info level, so large batches produce
        // equally large log lines.
        LOG.info("HRPIDepempService.updatePosOrgRel param:{}", JSONObject.toJSONString(empPosList));
        return depempService.updatePosOrgRel(empPosList);
    }

    /**
     * 根据岗位相关信息查询任职经历
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listEmpOrgRelByPos(Map<String, Object> requestMap) {
        return depempService.listEmpOrgRelByPos(requestMap);
    }

    /**
     * 根据行政组织相关信息，查询 任职信息
     *
     * @param requestMap
     * @return
     */
    public Map<String, Object> listEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        return depempService.listEmpOrgRelByAdminOrg(requestMap);
    }

    /**
     * Description:批量查询员工任职信息
     *
     * @param requestList :
     * @return Map 返回类型
     */
    public Map<String, Object> listDepEmpInfo(List<Map<String, Object>> requestList) {
        return depempService.listDepEmpInfo(requestList);
    }

    /**
     * Description：根据行政组织查询人员主任职信息
     *
     * @param requestMap:
     * @return Map 返回类型
     */
    public Map<String, Object> listMainEmpOrgRelByAdminOrg(Map<String, Object> requestMap) {
        return depempService.listMainEmpOrgRelByAdminOrg(requestMap);
    }

    /**
     * 通过行政组织获取组织下的人员任职列表
     *
     * @param orgIds        组织
     * @param includeSubOrg 是否包含下级
     * @param dateTime      查询日期
     * @param posTypes      岗位类型
     * @return
     */
    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes) {
        // Overload without the business-status flag; the flag's default is chosen by the domain
        // service.
        return depempService.listMainEmpOrgRelByAdminOrg(orgIds, includeSubOrg, dateTime, posTypes);
    }

    /**
     * 通过行政组织获取组织下的人员任职列表
     *
     * @param orgIds                   组织
     * @param includeSubOrg            是否包含下级
     * @param dateTime                 查询日期
     * @param posTypes                 岗位类型
     * @param jumpFilterBusinessStatus 是否跳过业务状态过滤
     * @return
     */
    public Map<String, Object> listMainEmpOrgRelByAdminOrg(List<Long> orgIds, Boolean includeSubOrg, Date dateTime, List<Long> posTypes, Boolean jumpFilterBusinessStatus) {
        return depempService.listMainEmpOrgRelByAdminOrg(orgIds, includeSubOrg, dateTime, posTypes, jumpFilterBusinessStatus);
    }

    /**
     * 同步任职经历数据
     */
    public void syncEmpOrgRelToAll(DynamicObjectCollection empOrgRels) {
        depempService.syncEmpOrgRelToAll(empOrgRels);
    }

    /**
     * Description：批量变更主任职信息，在新事务中执行
     *
     * @param changeParams:
     * @return Map 返回类型
     */
    public Map<String, Object> changePrimaryEmpPosOrgRel(List<Map<String, Object>> changeParams) {
        // Runs the change in a fresh transaction, independent of any transaction the caller holds,
        // so its commit or rollback is not tied to the caller's outcome; the handle is closed when
        // the block exits, including on exception.
        try (TXHandle ignored = TX.requiresNew()) {
            return depempService.changePrimaryEmpPosOrgRel(changeParams);
        }
    }

    /**
     * 根据条件查询员工档案数据对象数组
     *
     * @param key    查询的字段
     * @param values 查询的值
     * @return DynamicObject[] 返回类型
     */
    public DynamicObject[] getErManFile(String key, List<Object> values) {
        return depempService.getErManFile(key, values);
    }

    /**
     * Like the two-argument overload, with an extra caller-built filter passed through.
     */
    public DynamicObject[] getErManFile(String key, List<Object> values, QFilter customFilter) {
        return depempService.getErManFile(key, values, customFilter);
    }

    /**
     * description: 根据员工编号查询对应信息
     *
     * @param empNumbers 员工编号列表
     * @return: java.util.Map
     */
    public Map<String, Object> queryDepEmpIdByEmpNumbers(List<String> empNumbers) {
        return depempService.queryDepEmpIdByEmpNumbers(empNumbers);
    }

    /**
     * description: 修改人员任职经历index
     *
     * @param map
     */
    public void updateIndex(Map<Long, Object> map) {
        depempService.updateIndex(map);
    }

    /**
     * Description：通过id列表批量查询出同人员类型的人员任职信息
     *
     * @param personType: 人员类型
     * @param ids:        id集合
     * @return Map 返回类型
     */
    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids) {
        return depempService.listPersonEmpOrgRel(personType, ids);
    }

    /**
     * Like the two-argument overload, with a query date added.
     */
    public Map<String, Object> listPersonEmpOrgRel(String personType, List<Long> ids, Date date) {
        return depempService.listPersonEmpOrgRel(personType, ids, date);
    }

    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids) {
        return depempService.listPersonBeChargeOf(personType, ids);
    }

    /**
     * Like the two-argument overload, with a query date added.
     */
    public Map<String, Object> listPersonBeChargeOf(String personType, List<Long> ids, Date date) {
        return depempService.listPersonBeChargeOf(personType, ids, date);
    }
}
