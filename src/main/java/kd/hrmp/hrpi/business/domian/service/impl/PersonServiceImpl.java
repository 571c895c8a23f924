/*
 * Answers person queries over the hrpi entities through one shared instance that keeps no state
 * between calls. Employment lookups go through rels, which appends the current-version and
 * active-date filters to whatever the caller passes; QueryByOrgServiceImpl.posTypeFilter supplies
 * the optional position-type condition. Person details come from personInfos, which uses fill to
 * merge the two base-info entities and the person record into one flat map per id, in the caller's
 * id order. The existence checks share checkItem, and results are wrapped by
 * ServiceResultUtil.result or HrApiResponse.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import static kd.hrmp.hrpi.business.infrastructure.utils.ServiceResultUtil.result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.StringUtils;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;

/**
 * 人员领域服务：自然人信息、任职与组织、用户与人员、人员校验及人员附属信息的查询
 * <p>
 * 只取当前版本（iscurrentversion）的记录，附属信息的历史查询除外；任职经历只取当前生效的（开始日期不晚于今天、结束日期不早于今天）。
 */
public class PersonServiceImpl {

    private static final Log LOG = LogFactory.getLog(PersonServiceImpl.class);

    /**
     * The single instance handed out by getInstance; the class has no instance fields, so callers
     * sharing it share no per-call data.
     */
    private static final PersonServiceImpl INSTANCE = new PersonServiceImpl();

    private static final String PERSON = "hrpi_person";

    private static final String EMPPOSORGREL = "hrpi_empposorgrel";

    private static final String PERSON_USER_REL = "hrpi_personuserrel";

    /**
     * 个人基本信息所在的实体：基本信息、时序信息
     */
    private static final String[] BASE_INFO_ENTITIES = {"hrpi_pernontsprop", "hrpi_pertsprop"};

    /**
     * 人员模型：由这些实体的 id 组成，除 person 外取自主任职
     */
    private static final List<String> MODEL_KEYS = Arrays.asList("person", "employee", "cmpemp", "depemp");

    /**
     * Accepted queryType values for checkItem; cert means number holds a credential number looked
     * up in hrpi_percre, not a person number.
     */
    private static final List<String> QUERY_TYPES = Arrays.asList("id", "number", "cert");

    public static PersonServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 多个自然人的生效任职，posType 同 QueryByOrgServiceImpl："1" 为所有类型，否则为任职类型 id
     */
    public List<Map<String, Object>> listEmpposorgrels(String posType, List<Long> personIds) {
        // typeFilter is null for posType "1" and is passed to rels as it is, next to the person
        // condition.
        QFilter typeFilter = QueryByOrgServiceImpl.posTypeFilter(posType);
        return DynamicTransformUtil.dynamicListToMap(rels(new QFilter("person", "in", personIds), typeFilter));
    }

    /**
     * 个人基本信息，键为 PersonBaseInfoModel 的字段；人员不存在时为空 Map
     */
    public Map<String, Object> getPersonBaseInfo(Long personId) {
        // personInfos omits ids with no current-version person, so getOrDefault turns a missing
        // person into a fresh empty map.
        return personInfos(Collections.singletonList(personId)).getOrDefault(personId, new LinkedHashMap<>());
    }

    /**
     * 个人基本信息，另加 hrpi_employee（企业人）和 hrpi_empposorgrel（生效任职）的记录
     */
    public Map<String, Object> getPersonInfo(Long personId) {
        // The employee and employment entries are added only when the person exists, so an unknown
        // id still yields an empty map.
        Map<String, Object> info = getPersonBaseInfo(personId);
        if (!info.isEmpty()) {
            // All current-version hrpi_employee rows of the person are kept, not just one.
            DynamicObject[] employees = new HRBaseServiceHelper("hrpi_employee").loadDynamicObjectArray(
                    new QFilter[]{new QFilter("person", "=", personId), current()});
            info.put("hrpi_employee", DynamicTransformUtil.dynamicListToMap(Arrays.asList(employees)));
            // Uses the Long overload, so these are the person's active relations of every position
            // type.
            info.put(EMPPOSORGREL, DynamicTransformUtil.dynamicListToMap(listEmpposorgrels(personId)));
        }
        return info;
    }

    /**
     * 主任职的行政组织 id
     */
    public Long getPersonMainOrgId(Long personId) {
        // When several primary relations are active, getPrimaryEmpposorgrel returns whichever the
        // query lists first.
        DynamicObject primary = (DynamicObject) getPrimaryEmpposorgrel(personId);
        return null == primary ? null : refId(primary, "adminorg");
    }

