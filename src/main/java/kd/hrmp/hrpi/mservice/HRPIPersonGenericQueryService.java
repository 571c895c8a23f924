/*
 * Turns a loosely typed parameter map into typed arguments and runs the generic employee
 * information query through the IEmployeeInfoQueryService obtained from ServiceFactory. Any
 * failure while reading the map, parsing the date or querying is logged and replaced by a
 * localized business exception.
 */
package kd.hrmp.hrpi.mservice;

import com.google.common.collect.Sets;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.StringUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hrmp.hrpi.business.application.IEmployeeInfoQueryService;
import kd.hrmp.hrpi.business.application.ServiceFactory;
import kd.hrmp.hrpi.business.application.impl.ApplyApplicationImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIPersonGenericQueryService;

/**
 * 人员相关通用接口实现类
 *
 */
public class HRPIPersonGenericQueryService implements IHRPIPersonGenericQueryService {
    /**
     * Log entries are written under ApplyApplicationImpl's logger name, not this class's.
     */
    private static final Log LOG = LogFactory.getLog(ApplyApplicationImpl.class);

    @Override
    public Map<String, Map<String, Object>> queryEmployeeInfo(Map<String, Object> paramMap) {
        try {
            String identifyIdType = (String) paramMap.get("identifyIdType");
            List<String> identifyIdList = (List<String>) paramMap.get("identifyId");

            // searchType must be present, because a missing list makes size() throw, which the
            // catch below converts; copying into a set drops duplicate types, e.g. [a, a, b]
            // becomes {a, b}.
            List<String> searchTypeList = (List<String>) paramMap.get("searchType");
            Set<String> searchTypeSet = Sets.newHashSetWithExpectedSize(searchTypeList.size());
            searchTypeSet.addAll(searchTypeList);

            String searchDate = (String) paramMap.get("searchDate");

            // 入参日期字符串转成date类型
            Date date = null;
            // A null or empty searchDate leaves date null, and null is passed on to the query.
            if (!StringUtils.isEmpty(searchDate)) {
                date = HRDateTimeUtils.parseDate(searchDate);
            }
            // 调用人员通用查询方法
            return ServiceFactory.getService(IEmployeeInfoQueryService.class)
                    .queryEmployeeInfo(identifyIdType, identifyIdList, searchTypeSet, date);
        } catch (Exception e) {
            // 记录日志
            LOG.error("HRPIPersonGenericQueryService error:", e);
            // The thrown exception carries only the fixed message and not the cause, so the stack
            // trace is available only in the log entry above.
            throw new KDBizException(
                    ResManager.loadKDString("接口调用异常，请查询日志。关键字为“HRPIPersonGenericQueryService error”。",
                            "HRPIPersonGenericQueryService_0", "hrmp-hrpi-mservice"));
        }
    }
}
