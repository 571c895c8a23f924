package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按组织、岗位查询人员的领域服务
 */
public class QueryByOrgServiceImpl {

    private static final QueryByOrgServiceImpl INSTANCE = new QueryByOrgServiceImpl();

    public static QueryByOrgServiceImpl getInstance() {
        return INSTANCE;
    }

    public Map<Long, Set<Long>> getAllUsersOfOrg(String posType, List<Long> orgIds, boolean includeSubOrg) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, Set<Long>> getAllUsersOfOrgteam(String posType, List<Long> orgteamIds, boolean isContainsSub) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, Set<Long>> getAllUsersOfPosition(String posType, List<Long> positionIds) {
        throw new UnsupportedOperationException();
    }

    public Map<Long, Set<Long>> getAllUsersOfDutyworkroles(String posType, List<Long> dutyworkrolesIds) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getPersonByOrgs(List<Long> orgIds, Date date) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getPersonByOrgteams(List<Long> orgteamIds, Date date) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getActivePersonByOrg(Long adminOrgId) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> getActivePersonByOrgteam(Long orgteamId) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getPersonCountAndChargeInfo(List<Long> orgIds, Date date) {
        throw new UnsupportedOperationException();
    }

    public List<Map<String, Object>> getPersonChargeInfo(List<Long> orgIds, Date date) {
        throw new UnsupportedOperationException();
    }
}
