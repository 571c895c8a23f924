/*
 * Writes person-related data and keeps system users (bos_user) in step with natural persons
 * (hrpi_person) through the hrpi_personuserrel link table. Each public method takes loosely typed
 * lists or maps and handles the items one by one. Most methods answer through result, where
 * success is true only when no error strings were collected and message joins those strings.
 * syncHRPersonToSysUser first filters out persons that do not exist, then calls syncPersonToSysUer
 * to create or update their users, then writes the remaining fields onto those users. fill copies
 * only the keys the target entity declares, so other keys are ignored without error.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员信息写入与系统用户同步领域服务
 */
public class HRPIOperationServiceImpl {

    private static final HRPIOperationServiceImpl INSTANCE = new HRPIOperationServiceImpl();

    private static final String ID = "id";

    private static final String PERSON = "person";

    public static HRPIOperationServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 按自然人 id 同步系统用户：已关联的用户更新编码和姓名，未关联的新建用户及人员-用户关系；data 为自然人 id 到用户 id
     */
    public Map<String, Object> syncPersonToSysUer(List personIds) {
        // Both helpers are created on every call; none of them are kept on the instance.
        HRBaseServiceHelper userHelper = new HRBaseServiceHelper("bos_user");
        HRBaseServiceHelper relHelper = new HRBaseServiceHelper("hrpi_personuserrel");
        Map<Long, Long> synced = new LinkedHashMap<>();
        // Persons are loaded in one batch, and because synced is a LinkedHashMap the returned data
        // follows the order of that array.
        for (DynamicObject person : new HRBaseServiceHelper("hrpi_person").loadDynamicObjectArray(personIds.toArray())) {
            DynamicObject rel = relHelper.loadDynamicObject(new QFilter[]{new QFilter("person", "=", person.getPkValue())});
            // A relation that points to a user id that can no longer be loaded is treated like a
            // missing user, so a new user is created.
            DynamicObject user = null == rel ? null : userHelper.loadSingle(rel.getLong("user"));
            if (null == user) {
                user = userHelper.generateEmptyDynamicObject();
                user.set("enable", Boolean.TRUE);
                // An existing relation is reused and later repointed at the new user, rather than
                // a second relation being created for the same person.
                rel = null == rel ? relHelper.generateEmptyDynamicObject() : rel;
            }
            // Number and name are copied from the person on every sync, so edits to the person
            // also overwrite these fields on users that already exist.
            user.set("number", person.getString("number"));
            user.set("name", person.getString("name"));
            userHelper.saveOne(user);
            // At this point rel is never null. It is rewritten and saved only when its user link
            // differs from the saved user's id, so a relation that is already correct is not saved
            // again.
            if (rel.getLong("user") != (Long) user.getPkValue()) {
                rel.set("person", person.getPkValue());
                rel.set("user", user.getPkValue());
                relHelper.saveOne(rel);
            }
            synced.put((Long) person.getPkValue(), (Long) user.getPkValue());
        }
        // This method builds its own map: success is always true and no message is set, even when
        // the list is empty.
        Map<String, Object> result = new HashMap<>();
        result.put("success", Boolean.TRUE);
        result.put("data", synced);
        return result;
    }

    /**
     * 删除人员附属信息 attachName 中 id 在 attachIds 的数据；isDelBo 为 true 时删除其所属业务数据（同 boid）的全部版本。
     * data 为删除的 id，找不到的 id 记入 message
     */
    public Map<String, Object> deleteInfo(List attachIds, String attachName, Boolean isDelBo) {
        // The entity name comes from the caller, so the method works for any attached-info entity
        // that has id and, when isDelBo is used, boid.
        HRBaseServiceHelper helper = new HRBaseServiceHelper(attachName);
        QFilter filter = new QFilter(ID, "in", attachIds);
        // found holds the requested ids that really exist; it is used only to report the missing
        // ones.
        Set<Long> found = ids(helper, ID, filter);
        if (Boolean.TRUE.equals(isDelBo)) {
            // The filter is widened to every row that shares a boid with the found rows. Example:
            // attachIds [5], where row 5 has boid 3 and rows 3, 5 and 7 all have boid 3, gives
            // deleted {3, 5, 7}.
            filter = new QFilter("boid", "in", ids(helper, "boid", filter));
        }
        // The ids are read again with the final filter, so data reports what was actually removed
        // rather than what was requested.
        Set<Long> deleted = ids(helper, ID, filter);
        helper.delete(deleted.toArray());
        List<String> errors = new ArrayList<>();
        for (Object id : attachIds) {
            // Ids are compared through their string form, so Integer, Long and String ids all
            // match. A non-numeric id throws NumberFormatException at this point, after the delete
            // has already run.
            if (!found.contains(Long.valueOf(String.valueOf(id)))) {
                errors.add(ResManager.loadKDString("数据{0}不存在；", "HRPIOperationServiceImpl_0", "hrmp-hrpi-business", id));
            }
        }
        // The existing ids are deleted even when other ids are missing; in that case success is
        // false and message lists the missing ones.
        return result(errors, deleted);
    }