    /**
     * 生效任职的行政组织 id，不重复
     */
    public List<Long> listPersonOrgIds(Long personId) {
        // Relations without an organization are dropped, and an organization held through two
        // relations is listed once, in first-seen order.
        return listEmpposorgrels(personId).stream().map(rel -> refId(rel, "adminorg")).filter(id -> null != id)
                .distinct().collect(Collectors.toList());
    }

    /**
     * 生效的主任职，没有时为 null
     */
    public Object getPrimaryEmpposorgrel(Long personId) {
        // Primary is decided only among relations active today, so a person whose primary relation
        // has ended gets null even if other relations are active.
        List<DynamicObject> primary = rels(new QFilter("person", "=", personId), new QFilter("isprimary", "=", Boolean.TRUE));
        return primary.isEmpty() ? null : primary.get(0);
    }

    /**
     * Active relations of any position type, as loaded objects rather than maps.
     */
    public List<DynamicObject> listEmpposorgrels(Long personId) {
        return rels(new QFilter("person", "=", personId));
    }

    /**
     * data 为用户 id 到其自然人的个人基本信息，未关联人员的用户不在其中
     */
    public Map<String, Object> queryPersonInfoByUserIds(List<Long> userIds) {
        if (null == userIds || userIds.isEmpty()) {
            return result(false, "userIds is empty", null);
        }
        // If one user appears in several link rows, the last row read decides the person; two
        // users linked to the same person each get an entry.
        Map<Long, Long> personOfUser = new LinkedHashMap<>();
        for (DynamicObject rel : new HRBaseServiceHelper(PERSON_USER_REL).queryOriginalArray("user,person",
                new QFilter[]{new QFilter("user", "in", userIds)})) {
            personOfUser.put(rel.getLong("user"), rel.getLong("person"));
        }
        // Persons with no current-version record are absent from infos, and their users are left
        // out of data.
        Map<Long, Map<String, Object>> infos = personInfos(personOfUser.values());
        Map<Long, Object> data = new LinkedHashMap<>();
        personOfUser.forEach((user, person) -> {
            if (infos.containsKey(person)) {
                data.put(user, infos.get(person));
            }
        });
        return result(true, null, data);
    }

    /**
     * data 为用户所关联人员的模型 id：person、employee、cmpemp、depemp
     */
    public Map<String, Object> getPersonModelIdByUserId(Long userId) {
        // refId handles the person field whether it comes back as a reference object or as a raw
        // id.
        DynamicObject rel = new HRBaseServiceHelper(PERSON_USER_REL).queryOne("person", new QFilter[]{new QFilter("user", "=", userId)});
        Long personId = null == rel ? null : refId(rel, "person");
        if (null == personId) {
            return result(false, "no person is linked to user " + userId, null);
        }
        Map<String, Long> modelIds = new LinkedHashMap<>();
        DynamicObject primary = (DynamicObject) getPrimaryEmpposorgrel(personId);
        // Each key reads the field of the same name on the primary relation, and person is then
        // replaced by the id from the user link; e.g. user 7 linked to person 100 with no active
        // primary relation gives {person=100, employee=null, cmpemp=null, depemp=null}.
        MODEL_KEYS.forEach(key -> modelIds.put(key, null == primary ? null : refId(primary, key)));
        modelIds.put("person", personId);
        return result(true, null, modelIds);
    }

    /**
     * 当前用户的人员模型 id
     */
    public Map<String, Object> getPersonModelId() {
        // RequestContext supplies the logged-in user's id.
        return getPersonModelIdByUserId(RequestContext.get().getCurrUserId());
    }

