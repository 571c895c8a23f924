/*
 * Reads which fields of an attached-table entity may be revised, and applies a revision. It checks
 * that the record exists and that every requested field is revisable, writes the new values and
 * saves the record, then writes one hrpi_personreviselog row holding the old and new values as
 * JSON. Results are plain maps built by success or fail, and the singleton keeps no per-call
 * state.
 */
package kd.hrmp.hrpi.business.domian.service.attachrevision.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.domian.repository.HRPIAttachReviseConRepository;

/**
 * 附件信息修订领域服务
 */
public class AttachRevisionServiceImpl {

    private static final Log LOGGER = LogFactory.getLog(AttachRevisionServiceImpl.class);

    private static final AttachRevisionServiceImpl INSTANCE = new AttachRevisionServiceImpl();

    private static final String REVISE_LOG = "hrpi_personreviselog";

    public static AttachRevisionServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 附表实体的可修订字段。params：entitynumber（附表实体），fieldtype（字段类型编码列表，可空）；
     * data 为字段名列表，实体没有修订配置时 success 为 false
     */
    public Map<String, Object> getFieldsFromReviseConfig(Map<String, Object> params) {
        String entityNumber = (String) params.get("entitynumber");
        List<?> fieldType = (List<?>) params.get("fieldtype");
        // fieldtype elements must be Numbers and are converted to longs; an absent fieldtype is
        // passed on as null.
        List<String> fields = HRPIAttachReviseConRepository.getFieldsByEntityNameAndType(entityNumber,
                fieldType == null ? null : fieldType.stream().map(type -> ((Number) type).longValue()).collect(Collectors.toList()));
        if (fields.isEmpty()) {
            return fail(ResManager.loadKDString("实体{0}没有可修订字段。", "AttachRevisionServiceImpl_0", "hrmp-hrpi-business", entityNumber));
        }
        return success(fields);
    }

    /**
     * 修订附表记录：改写可修订字段并把原值记入修订日志 hrpi_personreviselog。
     * params：entitynumber（附表实体），dataid（记录 id），afterdata（字段名到新值），revisereason（可空）；
     * data 为 reviselog（日志 id）、dataid、beforedata、afterdata；记录不存在或字段不可修订时 success 为 false，不写入
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> handlerAttachRevision(Map<String, Object> params) {
        String entityNumber = (String) params.get("entitynumber");
        Object dataId = params.get("dataid");
        Map<String, Object> after = (Map<String, Object>) params.get("afterdata");
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityNumber);
        DynamicObject record = helper.loadDynamicObject(new QFilter[]{new QFilter("id", "=", dataId)});
        if (record == null) {
            return fail(ResManager.loadKDString("{0}记录{1}不存在。", "AttachRevisionServiceImpl_1", "hrmp-hrpi-business", entityNumber, dataId));
        }
        // Loaded with the type argument null, as getFieldsFromReviseConfig does when no fieldtype
        // is given.
        List<String> revisable = HRPIAttachReviseConRepository.getFieldsByEntityNameAndType(entityNumber, null);
        // Any key outside the revisable list rejects the whole request before anything is written:
        // afterdata with keys a and z against revisable [a, b] fails and names [z].
        List<String> refused = after.keySet().stream().filter(field -> !revisable.contains(field)).collect(Collectors.toList());
        if (!refused.isEmpty()) {
            return fail(ResManager.loadKDString("字段{0}不可修订。", "AttachRevisionServiceImpl_2", "hrmp-hrpi-business", refused));
        }
        // 原值与新值按修订配置的字段顺序记录
        Map<String, Object> before = new LinkedHashMap<>();
        Map<String, Object> revised = new LinkedHashMap<>();
        // Iterating the config list rather than afterdata fixes the order; an empty afterdata
        // still passes the check, saves the record unchanged and logs empty before and after data.
        revisable.stream().filter(after::containsKey).forEach(field -> {
            Object old = record.get(field);
            // Reference fields are recorded by primary key, so the JSON holds ids instead of whole
            // objects, while new values are stored exactly as given.
            before.put(field, old instanceof DynamicObject ? ((DynamicObject) old).getPkValue() : old);
            revised.put(field, after.get(field));
            record.set(field, after.get(field));
        });
        // The record is saved before the log row is built, so the log describes a change that has
        // already been persisted.
        helper.saveOne(record);
        HRBaseServiceHelper logHelper = new HRBaseServiceHelper(REVISE_LOG);
        DynamicObject log = logHelper.generateEmptyDynamicObject();
        // Entities without a person property get a null person on the log.
        log.set("person", record.containsProperty("person") ? record.get("person") : null);
        log.set("entitynumber", entityNumber);
        log.set("dataid", record.getPkValue());
        // Dates in both maps are serialized as yyyy-MM-dd, so time parts are not kept in the log.
        log.set("beforedata", JSON.toJSONStringWithDateFormat(before, "yyyy-MM-dd"));
        log.set("afterdata", JSON.toJSONStringWithDateFormat(revised, "yyyy-MM-dd"));
        log.set("revisereason", params.get("revisereason"));
        log.set("revisetime", new Date());
        Object logId = logHelper.saveOne(log);
        LOGGER.info("attach revision {} {} logged as {}", entityNumber, record.getPkValue(), logId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reviselog", logId);
        data.put("dataid", record.getPkValue());
        data.put("beforedata", before);
        data.put("afterdata", revised);
        return success(data);
    }

    /**
     * Success maps carry data and no message, and fail maps carry a message and no data.
     */
    private static Map<String, Object> success(Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("data", data);
        return result;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", Boolean.FALSE);
        result.put("message", message);
        return result;
    }
}
