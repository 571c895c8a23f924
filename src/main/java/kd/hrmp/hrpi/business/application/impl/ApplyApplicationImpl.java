/*
 * Saves employee data in batches. Each public save method hands its items to batch, which runs one
 * handler per item inside TX.required() and turns the handler's return value or exception into a
 * numbered result entry. Handlers load either the record the request names or the current version
 * matched by a key filter, then pass it to save. save merges the non-null values and creates a new
 * current-version record when none was found. addOne puts each saved id into a shared values map
 * before saving the next entity, chaining hrpi_person, hrpi_employee, hrpi_empentrel, hrpi_cmpemp,
 * hrpi_depemp and hrpi_empposorgrel. discardEmpExp edits one record outside batch.
 */
package kd.hrmp.hrpi.business.application.impl;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.application.IApplyApplication;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;

/**
 * 员工入职、任职、用工关系及个人信息批量保存应用服务实现
 * <p>
 * 每条数据在自己的事务中保存，失败的数据回滚并在结果 data 中按序号给出原因；新记录为当前版本，boid 为自身 id，更新保留原记录。
 */
public class ApplyApplicationImpl implements IApplyApplication {

    private static final Log LOG = LogFactory.getLog(ApplyApplicationImpl.class);

    private static final String PERSON = "hrpi_person";

    private static final String EMPLOYEE = "hrpi_employee";

    private static final String EMPENTREL = "hrpi_empentrel";

    private static final String CMPEMP = "hrpi_cmpemp";

    private static final String DEPEMP = "hrpi_depemp";

    private static final String EMPPOSORGREL = "hrpi_empposorgrel";

    /**
     * 人员信息各部分在请求中的键，实体为 hrpi_ 加上该键
     */
    private static final String[] PERSON_PARTS = {"pernontsprop", "pertsprop", "percontact", "perregion"};

    /**
     * current() filters on this flag being true, save sets it on new records, and discardEmpExp
     * clears it.
     */
    private static final String CURRENT = "iscurrentversion";

    /**
     * 岗位、标准岗位、职位只有一个：填写其一时清空另两个
     */
    private static final List<String> POSITION_FIELDS = Arrays.asList("position", "stdposition", "job");

    /**
     * 数据状态：生效中 / 已废弃
     */
    private static final String DATA_EFFECTIVE = "1";

    /**
     * Set by discardEmpExp. New records get DATA_EFFECTIVE in datastatus and, where the entity has
     * it, in businessstatus.
     */
    private static final String DATA_DISCARDED = "-1";

    /**
     * Open-ended end used for bsled and, where present, enddate on new records. It is midnight of
     * that day in the JVM's default time zone.
     */
    private static final Date MAX_DATE = Date.from(LocalDate.of(9999, 12, 31).atStartOfDay(ZoneId.systemDefault()).toInstant());