    /**
     * 保存或更新人员信息：infoMap 为实体名到字段 Map 列表；id 已存在的更新所传字段，否则新增（历史实体补 boid 与当前版本）。
     * data 为实体名到保存的 id，出错的数据记入 message
     */
    public Map<String, Object> saveOrUpdateInfo(Map infoMap) {
        Map<String, List<Object>> saved = new LinkedHashMap<>();
        List<String> errors = new ArrayList<>();
        ((Map<String, List<Map<String, Object>>>) infoMap).forEach((entity, infos) -> {
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entity);
            for (Map<String, Object> info : infos) {
                try {
                    // An id that is given but does not load leads to a new record, not to an
                    // error.
                    DynamicObject dy = null == info.get(ID) ? null : helper.loadSingle(info.get(ID));
                    dy = null == dy ? helper.generateEmptyDynamicObject() : dy;
                    // fill runs before the id step. If the entity declares id, a given id is
                    // copied in, so a new record created from info {id: 100} keeps 100 instead of
                    // getting a generated id.
                    fill(dy, info);
                    // A new id is generated only when the record still has id 0 after filling.
                    dy.set(ID, 0L == dy.getLong(ID) ? ORM.create().genLongId(entity) : dy.getPkValue());
                    // For versioned entities, a record without a boid becomes its own business
                    // object and is marked as the current version; a record with an existing boid
                    // keeps it.
                    if (null != dy.getDataEntityType().findProperty("boid") && 0L == dy.getLong("boid")) {
                        dy.set("boid", dy.getPkValue());
                        dy.set("iscurrentversion", Boolean.TRUE);
                    }
                    // The value returned by saveOne is collected under the entity name, so
                    // entities where no item saved never appear in data.
                    saved.computeIfAbsent(entity, k -> new ArrayList<>()).add(helper.saveOne(dy));
                } catch (RuntimeException e) {
                    errors.add(entity + " " + info.get(ID) + ": " + e.getMessage());
                }
            }
        });
        return result(errors, saved);
    }

    /**
     * 按人员信息同步系统用户：每个 Map 的 person 为自然人 id，其余 bos_user 字段（phone、email 等）写到其用户上；
     * data 为自然人 id 到用户 id，找不到的自然人记入 message
     */
    public Map<String, Object> syncHRPersonToSysUser(List<Map<String, Object>> users) {
        HRBaseServiceHelper personHelper = new HRBaseServiceHelper("hrpi_person");
        List<Map<String, Object>> found = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Map<String, Object> user : users) {
            // A map with no person key, or whose person does not exist, is skipped and reported;
            // only the found maps reach the user sync.
            if (null != user.get(PERSON) && personHelper.isExists(new QFilter[]{new QFilter(ID, "=", user.get(PERSON))})) {
                found.add(user);
            } else {
                errors.add(ResManager.loadKDString("自然人{0}不存在；", "HRPIOperationServiceImpl_1", "hrmp-hrpi-business", user.get(PERSON)));
            }
        }
        // The person ids are converted to Long through their string form so that they match the
        // Long keys of the returned data map.
        Map<Long, Long> synced = (Map<Long, Long>) syncPersonToSysUer(found.stream()
                .map(user -> Long.valueOf(String.valueOf(user.get(PERSON)))).collect(Collectors.toList())).get("data");
        HRBaseServiceHelper userHelper = new HRBaseServiceHelper("bos_user");
        for (Map<String, Object> user : found) {
            // If the same person appears in two maps, both maps write to the same user one after
            // the other, so the later values win.
            DynamicObject sysUser = userHelper.loadSingle(synced.get(Long.valueOf(String.valueOf(user.get(PERSON)))));
            Map<String, Object> fields = new HashMap<>(user);
            // id is removed so that a person-side id in the map cannot overwrite the user's
            // primary key. The person key stays and is written only if bos_user declares such a
            // field.
            fields.remove(ID);
            fill(sysUser, fields);
            userHelper.saveOne(sysUser);
        }
        return result(errors, synced);
    }

    /**
     * 更新劳动关系记录：每个 Map 以 id（或 employee 的当前版本）指定 hrpi_empentrel，其余字段写入；
     * data 为更新的 id，找不到的记入 message
     */
    public Map<String, Object> updateLaborRelRecord(List<Map<String, Object>> syncMap) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hrpi_empentrel");
        List<Object> updated = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Map<String, Object> sync : syncMap) {
            // An explicit id takes priority. Without one, the employee's current-version labor
            // relation is used.
            QFilter filter = null != sync.get(ID) ? new QFilter(ID, "=", sync.get(ID))
                    : new QFilter("employee", "=", sync.get("employee")).and("iscurrentversion", "=", "1");
            DynamicObject rel = helper.loadDynamicObject(new QFilter[]{filter});
            if (null == rel) {
                errors.add(ResManager.loadKDString("劳动关系{0}不存在；", "HRPIOperationServiceImpl_2", "hrmp-hrpi-business",
                        null != sync.get(ID) ? sync.get(ID) : sync.get("employee")));
                continue;
            }
            // Every key in the map that the entity declares is written, including id or employee
            // when they are present.
            fill(rel, sync);
            updated.add(helper.saveOne(rel));
        }
        return result(errors, updated);
    }

    /**
     * 把 Map 中实体有的字段写到数据上
     */
    private static void fill(DynamicObject dy, Map<String, Object> fields) {
        // Keys with no matching property on the entity are skipped without error, and values are
        // set as given without conversion.
        fields.forEach((field, value) -> {
            if (null != dy.getDataEntityType().findProperty(field)) {
                dy.set(field, value);
            }
        });
    }

    private static Set<Long> ids(HRBaseServiceHelper helper, String field, QFilter filter) {
        // The LinkedHashSet drops duplicates but keeps query order. For example, three rows that
        // share boid 3 give the single value {3}.
        return Arrays.stream(helper.queryOriginalArray(field, new QFilter[]{filter}))
                .map(dy -> dy.getLong(field)).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * success is derived only from errors, so data is returned even when the map reports failure.
     */
    private static Map<String, Object> result(List<String> errors, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", errors.isEmpty());
        result.put("message", errors.isEmpty() ? null : String.join("", errors));
        result.put("data", data);
        return result;
    }
}
