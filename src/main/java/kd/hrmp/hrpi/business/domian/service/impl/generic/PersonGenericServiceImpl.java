/*
 * Runs save, revise, delete, discard and validate over a batch of person-data records of any
 * entity, all through process. process flattens the data parameter with records, checks each
 * record (validate uses the save rules and never writes), then hands the batch to write, which
 * calls writeOne per record inside one transaction. Each record has a result item that check and
 * write fill in. In mustAllSuccess mode nothing is written unless every check passes, and one
 * write failure rolls back the batch. Saves keep a version chain per boid with one current,
 * effective version.
 */
package kd.hrmp.hrpi.business.domian.service.impl.generic;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;

/**
 * 人员信息通用批量处理领域服务
 * <p>
 * 参数：data 为 Map 的列表，每个 Map 的值是待处理的数据集合：DynamicObjectCollection（实体取自其类型），
 * 或以实体名为 key 的字段 Map 列表；mustAllSuccess 为 true 时全部成功才写入；caller、eventId 记入日志。
 * 返回：success、message（失败信息），data 为每条数据的 entity、index、id、boid、success、message。
 */
public class PersonGenericServiceImpl {

    private static final Log LOG = LogFactory.getLog(PersonGenericServiceImpl.class);

    private static final PersonGenericServiceImpl INSTANCE = new PersonGenericServiceImpl();

    private static final String SAVE = "save";
    private static final String REVISE = "revise";
    private static final String DELETE = "delete";
    private static final String DISCARD = "discard";
    private static final String VALIDATE = "validate";

    private static final String ID = "id";
    private static final String BOID = "boid";
    private static final String PERSON = "person";
    private static final String IS_CURRENT = "iscurrentversion";
    private static final String DATA_STATUS = "datastatus";
    private static final String SOURCE_VID = "sourcevid";
    private static final String HIS_VERSION = "hisversion";
    private static final String BSED = "bsed";
    private static final String BSLED = "bsled";

    /**
     * 数据状态：生效中、已失效、已废弃
     */
    private static final String STATUS_EFFECT = "1";
    private static final String STATUS_INVALID = "2";
    private static final String STATUS_DISCARD = "-1";

    /**
     * 修订时不改的版本字段
     */
    private static final List<String> VERSION_FIELDS = List.of(BOID, IS_CURRENT, DATA_STATUS, SOURCE_VID, HIS_VERSION);

    public static PersonGenericServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 批量保存：无 boid 的为新数据（boid 为自身 id，当前版本）；有 boid 的成为该业务数据的新当前版本，原当前版本失效
     */
    public Map<String, Object> saveBatch(Map<String, Object> paramMap) {
        return process(SAVE, paramMap);
    }

    /**
     * 批量修订：按 id 原地更正该版本传入的字段（版本字段不变）
     */
    public Map<String, Object> reviseVersionBatch(Map<String, Object> paramMap) {
        return process(REVISE, paramMap);
    }

    /**
     * 批量删除：按 id 删除该版本
     */
    public Map<String, Object> deleteBatch(Map<String, Object> paramMap) {
        return process(DELETE, paramMap);
    }

    /**
     * 批量废弃：按 id 把该版本置为已废弃、非当前版本
     */
    public Map<String, Object> discardBatch(Map<String, Object> paramMap) {
        return process(DISCARD, paramMap);
    }

    /**
     * 按保存的规则校验，不写入
     */
    public Map<String, Object> validate(Map<String, Object> paramMap) {
        return process(VALIDATE, paramMap);
    }

    private Map<String, Object> process(String operation, Map<String, Object> paramMap) {
        LOG.info("person generic {} , caller={}, eventId={}", operation, paramMap.get("caller"), paramMap.get("eventId"));
        // Records from all data maps are flattened into one list, so index in a result item is the
        // position in that list, not inside one data map.
        List<DynamicObject> records = records(paramMap);
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            DynamicObject record = records.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("entity", record.getDataEntityType().getName());
            item.put("index", i);
            item.put(ID, record.getPkValue());
            // id and boid start as the input values, with boid 0 when the entity has no boid
            // field; write replaces both with what was stored.
            item.put(BOID, longOf(record, BOID));
            String error;
            try {
                // A RuntimeException from a check becomes that record's message, so one bad record
                // does not stop the others from being checked.
                error = check(VALIDATE.equals(operation) ? SAVE : operation, record);
            } catch (RuntimeException e) {
                error = e.getMessage();
            }
            item.put("success", null == error);
            item.put("message", error);
            data.add(item);
        }
        boolean mustAllSuccess = Boolean.TRUE.equals(paramMap.get("mustAllSuccess"));
        // Validate never writes; otherwise write runs when mustAllSuccess is off or every item
        // passed its check, and write itself skips failed items.
        if (!VALIDATE.equals(operation) && (!mustAllSuccess || data.stream().allMatch(item -> Boolean.TRUE.equals(item.get("success"))))) {
            write(operation, records, data, mustAllSuccess);
        }
        // Collected after write, so write failures are included; the third record, for example,
        // gives a line starting with 2: followed by its message.
        List<String> errors = data.stream().filter(item -> !Boolean.TRUE.equals(item.get("success")))
                .map(item -> item.get("index") + ": " + item.get("message")).collect(Collectors.toList());
        if (mustAllSuccess && !errors.isEmpty()) {
            // In mustAllSuccess mode a batch with any failure keeps nothing written, since write
            // either never ran or rolled back, so items that passed are relabelled as failed.
            data.stream().filter(item -> Boolean.TRUE.equals(item.get("success"))).forEach(item -> {
                item.put("success", false);
                item.put("message", ResManager.loadKDString("同批数据有错误，未写入；", "PersonGenericServiceImpl_3", "hrmp-hrpi-business"));
            });
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", errors.isEmpty());
        result.put("message", errors.isEmpty() ? null : String.join("；", errors));
        result.put("data", data);
        return result;
    }