    @Override
    public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo) {
        // caller is only written to the batch log line, so passing null changes nothing else.
        return addEmployee(employeeListInfo, null);
    }

    /**
     * 新增员工：自然人、企业人、用工关系、管理范围人员、组织人、任职经历及人员信息各部分；指明已有自然人/企业人时更新它
     */
    @Override
    public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo, String caller) {
        // A failed entry echoes item.person, which addOne may already have replaced with the id it
        // generated before the failure.
        return batch("addEmployee", employeeListInfo, caller, "person", this::addOne);
    }

    @Override
    public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels) {
        return saveEmpOrgrels(empOrgrels, null);
    }

    /**
     * 按组织人保存任职经历，更新时不改任职类型与开始日期
     */
    @Override
    public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels, String caller) {
        // A failed entry echoes the request's depemp id, and saveEmpentrels likewise echoes
        // employee.
        return batch("saveEmpOrgrels", empOrgrels, caller, "depemp", this::saveEmpOrgrel);
    }

    @Override
    public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels) {
        return saveEmpentrels(empentrels, null);
    }

    /**
     * 按企业人保存用工关系，同时更新企业人
     */
    @Override
    public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels, String caller) {
        return batch("saveEmpentrels", empentrels, caller, "employee", this::saveEmpentrel);
    }

    @Override
    public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos) {
        return savePersonInfo(personInfos, null);
    }

    /**
     * 按自然人保存姓名、工号及基本、时序、联系、其他信息
     */
    @Override
    public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos, String caller) {
        return batch("savePersonInfo", personInfos, caller, "person", item -> {
            Map<String, Object> written = new LinkedHashMap<>();
            // The person must already exist: existing throws on a null or unknown id, so this
            // method never creates a person.
            DynamicObject person = existing(PERSON, item.get("person"));
            // The whole item is the value map, so every non-null top-level key that names an
            // hrpi_person field is written.
            save(PERSON, person, item, written);
            savePersonParts(item, (Long) person.getPkValue(), written);
            return written;
        });
    }

    /**
     * 废弃一条任职经历（param.id）：置为已废弃且不再是当前版本
     */
    @Override
    public Map<String, Object> discardEmpExp(Map<String, Object> param) {
        // Runs outside batch and without its own transaction. The result carries success plus
        // either message or, in data, the discarded record's id.
        Map<String, Object> result = new HashMap<>();
        Object id = param.get("id");
        HRBaseServiceHelper helper = new HRBaseServiceHelper(EMPPOSORGREL);
        // A null id skips the lookup and is reported as not found.
        DynamicObject rel = null == id ? null : helper.loadSingle(id);
        if (null == rel) {
            result.put("success", Boolean.FALSE);
            result.put("message", ResManager.loadKDString("任职经历{0}不存在", "ApplyApplicationImpl_0", "hrmp-hrpi-business", id));
            return result;
        }
        // The record itself is kept. Once the flag is cleared, current() lookups keyed on its
        // depemp no longer return it, so a later saveEmpOrgrels for that depemp creates a new
        // assignment.
        rel.set("datastatus", DATA_DISCARDED);
        rel.set(CURRENT, Boolean.FALSE);
        helper.saveOne(rel);
        result.put("success", Boolean.TRUE);
        result.put("data", rel.getPkValue());
        return result;
    }

    private Map<String, Object> addOne(Map<String, Object> item) {
        Map<String, Object> written = new LinkedHashMap<>();
        // A missing or non-map baseinfo yields an empty map, so the records below get only person,
        // number and the ids set along the way.
        Map<String, Object> base = part(item, "baseinfo");
        Object personId = item.get("person");
        // With a person id, that person must exist and is updated; without one, a new person is
        // created. The item itself is the value map here.
        personId = save(PERSON, null == personId ? null : existing(PERSON, personId), item, written);
        // 新建的自然人 id 写回请求，供保存后同步系统用户
        item.put("person", personId);
        // Copied so that the ids added below never alter the request's baseinfo.
        Map<String, Object> values = new HashMap<>(base);
        values.put("person", personId);
        // The top-level number overrides any number inside baseinfo.
        values.put("number", item.get("number"));
        Object employee = base.get("employee");
        // An explicit employee id must exist. Otherwise the current employee of this person and
        // enterprise is updated, or a new one is created when none matches, as for a person
        // created just above.
        values.put("employee", save(EMPLOYEE, null != employee ? existing(EMPLOYEE, employee)
                : current(EMPLOYEE, new QFilter("person", "=", personId).and("enterprise", "=", base.get("enterprise"))), values, written));
        // The employee's current hrpi_empentrel is updated, or created if none exists. Its id goes
        // only into written, not into values.
        save(EMPENTREL, current(EMPENTREL, new QFilter("employee", "=", values.get("employee"))), values, written);
        Object cmpemp = base.get("cmpemp");
        // Same pattern as the employee: an explicit cmpemp id, else the current record for this
        // employee and managingscope.
        values.put("cmpemp", save(CMPEMP, null != cmpemp ? existing(CMPEMP, cmpemp) : current(CMPEMP,
                new QFilter("employee", "=", values.get("employee")).and("managingscope", "=", base.get("managingscope"))), values, written));
        Object rels = base.get("empposorgrels");
        // Only a List is iterated; an absent or non-list value saves no assignments. An element
        // that is not a Map raises ClassCastException, which fails the item and rolls it back.
        for (Object rel : rels instanceof List ? (List<?>) rels : Collections.emptyList()) {
            // A fresh copy per element keeps one assignment's fields from leaking into the next.
            Map<String, Object> relValues = new HashMap<>(values);
            relValues.putAll((Map<String, Object>) rel);
            // depemp comes from baseinfo, not from the element. With none given, each element
            // creates its own hrpi_depemp; with one given, every element updates that same record.
            Object depemp = base.get("depemp");
            relValues.put("depemp", save(DEPEMP, null == depemp ? null : existing(DEPEMP, depemp), relValues, written));
            // A new depemp has no current assignment, so one is created. written keeps one id per
            // entity, so with two elements only the second element's depemp and assignment ids are
            // returned.
            save(EMPPOSORGREL, current(EMPPOSORGREL, new QFilter("depemp", "=", relValues.get("depemp"))), relValues, written);
        }
        savePersonParts(item, (Long) personId, written);
        return written;
    }

    private Map<String, Object> saveEmpOrgrel(Map<String, Object> item) {
        Map<String, Object> written = new LinkedHashMap<>();
        // The depemp must exist. Its person, employee and cmpemp replace any the request sent, so
        // this call cannot move those links.
        DynamicObject depemp = existing(DEPEMP, item.get("depemp"));
        Map<String, Object> values = new HashMap<>(item);
        for (String field : new String[]{"person", "employee", "cmpemp"}) {
            values.put(field, depemp.get(field));
        }
        // The existing depemp keeps its startdate; other non-null request fields are written.
        save(DEPEMP, depemp, values, written, "startdate");
        // When no current assignment exists, a new one is created and takes postype and startdate
        // from the request, because fixed fields apply only to updates.
        save(EMPPOSORGREL, current(EMPPOSORGREL, new QFilter("depemp", "=", depemp.getPkValue())), values, written,
                "postype", "startdate");
        return written;
    }

    private Map<String, Object> saveEmpentrel(Map<String, Object> item) {
        Map<String, Object> written = new LinkedHashMap<>();
        // The employee must exist, and its person replaces any person in the request.
        DynamicObject employee = existing(EMPLOYEE, item.get("employee"));
        Map<String, Object> values = new HashMap<>(item);
        values.put("person", employee.get("person"));
        save(EMPLOYEE, employee, values, written);
        // Read after the employee save, so it reflects any startdate the request just wrote. A new
        // hrpi_empentrel uses it for startdate and bsed; an existing one keeps its own startdate.
        values.put("startdate", employee.get("startdate"));
        save(EMPENTREL, current(EMPENTREL, new QFilter("employee", "=", employee.getPkValue())), values, written, "startdate");
        return written;
    }

    /**
     * 保存自然人的基本、时序、联系、其他信息：有当前版本时更新，否则新建；联系信息带上手机号码
     */
    private void savePersonParts(Map<String, Object> item, Long personId, Map<String, Object> written) {
        for (String key : PERSON_PARTS) {
            Map<String, Object> values = new HashMap<>(part(item, key));
            // A top-level phone is merged into the contact part and overrides any phone given
            // there.
            if ("percontact".equals(key) && null != item.get("phone")) {
                values.put("phone", item.get("phone"));
            }
            // Null values are dropped first, so a part holding only nulls counts as empty.
            values.values().removeIf(Objects::isNull);
            // An absent or empty part is skipped and never creates a record.
            if (values.isEmpty()) {
                continue;
            }
            // Added after the emptiness check, so the person link alone never triggers a save.
            values.put("person", personId);
            String entity = "hrpi_" + key;
            // Each part entity is hrpi_ plus its key (for example percontact becomes
            // hrpi_percontact) and is matched on the person's current version.
            save(entity, current(entity, new QFilter("person", "=", personId)), values, written);
        }
    }

    /**
     * 逐条在事务中执行，失败的回滚并记录原因；全部成功时 success 为 true
     */
    private Map<String, Object> batch(String operation, List<Map<String, Object>> items, String caller, String key,
                                      Function<Map<String, Object>, Map<String, Object>> action) {
        // items must be non-null: its size is read before any transaction starts.
        LOG.info("{}: {} items, caller {}", operation, items.size(), caller);
        List<Map<String, Object>> data = new ArrayList<>();
        int failed = 0;
        // The entry index is the item's 0-based position in the request, so each failure can be
        // matched back to its input.
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> item = items.get(i);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("index", i);
            // Each item gets its own TX.required() handle, closed at the end of this block.
            // Marking rollback inside it discards the saves this handler made before failing.
            try (TXHandle tx = TX.required()) {
                try {
                    // The handler's entity-to-id map is added after index, so a success entry
                    // reads index, then the saved ids, then success.
                    entry.putAll(action.apply(item));
                    entry.put("success", Boolean.TRUE);
                } catch (RuntimeException e) {
                    tx.markRollback();
                    LOG.error("{} failed on item {}", operation, i, e);
                    failed++;
                    // The handler's written map is lost with the exception, so the failed entry
                    // carries the item's key value instead of saved ids.
                    entry.put(key, item.get(key));
                    entry.put("success", Boolean.FALSE);
                    entry.put("message", e.getMessage());
                }
            }
            data.add(entry);
        }
        Map<String, Object> result = new HashMap<>();
        // An empty list gives success true with empty data. A single failure makes the overall
        // result false, even though the other items were saved.
        result.put("success", failed == 0);
        result.put("message", failed == 0 ? "success" : ResManager.loadKDString("{0}条数据保存失败", "ApplyApplicationImpl_1",
                "hrmp-hrpi-business", failed));
        result.put("data", data);
        return result;
    }

    /**
     * 请求指明的记录，不存在时报错
     */
    private static DynamicObject existing(String entity, Object id) {
        // A null id fails the same way as an unknown one, with null shown in the message.
        DynamicObject record = null == id ? null : new HRBaseServiceHelper(entity).loadSingle(id);
        if (null == record) {
            throw new KDBizException(ResManager.loadKDString("{0}的记录{1}不存在", "ApplyApplicationImpl_2",
                    "hrmp-hrpi-business", entity, id));
        }
        return record;
    }

    private static DynamicObject current(String entity, QFilter key) {
        // Returns the record that matches key and has the current flag set, or null when there is
        // none, which makes save create a new record.
        return new HRBaseServiceHelper(entity).loadDynamicObject(new QFilter[]{key, new QFilter(CURRENT, "=", Boolean.TRUE)});
    }

    /**
     * 把 values 中实体有的非空字段写入 record（为 null 时新建当前版本），更新时不改 fixed 字段；结果按实体记入 written，返回 id
     */
    private static Long save(String entity, DynamicObject record, Map<String, Object> values, Map<String, Object> written,
                             String... fixed) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
        // id and boid are never copied from values, so a request cannot change a record's keys; on
        // updates, the fixed fields are protected the same way.
        List<String> kept = new ArrayList<>(Arrays.asList("id", "boid"));
        if (null == record) {
            record = helper.generateEmptyDynamicObject();
            // The id is allocated before the first save, so it can be returned and passed on to
            // the next entity.
            long id = ORM.create().genLongId(entity);
            record.set("id", id);
            record.set("boid", id);
            record.set(CURRENT, Boolean.TRUE);
            record.set("datastatus", DATA_EFFECTIVE);
            record.set("ismodify", Boolean.FALSE);
            record.set("initstatus", "2");
            // A new record's business period starts at the supplied startdate, otherwise at
            // RoleQueryHelper.day(null), and runs to MAX_DATE.
            record.set("bsed", null == values.get("startdate") ? RoleQueryHelper.day(null) : values.get("startdate"));
            record.set("bsled", MAX_DATE);
            // enddate and businessstatus exist only on some entities, so they are set only when
            // the record has them.
            if (record.containsProperty("enddate")) {
                record.set("enddate", MAX_DATE);
            }
            if (record.containsProperty("businessstatus")) {
                record.set("businessstatus", DATA_EFFECTIVE);
            }
        } else {
            kept.addAll(Arrays.asList(fixed));
        }
        // position, stdposition and job are handled as one group: if any of them is given, all
        // three are overwritten from values. Example: job=5 alone sets job to 5 and position and
        // stdposition to null.
        if (POSITION_FIELDS.stream().anyMatch(field -> null != values.get(field))) {
            for (String field : POSITION_FIELDS) {
                if (record.containsProperty(field)) {
                    record.set(field, values.get(field));
                }
            }
        }
        // Only non-null values whose key is a field of the entity are copied. So outside the
        // position group a null never clears a field, and keys that are not fields are ignored.
        for (String field : record.getDataEntityType().getFields().keySet()) {
            if (null != values.get(field) && !kept.contains(field)) {
                record.set(field, values.get(field));
            }
        }
        helper.saveOne(record);
        // written is keyed by the entity name without hrpi_, for example hrpi_cmpemp becomes
        // cmpemp. Saving the same entity twice in one item keeps only the last id.
        written.put(entity.substring("hrpi_".length()), record.getPkValue());
        return (Long) record.getPkValue();
    }

    private static Map<String, Object> part(Map<String, Object> item, String key) {
        Object value = item.get(key);
        // A missing or non-map value becomes an immutable empty map, so callers copy it before
        // adding keys.
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }
}
