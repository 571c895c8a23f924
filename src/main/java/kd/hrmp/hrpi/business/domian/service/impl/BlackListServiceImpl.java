/*
 * Implements the blacklist service on hrpi_blacklist through one instance helper. Queries build
 * QFilters and convert the loaded rows to maps. The three write methods share saveBatch, whose
 * outside flag picks the mode: FALSE for a system person, TRUE for an outside person, and null for
 * editing an existing entry. saveBatch handles each item on its own, saves only the items that
 * fill accepts, and reports one result per item by index.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.hrmp.hrpi.business.domian.service.BlackListService;
import kd.hrmp.hrpi.business.infrastructure.utils.DynamicTransformUtil;

/**
 * 黑名单领域服务实现。黑名单 Map 的 key 为 hrpi_blacklist 的字段：id、person（系统内自然人 id）、name（姓名）、
 * contacttype（联系方式类型）、contactnumber（联系方式号码）、cardid（证件类型 id）、cardnumber（证件号码）、reason（原因）、
 * isoutside（是否系统外人员）。批量方法返回 success 及 data：每条的 index、success、id 与 message
 */
public class BlackListServiceImpl implements BlackListService {

    /**
     * Only these keys are copied from a request; id and isoutside are never taken from params, and
     * fill sets isoutside itself.
     */
    private static final String[] FIELDS = {"person", "name", "contacttype", "contactnumber", "cardid", "cardnumber", "reason"};

    private final HRBaseServiceHelper helper = new HRBaseServiceHelper("hrpi_blacklist");

    /**
     * idType 为 person（自然人 id）或 employee（员工 id，取其自然人）
     */
    @Override
    public List<Map<String, Object>> queryBlackListByPid(Long id, String idType) {
        Object personId;
        // Any other idType, null included, throws, while an employee id that loads nothing gives
        // an empty list.
        if ("person".equals(idType)) {
            personId = id;
        } else if ("employee".equals(idType)) {
            DynamicObject employee = new HRBaseServiceHelper("hrpi_employee").loadSingle(id);
            if (null == employee) {
                return new ArrayList<>();
            }
            // Entries are then matched by the employee's person, not by the employee.
            personId = employee.getLong("person");
        } else {
            throw new KDBizException("unknown idtype " + idType);
        }
        return query(new QFilter("person", "=", personId));
    }

    @Override
    public List<Map<String, Object>> queryBlackListByContactNum(String name, String contactType, String contactNumber) {
        // Type and number must both match; name is added only when it is non-empty.
        return query(withName(new QFilter("contacttype", "=", contactType).and("contactnumber", "=", contactNumber), name));
    }

    @Override
    public List<Map<String, Object>> queryBlackListByCardInfo(String name, Long cardId, String cardNum) {
        return query(withName(new QFilter("cardid", "=", cardId).and("cardnumber", "=", cardNum), name));
    }

    /**
     * 系统内人员：person 必填且须存在，姓名取自然人姓名
     */
    @Override
    public Map<String, Object> newBlackListForSysPerson(List<Map<String, Object>> paramList) {
        return saveBatch(paramList, false);
    }

    /**
     * 系统外人员：name 必填，且须有证件号码或联系方式号码
     */
    @Override
    public Map<String, Object> newBlackList(List<Map<String, Object>> paramList) {
        return saveBatch(paramList, true);
    }

    /**
     * 按 id 修改给出的字段；id 不存在的条目报错
     */
    @Override
    public Map<String, Object> editBlackList(List<Map<String, Object>> paramList) {
        return saveBatch(paramList, null);
    }

    /**
     * 按 ids（id 集合）删除，data 为删除的 id
     */
    @Override
    public Map<String, Object> deleteBlackList(Map<String, Object> paramMap) {
        Object ids = paramMap.get("ids");
        List<Object> deleted = new ArrayList<>();
        // Only existing ids are deleted and reported: ids [1, 2, 9] with 9 missing delete and
        // return [1, 2]. An ids value that is not a collection deletes nothing.
        if (ids instanceof Collection) {
            Arrays.stream(helper.queryOriginalArray("id", new QFilter[]{new QFilter("id", "in", ids)}))
                    .forEach(dy -> deleted.add(dy.get("id")));
            helper.delete(deleted.toArray());
        }
        Map<String, Object> result = result(!deleted.isEmpty(), deleted);
        // success is false exactly when nothing was deleted, and only then is the message set.
        result.put("message", deleted.isEmpty() ? "no blacklist entry found by ids" : null);
        return result;
    }