    /**
     * 写入校验通过的数据；全部成功模式下任一条写入出错则整体回滚
     */
    private void write(String operation, List<DynamicObject> records, List<Map<String, Object>> data, boolean mustAllSuccess) {
        // One transaction handle covers the whole batch. Without mustAllSuccess a failing record
        // is only marked and the loop goes on, so the others are still written; with it the handle
        // is marked for rollback and the loop stops at the first failure.
        try (TXHandle tx = TX.required()) {
            for (int i = 0; i < records.size(); i++) {
                Map<String, Object> item = data.get(i);
                if (!Boolean.TRUE.equals(item.get("success"))) {
                    continue;
                }
                try {
                    DynamicObject written = writeOne(operation, records.get(i));
                    // The stored id and boid replace the input ones, because a save can generate a
                    // new id and set boid.
                    item.put(ID, written.getPkValue());
                    item.put(BOID, longOf(written, BOID));
                } catch (RuntimeException e) {
                    LOG.error("person generic {} failed at {}", operation, i, e);
                    item.put("success", false);
                    item.put("message", e.getMessage());
                    if (mustAllSuccess) {
                        tx.markRollback();
                        break;
                    }
                }
            }
        }
    }

    private DynamicObject writeOne(String operation, DynamicObject record) {
        MainEntityType type = record.getDataEntityType();
        HRBaseServiceHelper helper = new HRBaseServiceHelper(type.getName());
        Map<String, Object> given = fieldValues(record);
        // Revise, delete and discard all work on the stored row with the record's id, which check
        // has already confirmed exists.
        if (!SAVE.equals(operation)) {
            DynamicObject old = helper.loadSingle(record.getPkValue());
            if (DELETE.equals(operation)) {
                // The loaded row is returned so the result item can still report its id and boid.
                helper.deleteOne(old.getPkValue());
                return old;
            }
            if (REVISE.equals(operation)) {
                // Only non-null values of fields the entity defines are copied, and version fields
                // are never touched, so a revise cannot move a row to another boid or change its
                // current flag.
                given.forEach((field, value) -> {
                    if (null != value && !VERSION_FIELDS.contains(field) && null != type.findProperty(field)) {
                        old.set(field, value);
                    }
                });
            } else {
                // Any operation that reaches here is discard: the row stays stored but is marked
                // discarded and no longer current.
                old.set(DATA_STATUS, STATUS_DISCARD);
                old.set(IS_CURRENT, Boolean.FALSE);
            }
            helper.saveOne(old);
            return old;
        }
        // A boid of 0 means new business data with no current version to copy or close.
        long boid = longOf(record, BOID);
        DynamicObject current = 0L == boid ? null : current(helper, boid);
        DynamicObject version = helper.generateEmptyDynamicObject();
        if (null != current) {
            // The new version starts as a copy of every field of the current version; the caller's
            // non-null values then overwrite it.
            fieldValues(current).forEach(version::set);
        }
        given.forEach((field, value) -> {
            if (null != value && null != type.findProperty(field)) {
                version.set(field, value);
            }
        });
        Object id = record.getPkValue();
        // A new id is generated when the input has none, has 0, or has one that already exists, so
        // passing a stored version's id creates a further version instead of overwriting it.
        boolean fresh = null == id || 0L == record.getLong(ID) || null != helper.loadSingle(id);
        version.set(ID, fresh ? ORM.create().genLongId(type.getName()) : id);
        // New business data uses its own id as boid; otherwise the caller's boid is kept.
        version.set(BOID, null == current ? version.getPkValue() : boid);
        version.set(IS_CURRENT, Boolean.TRUE);
        version.set(DATA_STATUS, STATUS_EFFECT);
        version.set(SOURCE_VID, null == current ? null : current.getPkValue());
        // The label counts rows of that boid before this save: a first version is V0001, and a
        // boid that already has three rows gets V0004.
        version.set(HIS_VERSION, String.format("V%04d", null == current ? 1
                : helper.count(new QFilter[]{new QFilter(BOID, "=", boid)}) + 1));
        // Without a caller bsed the version starts today, even when the copied current version had
        // its own start, and a missing bsled gets the fixed far end value.
        if (null == given.get(BSED)) {
            version.set(BSED, RoleQueryHelper.day(null));
        }
        if (null == given.get(BSLED)) {
            version.set(BSLED, "2999-12-31");
        }
        if (null != current) {
            // The previous current version is closed and saved before the new one, ending the day
            // before it starts: a version starting on day D leaves the old one ending on D minus
            // one.
            current.set(IS_CURRENT, Boolean.FALSE);
            current.set(DATA_STATUS, STATUS_INVALID);
            current.set(BSLED, RoleQueryHelper.day(version.getDate(BSED), -1));
            helper.saveOne(current);
        }
        helper.saveOne(version);
        return version;
    }

