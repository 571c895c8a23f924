/*
 * Validates and saves person bank cards in hrpi_perbankcard. The three boolean batch methods go
 * through saveAll, which checks every card before saving any of them and then saves the batch at
 * once, so one invalid card stops the whole batch. The two single-card methods go through
 * saveResult, which also reports the reason and the saved values. Both paths call fill, which
 * copies the FIELDS keys and returns a localized reason, or null when the card is valid. Its
 * withPerson flag chooses between the rules for cards linked to a person and the rules for cards
 * with no person.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 人员银行卡领域服务。银行卡 Map 的 key 为 hrpi_perbankcard 的字段：id（修改、删除时必填）、person（自然人 id）、
 * accountname（户名）、credentialsnumber（证件号码）、bankcardnum（银行卡号，不可重复）、bankname（开户行）
 */
public class PerBankCardServiceImpl {

    private static final Log LOG = LogFactory.getLog(PerBankCardServiceImpl.class);

    private static final PerBankCardServiceImpl INSTANCE = new PerBankCardServiceImpl();

    private static final String ENTITY = "hrpi_perbankcard";

    /**
     * These are the only keys copied from input maps; id is never copied, so an existing card is
     * chosen only by loading it.
     */
    private static final String[] FIELDS = {"person", "accountname", "credentialsnumber", "bankcardnum", "bankname"};

    private final HRBaseServiceHelper helper = new HRBaseServiceHelper(ENTITY);

    public static PerBankCardServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 按 id 删除银行卡；无删除权限时不删除任何数据并返回 false
     */
    public boolean deletePerBankCard(Boolean isHasRight, List<Map<String, Object>> dynamicMapList) {
        // Only Boolean.TRUE grants the right; null counts as no right.
        if (!Boolean.TRUE.equals(isHasRight)) {
            LOG.warn("no right to delete the bank cards .");
            return false;
        }
        Object[] ids = dynamicMapList.stream().map(map -> map.get("id")).toArray();
        // Deletion happens only when every id exists. Duplicate ids also fail this check: ids [1,
        // 1] count as 1, which is not 2, so false is returned.
        if (helper.count(new QFilter[]{new QFilter("id", "in", ids)}) != ids.length) {
            return false;
        }
        helper.delete(ids);
        return true;
    }

    /**
     * 新增自然人的银行卡（person 必填且须存在）；任一条不合法时都不保存
     */
    public boolean addPerBankCard(List<Map<String, Object>> perBankCardMapList) {
        return saveAll(perBankCardMapList, true, false);
    }

    /**
     * 按 id 修改银行卡；任一条不存在或不合法时都不保存
     */
    public boolean modifyPerBankCard(List<Map<String, Object>> attachMaps) {
        return saveAll(attachMaps, true, true);
    }

    /**
     * 新增尚未建档人员的银行卡：不关联自然人，按 accountname 与 credentialsnumber 标识持卡人（必填）
     */
    public boolean addPerBankCardNoPer(List<Map<String, Object>> attachMapList) {
        return saveAll(attachMapList, false, false);
    }

    /**
     * 新增一张自然人的银行卡；返回 success、message 及保存的数据 data
     */
    public Map<String, Object> addPerBankCardResult(Map<String, Object> bankCardMap) {
        return saveResult(bankCardMap, false);
    }

    /**
     * 按 id 修改一张银行卡；返回 success、message 及保存的数据 data
     */
    public Map<String, Object> modifyPerBankCardResult(Map<String, Object> bankCardMap) {
        return saveResult(bankCardMap, true);
    }

