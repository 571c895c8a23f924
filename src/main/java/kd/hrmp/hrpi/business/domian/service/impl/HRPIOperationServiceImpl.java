package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员信息写入与系统用户同步领域服务
 */
public class HRPIOperationServiceImpl {

    private static final HRPIOperationServiceImpl INSTANCE = new HRPIOperationServiceImpl();

    public static HRPIOperationServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 按自然人 id 同步系统用户：已关联的用户更新编码和姓名，未关联的新建用户及人员-用户关系；data 为自然人 id 到用户 id
     */
    public Map<String, Object> syncPersonToSysUer(List userIds) {
        HRBaseServiceHelper userHelper = new HRBaseServiceHelper("bos_user");
        HRBaseServiceHelper relHelper = new HRBaseServiceHelper("hrpi_personuserrel");
        Map<Long, Long> synced = new LinkedHashMap<>();
        for (DynamicObject person : new HRBaseServiceHelper("hrpi_person").loadDynamicObjectArray(userIds.toArray())) {
            DynamicObject rel = relHelper.loadDynamicObject(new QFilter[]{new QFilter("person", "=", person.getPkValue())});
            DynamicObject user = null == rel ? null : userHelper.loadSingle(rel.getLong("user"));
            if (null == user) {
                user = userHelper.generateEmptyDynamicObject();
                user.set("enable", Boolean.TRUE);
                rel = null == rel ? relHelper.generateEmptyDynamicObject() : rel;
            }
            user.set("number", person.getString("number"));
            user.set("name", person.getString("name"));
            userHelper.saveOne(user);
            if (rel.getLong("user") != (Long) user.getPkValue()) {
                rel.set("person", person.getPkValue());
                rel.set("user", user.getPkValue());
                relHelper.saveOne(rel);
            }
            synced.put((Long) person.getPkValue(), (Long) user.getPkValue());
        }
        Map<String, Object> result = new HashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("data", synced);
        return result;
    }

    public Map<String, Object> deleteInfo(List attachIds, String attachName, Boolean isDelBo) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> saveOrUpdateInfo(Map infoMap) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> syncHRPersonToSysUser(List<Map<String, Object>> users) {
        throw new UnsupportedOperationException();
    }

    public Map<String, Object> updateLaborRelRecord(List<Map<String, Object>> syncMap) {
        throw new UnsupportedOperationException();
    }
}