    /**
     * 保存：有自然人字段的须是已有自然人，有 boid 的须有当前版本；其他操作：id 须是已有数据
     */
    private String check(String operation, DynamicObject record) {
        MainEntityType type = record.getDataEntityType();
        HRBaseServiceHelper helper = new HRBaseServiceHelper(type.getName());
        if (!SAVE.equals(operation)) {
            return null != record.getPkValue() && null != helper.loadSingle(record.getPkValue()) ? null
                    : ResManager.loadKDString("数据{0}不存在；", "PersonGenericServiceImpl_0", "hrmp-hrpi-business", record.getPkValue());
        }
        // Only entities with a person field are checked for that person in hrpi_person.
        if (null != type.findProperty(PERSON) && !new HRBaseServiceHelper("hrpi_person").isExists(
                new QFilter[]{new QFilter(ID, "=", record.getLong(PERSON))})) {
            return ResManager.loadKDString("自然人{0}不存在；", "PersonGenericServiceImpl_1", "hrmp-hrpi-business", record.getLong(PERSON));
        }
        long boid = longOf(record, BOID);
        // Saving onto an existing boid needs a current version, because writeOne copies it and
        // closes it.
        if (0L != boid && null == current(helper, boid)) {
            return ResManager.loadKDString("业务数据{0}没有当前版本；", "PersonGenericServiceImpl_2", "hrmp-hrpi-business", boid);
        }
        return null;
    }

    private static DynamicObject current(HRBaseServiceHelper helper, long boid) {
        return helper.loadDynamicObject(new QFilter[]{new QFilter(BOID, "=", boid), new QFilter(IS_CURRENT, "=", "1")});
    }

    private static long longOf(DynamicObject record, String field) {
        // A field the entity does not define reads as 0, which check and writeOne treat as no
        // boid.
        return null == record.getDataEntityType().findProperty(field) ? 0L : record.getLong(field);
    }

    /**
     * 按实体的字段读出的值，未设值的字段为 null
     */
    private static Map<String, Object> fieldValues(DynamicObject record) {
        Map<String, Object> values = new LinkedHashMap<>();
        // Every field of the entity type is read, including ones never set.
        record.getDataEntityType().getFields().keySet().forEach(field -> values.put(field, record.get(field)));
        return values;
    }

    /**
     * data 中的数据集合：DynamicObjectCollection 原样取用，字段 Map 列表按其 key 的实体建对象
     */
    @SuppressWarnings("unchecked")
    private static List<DynamicObject> records(Map<String, Object> paramMap) {
        List<DynamicObject> records = new ArrayList<>();
        for (Map<String, Object> dataMap : (List<Map<String, Object>>) paramMap.get("data")) {
            dataMap.forEach((key, value) -> {
                // A DynamicObjectCollection is taken as is and its key ignored; the entity comes
                // from each object's own type.
                if (value instanceof DynamicObjectCollection) {
                    records.addAll((DynamicObjectCollection) value);
                    return;
                }
                MainEntityType type = EntityMetadataCache.getDataEntityType(key);
                // Any other value must be a list of field maps for the entity named by the key;
                // fields the entity does not define are dropped.
                for (Map<String, Object> fields : (List<Map<String, Object>>) value) {
                    DynamicObject record = (DynamicObject) type.createInstance();
                    fields.forEach((field, fieldValue) -> {
                        if (null != type.findProperty(field)) {
                            record.set(field, fieldValue);
                        }
                    });
                    records.add(record);
                }
            });
        }
        return records;
    }
}