    private boolean saveAll(List<Map<String, Object>> cardMaps, boolean withPerson, boolean modify) {
        List<DynamicObject> cards = new ArrayList<>();
        Set<Object> cardNums = new HashSet<>();
        for (Map<String, Object> cardMap : cardMaps) {
            // For a modify, a map without an id or with an unknown id loads nothing and is
            // reported as not found.
            DynamicObject card = modify ? helper.loadSingle(cardMap.get("id")) : helper.generateEmptyDynamicObject();
            // In add mode the person rules apply whenever withPerson is set; in modify mode they
            // apply only if the stored card already has a person.
            String error = null == card ? notFound(cardMap) : fill(card, cardMap, withPerson && hasPerson(card, modify));
            // cardNums catches repeats inside the same batch, which fill cannot see because it
            // checks only stored data. Two new cards that both use one number pass fill, but the
            // second fails here.
            if (null == error && !cardNums.add(card.getString("bankcardnum"))) {
                error = duplicate(card);
            }
            if (null != error) {
                // Only the first error is logged, and false is returned before anything has been
                // saved.
                LOG.warn(error);
                return false;
            }
            cards.add(card);
        }
        helper.save(cards.toArray(new DynamicObject[0]));
        return true;
    }

    private Map<String, Object> saveResult(Map<String, Object> cardMap, boolean modify) {
        DynamicObject card = modify ? helper.loadSingle(cardMap.get("id")) : helper.generateEmptyDynamicObject();
        // hasPerson with modify false is always true, so added cards always follow the person
        // rules here.
        String error = null == card ? notFound(cardMap) : fill(card, cardMap, hasPerson(card, modify));
        Map<String, Object> result = new HashMap<>();
        result.put("success", null == error);
        result.put("message", error);
        // The card is saved only when it is valid. Otherwise data is absent and message holds the
        // reason.
        if (null == error) {
            helper.saveOne(card);
            Map<String, Object> data = new HashMap<>();
            data.put("id", card.getPkValue());
            for (String field : FIELDS) {
                // person is read with getLong, so data carries the person id rather than the
                // referenced object.
                data.put(field, "person".equals(field) ? card.getLong(field) : card.get(field));
            }
            result.put("data", data);
        }
        return result;
    }

    /**
     * 按 Map 填充银行卡，返回不合法的原因，合法时返回 null
     */
    private String fill(DynamicObject card, Map<String, Object> cardMap, boolean withPerson) {
        for (String field : FIELDS) {
            // When withPerson is false the person key is ignored, so a card without a person
            // cannot gain one through this path.
            if (cardMap.containsKey(field) && (withPerson || !"person".equals(field))) {
                card.set(field, cardMap.get(field));
            }
        }
        if (withPerson && null == new HRBaseServiceHelper("hrpi_person").loadSingle(card.getLong("person"))) {
            return ResManager.loadKDString("自然人{0}不存在；", "PerBankCardServiceImpl_0", "hrmp-hrpi-business", card.getLong("person"));
        }
        if (!withPerson && (null == card.getString("accountname") || null == card.getString("credentialsnumber"))) {
            return ResManager.loadKDString("户名和证件号码必填；", "PerBankCardServiceImpl_1", "hrmp-hrpi-business");
        }
        // A null card number is rejected with the same message as a duplicate. Excluding the
        // card's own id lets a modified card keep its current number.
        if (null == card.getString("bankcardnum") || helper.isExists(new QFilter[]{new QFilter("bankcardnum", "=", card.getString("bankcardnum")),
                new QFilter("id", "!=", card.getPkValue())})) {
            return duplicate(card);
        }
        return null;
    }

    /**
     * 修改时原卡未关联自然人的，按未建档人员银行卡的规则校验
     */
    private static boolean hasPerson(DynamicObject card, boolean modify) {
        // Adding always uses the person rules. When modifying, the stored person decides: a card
        // stored with person 0 is checked by the no-person rules.
        return !modify || 0L != card.getLong("person");
    }

    private static String duplicate(DynamicObject card) {
        return ResManager.loadKDString("银行卡号{0}为空或已存在；", "PerBankCardServiceImpl_2", "hrmp-hrpi-business", card.getString("bankcardnum"));
    }

    private static String notFound(Map<String, Object> cardMap) {
        return ResManager.loadKDString("银行卡{0}不存在；", "PerBankCardServiceImpl_3", "hrmp-hrpi-business", cardMap.get("id"));
    }
}