    /**
     * ids 的键为 person、employee、cmpemp 或 depemp，值为该实体的 id；data 按同样的键给出各 id 到其人员所关联用户 id
     */
    public Map<String, Object> getUserIdByPersonInfo(Map<String, List<Long>> ids) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, List<Long>> entry : ids.entrySet()) {
            String key = entry.getKey();
            // Keys are checked one at a time, so an unknown key returns a failure and discards
            // keys already resolved.
            if (!MODEL_KEYS.contains(key)) {
                return result(false, "unknown key " + key + ", expected one of " + MODEL_KEYS, null);
            }
            Map<Long, Long> personOf = new LinkedHashMap<>();
            // Person ids map to themselves; other keys name the entity hrpi_<key>, whose person
            // field gives the person, read without a version filter; ids matching no row are left
            // out.
            if ("person".equals(key)) {
                entry.getValue().forEach(id -> personOf.put(toLong(id), toLong(id)));
            } else {
                for (DynamicObject obj : new HRBaseServiceHelper("hrpi_" + key).queryOriginalArray("id,person",
                        new QFilter[]{new QFilter("id", "in", entry.getValue())})) {
                    personOf.put(obj.getLong("id"), obj.getLong("person"));
                }
            }
            // A person linked to several users ends up with the last user read.
            Map<Long, Long> userOf = new HashMap<>();
            for (DynamicObject rel : new HRBaseServiceHelper(PERSON_USER_REL).queryOriginalArray("person,user",
                    new QFilter[]{new QFilter("person", "in", personOf.values())})) {
                userOf.put(rel.getLong("person"), rel.getLong("user"));
            }
            Map<Long, Long> users = new LinkedHashMap<>();
            // Ids whose person has no linked user are omitted, so employee ids [5, 6] where only
            // the person of 5 has a user give {5=thatUser}.
            personOf.forEach((id, person) -> {
                if (userOf.containsKey(person)) {
                    users.put(id, userOf.get(person));
                }
            });
            data.put(key, users);
        }
        return result(true, null, data);
    }

    /**
     * 按 id（有 id 时）或工号 number 校验人员是否存在，见 checkPersonByOpt
     */
    public List<Map<String, Object>> checkPerson(List<Map<String, Object>> persons) {
        // An item with a non-null id is checked by id even if it also carries number.
        return persons.stream().map(item -> checkItem(item, null != item.get("id") ? "id" : "number")).collect(Collectors.toList());
    }

    /**
     * 人员是否在该组织有生效任职；isContainSub 时在其下级组织的任职也算
     */
    public boolean isBelongOrg(Long personId, Long orgId, boolean isContainSub) {
        // inOrgs compares the relation's organization, and with isContainSub each of its
        // ancestors, against orgId.
        Set<Long> orgIds = Collections.singleton(orgId);
        return listEmpposorgrels(personId).stream().anyMatch(rel -> inOrgs(rel.getDynamicObject("adminorg"), orgIds, isContainSub));
    }

    public boolean isBelongPosition(Long personId, Long positionId) {
        // True when at least one current relation for this position is active today.
        return !rels(new QFilter("person", "=", personId), new QFilter("position", "=", positionId)).isEmpty();
    }

    /**
     * 人员附属信息的当前版本，attachEntityName 为附属实体（如 hrpi_percre）
     */
    public List<DynamicObject> listPersonAttachs(Long personId, String attachEntityName) {
        // Only the current version is requested; attachs drops that condition for entities without
        // iscurrentversion.
        return attachs(Collections.singletonList(personId), null, null, attachEntityName, true);
    }

    public List<DynamicObject> listBatchPersonAttachs(List<Long> personIds, QFilter qFilter, String attachEntityName) {
        return attachs(personIds, null, qFilter, attachEntityName, true);
    }

    /**
     * 只取 prop 中的属性（逗号分隔）
     */
    public List<DynamicObject> listBatchPropPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        return attachs(personIds, prop, qFilter, attachEntityName, true);
    }

    /**
     * 同 listBatchPropPersonAttachs，含历史版本
     */
    public List<DynamicObject> listBatchPropHisPersonAttachs(List<Long> personIds, String prop, QFilter qFilter, String attachEntityName) {
        // Passing false keeps every version of a versioned attachment entity.
        return attachs(personIds, prop, qFilter, attachEntityName, false);
    }

    /**
     * 个人基本信息，按 personIds 的顺序，不存在的人员略过
     */
    public List<Map<String, Object>> listPersonInfos(List<Long> personIds) {
        // A repeated id in the input produces a single entry at its first position.
        return new ArrayList<>(personInfos(personIds).values());
    }

    /**
     * 校验人员是否存在：queryType 为 id、number（工号）或 cert（证件，number 为证件号，credentialstype 可选）；
     * 给出 name 时姓名须一致。每项返回原参数及 success、message，成功时 person 为人员 id
     */
    public List<Map<String, Object>> checkPersonByOpt(List<Map<String, Object>> listparam, String queryType) {
        // Each item is checked on its own, so one failing item does not stop the rest.
        return listparam.stream().map(item -> checkItem(item, queryType)).collect(Collectors.toList());
    }

    /**
     * 按证件查人员：strMap 的 number 为证件号，credentialstype 为证件类型 id（可选）；data 为个人基本信息列表
     */
    public Map<String, Object> getPersonInfoByCert(Map<String, Object> strMap) {
        // The credential number must be present and non-empty; credentialstype is optional and
        // narrows the match.
        if (null == strMap.get("number") || StringUtils.isEmpty(strMap.get("number").toString())) {
            return result(false, "number is empty", null);
        }
        // A person holding several matching credentials is listed once, since personIdsOfCert
        // returns a set.
        return result(true, null, listPersonInfos(new ArrayList<>(personIdsOfCert(strMap))));
    }

    /**
     * 按姓名的一部分查人员：nameMap 的 name；data 为个人基本信息列表
     */
    public Map<String, Object> getPersonInfoFuzzy(Map<String, Object> nameMap) {
        Object name = nameMap.get("name");
        if (null == name || StringUtils.isEmpty(name.toString())) {
            return result(false, "name is empty", null);
        }
        // The name is put between % wildcards, so any current person whose name contains it
        // matches.
        return result(true, null, listPersonInfos(personIds(new QFilter("name", "like", "%" + name + "%"), null)));
    }

    /**
     * 按 id 分页查人员，pageIndex 从 1 开始；data 为该页的个人基本信息，total 为人员总数
     */
    public Map<String, Object> queryPersonInfoByPage(Integer pageIndex, Integer pageSize) {
        // Both values must be at least 1, so the computed offset is never negative.
        if (null == pageIndex || null == pageSize || pageIndex < 1 || pageSize < 1) {
            return result(false, "pageIndex and pageSize must be at least 1", null);
        }
        // All current person ids are loaded in id order and the page is cut in memory; total is
        // the size of that full list.
        List<Long> ids = personIds(null, "id");
        // The offset is multiplied in long and capped at the list size, so a page past the end is
        // empty rather than an error; with 25 ids and pageSize 10, page 3 covers positions 20 to
        // 24 and page 4 starts at 25 and holds nothing.
        int from = (int) Math.min((long) (pageIndex - 1) * pageSize, ids.size());
        Map<String, Object> result = result(true, null, listPersonInfos(ids.subList(from, Math.min(from + pageSize, ids.size()))));
        result.put("total", ids.size());
        return result;
    }

    /**
     * 按工号修改人员头像；data 为人员 id、工号及新头像
     */
    public Map<String, Object> updatePersonHeadSculpture(String personNumber, String path) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(PERSON);
        // Only the current version of the person with this number is changed.
        DynamicObject person = helper.loadDynamicObject(new QFilter[]{new QFilter("number", "=", personNumber), current()});
        if (null == person) {
            return result(false, "person " + personNumber + " not found", null);
        }
        person.set("headsculpture", path);
        // The path is stored unchanged, and data echoes the number and path as given.
        helper.saveOne(person);
        LOG.info("headsculpture of person " + person.getPkValue() + " updated");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", person.getPkValue());
        data.put("number", personNumber);
        data.put("headsculpture", path);
        return result(true, null, data);
    }

    /**
     * params 的 personIds；data 为人员 id 到个人基本信息
     */
    public HrApiResponse<Map<Long, Object>> personInfoByPersonId(Map<String, Object> params) {
        // A null params map, a missing key or a value that is not a non-empty collection all give
        // the 400 failure.
        Object personIds = null == params ? null : params.get("personIds");
        if (!(personIds instanceof Collection) || ((Collection<?>) personIds).isEmpty()) {
            return HrApiResponse.fail("400", "personIds is empty");
        }
        // personInfos converts each element through toLong when ordering the result, and ids with
        // no current person are omitted.
        return HrApiResponse.success(new LinkedHashMap<>(personInfos((Collection<?>) personIds)));
    }

    /**
     * queryParams 的 orgIds 及 includeSubOrg（是否含下级组织）；data 为在这些组织有生效任职的人员 id
     */
    public HrApiResponse<Set<Long>> getPersonIdByOrgIds(Map<String, Object> queryParams) {
        Object orgIds = null == queryParams ? null : queryParams.get("orgIds");
        if (!(orgIds instanceof Collection) || ((Collection<?>) orgIds).isEmpty()) {
            return HrApiResponse.fail("400", "orgIds is empty");
        }
        // Org ids pass through toLong, so numeric strings and Long values compare alike in inOrgs.
        Set<Long> targets = ((Collection<?>) orgIds).stream().map(PersonServiceImpl::toLong).collect(Collectors.toSet());
        // Only a Boolean true enables sub-organizations; a string "true" does not.
        boolean withSub = Boolean.TRUE.equals(queryParams.get("includeSubOrg"));
        // Without sub-organizations the query itself restricts adminorg; with them every active
        // relation is loaded and inOrgs walks each organization's ancestors, so a relation in org
        // 30 whose parent chain is 30, 20, 10 is returned for orgIds [10]. A person found several
        // times appears once.
        return HrApiResponse.success(rels(withSub ? null : new QFilter("adminorg", "in", targets)).stream()
                .filter(rel -> inOrgs(rel.getDynamicObject("adminorg"), targets, withSub))
                .map(rel -> refId(rel, "person")).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private static QFilter current() {
        return new QFilter("iscurrentversion", "=", Boolean.TRUE);
    }

    /**
     * 当前版本且今天生效的任职经历
     */
    private static List<DynamicObject> rels(QFilter... filters) {
        // The reference day comes from RoleQueryHelper.day(null); an empty start or end date
        // counts as open on that side.
        Date now = RoleQueryHelper.day(null);
        // Copied into an ArrayList because Arrays.asList is fixed-size and the extra filters must
        // be appended.
        List<QFilter> all = new ArrayList<>(Arrays.asList(filters));
        all.add(current());
        all.add(new QFilter("startdate", "<=", now).or("startdate", "is null", null));
        all.add(new QFilter("enddate", ">=", now).or("enddate", "is null", null));
        return Arrays.asList(new HRBaseServiceHelper(EMPPOSORGREL).loadDynamicObjectArray(all.toArray(new QFilter[0])));
    }

    /**
     * 组织是 orgIds 之一，或 withSub 时其上级链中有 orgIds 之一
     */
    private static boolean inOrgs(DynamicObject org, Set<Long> orgIds, boolean withSub) {
        // seen records each visited organization, so a parent chain that loops back ends the walk
        // with false instead of running forever.
        Set<Object> seen = new HashSet<>();
        while (null != org && seen.add(org.getPkValue())) {
            if (orgIds.contains(toLong(org.getPkValue()))) {
                return true;
            }
            // Without withSub the loop stops after the organization itself.
            org = withSub ? org.getDynamicObject("parentorg") : null;
        }
        return false;
    }

    /**
     * 当前版本人员的 id
     */
    private static List<Long> personIds(QFilter filter, String orderBy) {
        // orderBy may be null; the primary key is cast to Long.
        return Arrays.stream(new HRBaseServiceHelper(PERSON).query("id", new QFilter[]{filter, current()}, orderBy))
                .map(person -> (Long) person.getPkValue()).collect(Collectors.toList());
    }

    private static Set<Long> personIdsOfCert(Map<String, Object> cert) {
        // The credential number alone matches any credential type unless credentialstype is given.
        QFilter filter = new QFilter("number", "=", cert.get("number"));
        if (null != cert.get("credentialstype")) {
            filter.and("credentialstype", "=", cert.get("credentialstype"));
        }
        // Only current-version credentials count, and a person with two matching credentials
        // appears once.
        return Arrays.stream(new HRBaseServiceHelper("hrpi_percre").query("person", new QFilter[]{filter, current()}))
                .map(cre -> refId(cre, "person")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * 人员 id 到个人基本信息：基本信息实体的字段在前，人员的字段在后；基础资料字段给出名称，其 id 在“字段_id”下
     */
    private static Map<Long, Map<String, Object>> personInfos(Collection<?> personIds) {
        // persons is keyed by primary key and serves both to drop unknown ids and to fill the
        // person fields last.
        Map<Long, DynamicObject> persons = new HashMap<>();
        for (DynamicObject person : new HRBaseServiceHelper(PERSON).loadDynamicObjectArray(
                new QFilter[]{new QFilter("id", "in", personIds), current()})) {
            persons.put((Long) person.getPkValue(), person);
        }
        Map<Long, Map<String, Object>> infos = new LinkedHashMap<>();
        // Ids pass through toLong so the result follows the caller's order, and a repeated id
        // keeps its first position.
        personIds.stream().map(PersonServiceImpl::toLong).filter(persons::containsKey)
                .forEach(id -> infos.put(id, new LinkedHashMap<>()));
        // A field name present in more than one source keeps its first position in the map but
        // takes the value of the last source, so the person's own values win over the base-info
        // entities.
        for (String entity : BASE_INFO_ENTITIES) {
            for (DynamicObject obj : new HRBaseServiceHelper(entity).loadDynamicObjectArray(
                    new QFilter[]{new QFilter("person", "in", infos.keySet()), current()})) {
                // Rows are limited to persons in infos, so the lookup finds the person's map; if
                // one entity has several current rows for a person, the last read overwrites
                // earlier values.
                fill(infos.get(refId(obj, "person")), obj);
            }
        }
        infos.forEach((id, info) -> fill(info, persons.get(id)));
        return infos;
    }

    private static void fill(Map<String, Object> info, DynamicObject obj) {
        // A reference to an organization with id 42 and name Sales gives field_id=42 and
        // field=Sales; a reference without a name property gives null, and the person reference
        // itself is skipped.
        obj.getDataEntityType().getFields().forEach((field, property) -> {
            Object value = obj.get(field);
            if (property.isReference() && !"person".equals(field)) {
                DynamicObject ref = (DynamicObject) value;
                info.put(field + "_id", null == ref ? null : ref.getPkValue());
                value = null == ref || !ref.containsProperty("name") ? null : ref.getString("name");
            }
            if (!"person".equals(field)) {
                // LocaleString values are turned into plain text via toString.
                info.put(field, value instanceof LocaleString ? value.toString() : value);
            }
        });
    }

    private Map<String, Object> checkItem(Map<String, Object> item, String queryType) {
        // The result starts as a copy of the caller's item, so success, message and person
        // overwrite same-named keys in it.
        Map<String, Object> res = new LinkedHashMap<>(item);
        // For cert the value to check is in number, otherwise in the field named by queryType.
        Object key = item.get("cert".equals(queryType) ? "number" : queryType);
        String message = null;
        List<Long> found = Collections.emptyList();
        if (!QUERY_TYPES.contains(queryType)) {
            message = "unknown queryType " + queryType + ", expected one of " + QUERY_TYPES;
        } else if (null == key || StringUtils.isEmpty(key.toString())) {
            message = ("cert".equals(queryType) ? "number" : queryType) + " is empty";
        } else {
            // cert first resolves credential holders and then restricts persons to those ids; id
            // and number compare the person field directly.
            QFilter filter = "cert".equals(queryType) ? new QFilter("id", "in", personIdsOfCert(item)) : new QFilter(queryType, "=", key);
            // A given name must match exactly, so {number: E001, name: X} is found only if the
            // current person E001 is named X; on no match the message then mentions the name.
            if (null != item.get("name")) {
                filter.and("name", "=", item.get("name"));
            }
            found = personIds(filter, null);
            message = found.isEmpty() ? "person not found" + (null == item.get("name") ? "" : " or name does not match") : null;
        }
        res.put("success", found.size() > 0);
        res.put("message", message);
        if (!found.isEmpty()) {
            // With several matches the first returned id is reported.
            res.put("person", found.get(0));
        }
        return res;
    }

    /**
     * 附属实体有 iscurrentversion 时，currentOnly 只取当前版本
     */
    private static List<DynamicObject> attachs(List<Long> personIds, String prop, QFilter qFilter, String entityName, boolean currentOnly) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityName);
        // Metadata decides whether the entity is versioned, so currentOnly has no effect on
        // entities without iscurrentversion.
        boolean versioned = null != EntityMetadataCache.getDataEntityType(entityName).findProperty("iscurrentversion");
        // Slots for an absent qFilter or an unneeded version filter are left null in the array.
        QFilter[] filters = {new QFilter("person", "in", personIds), qFilter, currentOnly && versioned ? current() : null};
        // Without prop whole objects are loaded; with prop only those comma-separated properties
        // are queried.
        return Arrays.asList(null == prop ? helper.loadDynamicObjectArray(filters) : helper.query(prop, filters));
    }

    private static Long refId(DynamicObject obj, String field) {
        Object value = obj.get(field);
        // Reference fields yield the referenced primary key; plain values, such as ids read from
        // queryOriginalArray, are converted directly.
        return value instanceof DynamicObject ? toLong(((DynamicObject) value).getPkValue()) : null == value ? null : toLong(value);
    }

    private static Long toLong(Object value) {
        // Converts through the text form, so Long, Integer and numeric strings all work, while
        // non-numeric text throws NumberFormatException.
        return null == value ? null : Long.valueOf(value.toString());
    }

}
