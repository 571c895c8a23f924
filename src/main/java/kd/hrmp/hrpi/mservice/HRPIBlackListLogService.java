/*
 * Logs the incoming params as JSON at info level, then passes them to the BlackListLogServiceImpl
 * singleton and returns its result map unchanged.
 */
package kd.hrmp.hrpi.mservice;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hrmp.hrpi.business.domian.service.impl.BlackListLogServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIBlackListLogService;

/**
 * 新增黑名单的修订记录
 */
public class HRPIBlackListLogService implements IHRPIBlackListLogService {

    private static final Log logger = LogFactory.getLog(HRPIBlackListLogService.class);

    @Override
    public Map<String, Object> saveBlackListLog(Map<String, Object> params){
        // The log line is written before the delegate runs, so the input appears in the log even
        // when saving fails afterwards.
        logger.info("kd.hrmp.hrpi.mservice.HRPIBlackListLogService.saveBlackListLog start, and params is:"
                +JSON.toJSONString(params));
        return BlackListLogServiceImpl.getInstance().saveBlackListLog(params);
    }
}
