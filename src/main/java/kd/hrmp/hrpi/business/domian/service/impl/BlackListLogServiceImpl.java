/*
 * Writes one hrpi_blacklistlog row per call after checking that the referenced blacklist entry
 * exists, and returns a result map.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 黑名单修订记录领域服务。参数 key 为 hrpi_blacklistlog 的字段：blacklist（黑名单 id，须存在）、operatetype（操作类型）、
 * content（修订内容）；返回 success、message 及 data（修订记录 id）
 */
public class BlackListLogServiceImpl {

    private static final BlackListLogServiceImpl INSTANCE = new BlackListLogServiceImpl();

    public static BlackListLogServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Params other than blacklist, operatetype and content are ignored.
     */
    public Map<String, Object> saveBlackListLog(Map<String, Object> params) {
        Map<String, Object> result = new HashMap<>();
        // The blacklist id is loaded first; when nothing is found the method returns a failure and
        // writes no log.
        if (null == new HRBaseServiceHelper("hrpi_blacklist").loadSingle(params.get("blacklist"))) {
            result.put("success", Boolean.FALSE);
            result.put("message", ResManager.loadKDString("黑名单{0}不存在；", "BlackListLogServiceImpl_0", "hrmp-hrpi-business",
                    params.get("blacklist")));
            return result;
        }
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hrpi_blacklistlog");
        DynamicObject log = helper.generateEmptyDynamicObject();
        log.set("blacklist", params.get("blacklist"));
        log.set("operatetype", params.get("operatetype"));
        log.set("content", params.get("content"));
        // operatedate comes from the server clock rather than from params, and data is whatever
        // saveOne returns for the new row.
        log.set("operatedate", new Date());
        result.put("success", Boolean.TRUE);
        result.put("data", helper.saveOne(log));
        return result;
    }
}
