/*
 * Turns a revise-log record into its list of changed fields and renders it either as a one-line
 * summary or as an unsaved detail record with one entry per field. changes reads the before and
 * after JSON, walks their keys in order, and converts each raw value to display text through an
 * empty record of the revised entity. It keeps fields whose texts differ. Both public methods take
 * an ignore list, and their shorter overloads pass none.
 */
package kd.hrmp.hrpi.business.helper.revise;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.domian.repository.HRPIPersonReviseLogRepository;

/**
 * 人员修订日志摘要与明细生成
 * <p>
 * 修订日志记录被修订实体 entitynumber、记录 dataid，以及修订前后的值 beforedata/afterdata（字段名到值的 JSON）；
 * 前后显示值不同的字段即为变更字段。
 */
public class HRPIPersonReviseHelper {

    private static final String DETAIL = "hrpi_reviselogdetail";

    private static final String DETAIL_ENTRY = "hrpi_reviselogdetailentry";

    public static Map<Long, String> getIdVsAbstractMap(String reviseLogEntityNum, List<Long> reviseLogIdList) {
        return getIdVsAbstractMap(reviseLogEntityNum, reviseLogIdList, null);
    }

    /**
     * 日志 id 到摘要："字段: 原值 -> 新值"，以 "; " 连接，忽略字段不列出；没有的日志 id 不在结果中
     */
    public static Map<Long, String> getIdVsAbstractMap(String reviseLogEntityNum, List<Long> reviseLogIdList, List<String> ignoreFieldList) {
        Map<Long, String> result = new LinkedHashMap<>();
        // Logs are loaded by id through the repository; an id with no log is absent from the map,
        // and a log without changes maps to an empty string.
        for (DynamicObject log : HRPIPersonReviseLogRepository.getInstance().loadDynArrByIds(reviseLogEntityNum, reviseLogIdList)) {
            result.put(log.getLong("id"), changes(log, ignoreFieldList).stream()
                    .map(change -> change[0] + ": " + change[1] + " -> " + change[2]).collect(Collectors.joining("; ")));
        }
        return result;
    }

    public static DynamicObject generateLogDetailDyn(String logEntityName, Long reviseLogId) {
        return generateLogDetailDyn(logEntityName, reviseLogId, null);
    }

    /**
     * 生成日志明细（不保存）：hrpi_reviselogdetail 记录，分录 entryentity 每个变更字段一行
     * （hrpi_reviselogdetailentry：field、beforevalue、aftervalue），忽略字段不列出；日志不存在时报错
     */
    public static DynamicObject generateLogDetailDyn(String logEntityName, Long reviseLogId, List<String> ignoreFieldList) {
        DynamicObject log = HRPIPersonReviseLogRepository.getInstance().loadDynById(logEntityName, reviseLogId);
        if (log == null) {
            throw new KDBizException(ResManager.loadKDString("修订日志{0}不存在。", "HRPIPersonReviseHelper_0", "hrmp-hrpi-business", reviseLogId));
        }
        DynamicObject detail = new HRBaseServiceHelper(DETAIL).generateEmptyDynamicObject();
        detail.set("reviselog", reviseLogId);
        // The detail points back to the log by id and copies the entity name and data id that the
        // log revised.
        detail.set("entitynumber", log.getString("entitynumber"));
        detail.set("dataid", log.get("dataid"));
        HRBaseServiceHelper entryHelper = new HRBaseServiceHelper(DETAIL_ENTRY);
        // The entry collection is created with detail as its parent before it is set as the
        // entryentity value.
        DynamicObjectCollection entries = new DynamicObjectCollection(EntityMetadataCache.getDataEntityType(DETAIL_ENTRY), detail);
        for (String[] change : changes(log, ignoreFieldList)) {
            DynamicObject entry = entryHelper.generateEmptyDynamicObject();
            entry.set("field", change[0]);
            entry.set("beforevalue", change[1]);
            entry.set("aftervalue", change[2]);
            entries.add(entry);
        }
        detail.set("entryentity", entries);
        return detail;
    }

    /** 变更字段：{字段, 原值, 新值}，按日志中记录的字段顺序 */
    private static List<String[]> changes(DynamicObject log, List<String> ignoreFieldList) {
        List<String> ignored = ignoreFieldList == null ? Collections.emptyList() : ignoreFieldList;
        JSONObject before = json(log.getString("beforedata"));
        JSONObject after = json(log.getString("afterdata"));
        // Keys from before come first in their stored order, followed by keys that appear only in
        // after.
        Set<String> fields = new LinkedHashSet<>(before.keySet());
        fields.addAll(after.keySet());
        // Values are converted with the field types of the entity named in the log's entitynumber.
        HRBaseServiceHelper helper = new HRBaseServiceHelper(log.getString("entitynumber"));
        List<String[]> changes = new ArrayList<>();
        for (String field : fields) {
            if (ignored.contains(field)) {
                continue;
            }
            String oldText = text(helper, field, before.get(field));
            String newText = text(helper, field, after.get(field));
            // Comparison is on display text, so two raw values that render the same text do not
            // count as a change.
            if (!Objects.equals(oldText, newText)) {
                changes.add(new String[]{field, oldText, newText});
            }
        }
        return changes;
    }

    private static JSONObject json(String text) {
        // A null or empty text gives an empty object, so a log with only one side compares every
        // field of that side with the text of a missing value.
        return text == null || text.isEmpty() ? new JSONObject() : JSON.parseObject(text, Feature.OrderedField);
    }

    /** 显示值：按被修订实体的字段类型转换，引用显示名称，日期显示 yyyy-MM-dd */
    private static String text(HRBaseServiceHelper helper, String field, Object value) {
        // Setting the raw value on a fresh empty record of the revised entity and reading it back
        // yields the value as that record holds it, which decides the branch below.
        DynamicObject holder = helper.generateEmptyDynamicObject();
        holder.set(field, value);
        Object typed = holder.get(field);
        if (typed instanceof DynamicObject) {
            DynamicObject ref = (DynamicObject) typed;
            Object name = ref.containsProperty("name") ? ref.get("name") : null;
            return name == null ? String.valueOf(ref.getPkValue()) : name.toString();
        }
        if (typed instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd").format((Date) typed);
        }
        return typed == null ? "" : typed.toString();
    }
}