    /**
     * 按给出的任意黑名单字段查询（集合值按 in 匹配），data 为匹配的条目
     */
    @Override
    public Map<String, Object> getBlacklistInfo(Map<String, Object> paramMap) {
        List<QFilter> filters = new ArrayList<>();
        paramMap.forEach((key, value) -> {
            // Keys that are not hrpi_blacklist properties are dropped, so an unknown key widens
            // the result rather than emptying it.
            if (null != helper.generateEmptyDynamicObject().getDataEntityType().findProperty(key)) {
                filters.add(new QFilter(key, value instanceof Collection ? "in" : "=", value));
            }
        });
        return result(true, query(filters.toArray(new QFilter[0])));
    }

    /**
     * outside 为 null 时按 id 修改
     */
    private Map<String, Object> saveBatch(List<Map<String, Object>> paramList, Boolean outside) {
        List<Map<String, Object>> items = new ArrayList<>();
        boolean allSuccess = true;
        for (int i = 0; i < paramList.size(); i++) {
            Map<String, Object> param = paramList.get(i);
            // Edit mode loads the entry by id, and both create modes start from an empty object.
            DynamicObject entry = null == outside ? helper.loadSingle(param.get("id")) : helper.generateEmptyDynamicObject();
            // A missing entry in edit mode becomes the error without fill being called.
            String error = null == entry ? ResManager.loadKDString("黑名单{0}不存在；", "BlackListServiceImpl_0",
                    "hrmp-hrpi-business", param.get("id")) : fill(entry, param, outside);
            if (null == error) {
                helper.saveOne(entry);
            }
            // One failed item makes the overall success false but does not stop the loop, so valid
            // items before and after it are still saved.
            allSuccess &= null == error;
            Map<String, Object> item = new HashMap<>();
            item.put("index", i);
            item.put("success", null == error);
            // Saved items report their new primary key, and failed ones echo the id from params,
            // if any.
            item.put("id", null == error ? entry.getPkValue() : param.get("id"));
            item.put("message", error);
            items.add(item);
        }
        return result(allSuccess, items);
    }

    private String fill(DynamicObject entry, Map<String, Object> param, Boolean outside) {
        for (String field : FIELDS) {
            // In outside mode a given person is ignored.
            if (param.containsKey(field) && !(Boolean.TRUE.equals(outside) && "person".equals(field))) {
                entry.set(field, param.get(field));
            }
        }
        // Fields are set on the entry before validation; an error return leaves it unsaved,
        // because saveBatch saves only when the error is null.
        if (Boolean.FALSE.equals(outside)) {
            DynamicObject person = new HRBaseServiceHelper("hrpi_person").loadSingle(param.get("person"));
            if (null == person) {
                return ResManager.loadKDString("自然人{0}不存在；", "BlackListServiceImpl_1", "hrmp-hrpi-business", param.get("person"));
            }
            // The name always comes from the loaded person and overrides any name in params.
            entry.set("name", person.getString("name"));
            entry.set("isoutside", Boolean.FALSE);
        } else if (Boolean.TRUE.equals(outside)) {
            // Passes when name is set and at least one of cardnumber or contactnumber is set: a
            // name with only a contact number passes, a name with neither fails.
            if (HRStringUtils.isEmpty(entry.getString("name"))
                    || HRStringUtils.isEmpty(entry.getString("cardnumber")) && HRStringUtils.isEmpty(entry.getString("contactnumber"))) {
                return ResManager.loadKDString("姓名及证件号码或联系方式必填；", "BlackListServiceImpl_2", "hrmp-hrpi-business");
            }
            entry.set("isoutside", Boolean.TRUE);
        }
        // Edit mode reaches this point without any check.
        return null;
    }

    private static QFilter withName(QFilter filter, String name) {
        return HRStringUtils.isEmpty(name) ? filter : filter.and("name", "=", name);
    }

    private List<Map<String, Object>> query(QFilter... filters) {
        return DynamicTransformUtil.dynamicListToMap(Arrays.asList(helper.loadDynamicObjectArray(filters)));
    }

    private static Map<String, Object> result(boolean success, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", success);
        result.put("data", data);
        return result;
    }
}
