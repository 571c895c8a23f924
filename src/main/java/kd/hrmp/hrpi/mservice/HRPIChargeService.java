/*
 * Sets charge persons directly or by position and queries them by organization, person, date or
 * tag. Each method logs its input and then calls the one ChargeApplicationImpl created in the
 * constructor. The two setters run in a new transaction that is marked for rollback on error;
 * setChargePerson turns the error into a failure map with code 201, while
 * setChargePersonByPosition rethrows it. The tag and date queries reject oversized input with
 * KDBizException before their try block and turn later errors into an empty result.
 */
package kd.hrmp.hrpi.mservice;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hrmp.hrpi.business.application.charge.IChargeApplication;
import kd.hrmp.hrpi.business.application.impl.charge.ChargeApplicationImpl;
import kd.hrmp.hrpi.common.HRPIChargePersonConstants;
import kd.hrmp.hrpi.common.model.charge.QueryTagParam;
import kd.hrmp.hrpi.mservice.api.IHRPIChargeService;

/**
 * 为组织人员提供服务的相关接口
 *
 */
public class HRPIChargeService implements IHRPIChargeService , HRPIChargePersonConstants {

    private static final Log logger = LogFactory.getLog(HRPIChargeService.class);
    /**
     * Built once per service instance in the constructor and never reassigned, so all calls on one
     * instance share it.
     */
    private final IChargeApplication chargeApplication;
    public HRPIChargeService() {
        chargeApplication = new ChargeApplicationImpl();
    }

    /**
     * 设置主管通用接口
     */
    @Override
    public Map<String, Object> setChargePerson(List<Map<String, Object>> chargePersonParam) {
        logger.info("setChargePerson chargePersonParam:" + JSON.toJSONString(chargePersonParam));
        try (TXHandle txHandle = TX.requiresNew()) {
            // The inner try lets the rollback be marked while the transaction handle is still
            // open; the outer try-with-resources then closes it.
            try {
                return chargeApplication.setChargePerson(chargePersonParam);
            } catch (Exception e) {
                logger.error("set charge person error:", e);
                txHandle.markRollback();
            }
        }
        // Reached only when the delegate threw, since a successful call returns from inside the
        // try; the failure map uses the keys code, ErrMsg and data, with code 201 and data null.
        Map<String, Object> result = Maps.newHashMapWithExpectedSize(16);
        result.put("code", 201);
        result.put("ErrMsg", "set charge person error!");
        result.put("data", null);
        return result;
    }

    /**
     * 通过岗位设置主管
     */
    @Override
    public void setChargePersonByPosition(List<Map<String, Object>> positionParam) {
        logger.info("setChargePersonByPosition positionParam:" + JSON.toJSONString(positionParam));
        try (TXHandle txHandle = TX.requiresNew()) {
            try {
                chargeApplication.setChargePersonByPosition(positionParam);
            } catch (Exception e) {
                // The update is rolled back and the error passed on, so the caller sees the failure.
                logger.error("set charge person by position error:", e);
                txHandle.markRollback();
                throw e;
            }
        }
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargePersonByOrgId(List<Long> orgIds, Date queryDate) {
        logger.info("queryChargePersonByOrgId queryDate:{} orgIds:{}", queryDate, JSON.toJSONString(orgIds));
        return chargeApplication.queryChargePersonByOrgId(orgIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeByPersonId(List<Long> personIds, Date queryDate) {
        logger.info("queryChargeByPersonId queryDate:{} personIds:{}", queryDate, JSON.toJSONString(personIds));
        return chargeApplication.queryChargeByPersonId(personIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryPastChargeByOrgId(List<Long> orgIds, Date queryDate) {
        logger.info("queryPastChargeByOrgId queryDate:{} orgIds:{}", queryDate, JSON.toJSONString(orgIds));
        return chargeApplication.queryPastChargeByOrgId(orgIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate) {
        logger.info("queryChargeWithParentByOrgId queryDate:{} orgIds:{}", queryDate, JSON.toJSONString(orgIds));
        return chargeApplication.queryChargeWithParentByOrgId(orgIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> queryChargeWithParentByOrgId(List<Long> orgIds, Date queryDate, Long structProject) {
        logger.info("queryChargeWithParentByOrgId queryDate:{}, structProjectId:{}, orgIds:{}", queryDate, structProject, JSON.toJSONString(orgIds));
        // Unlike the two-argument form, this overload rejects an empty orgIds list with
        // KDBizException before any query runs.
        if (CollectionUtils.isEmpty(orgIds)) {
            throw new KDBizException("orgIds can not be empty!");
        }
        // A null or zero structProject falls back to ADMIN_STRUCT_PROJECT.
        if (structProject == null || structProject == 0L) {
            structProject = ADMIN_STRUCT_PROJECT;
        }
        return chargeApplication.queryChargeWithParentByOrgId(orgIds, queryDate, structProject);
    }

    @Override
    public List<Map<String, Object>> queryChargeTag(List<Map<String, Object>> inParam) {
        logger.info("queryChargeTag, inParam: {}", inParam);
        // A null or empty input returns an empty list without reaching the size check or the
        // query.
        if (CollectionUtils.isEmpty(inParam)) {
            return Collections.emptyList();
        }
        // The limit is checked outside the try block, so 1001 entries raise KDBizException to the
        // caller instead of returning an empty list.
        if (inParam.size() > 1000) {
            throw new KDBizException("inParam's size can not be more than 1000!");
        }
        try {
            // Read once before mapping, so every entry without a date gets the same current date.
            Date nowDay = HRDateTimeUtils.getNowDate();
            // Entries lacking personId or depId are dropped without notice, so they take no part
            // in the query.
            List<QueryTagParam> queryTagParamList = inParam.stream()
                    .filter(param -> param.get("personId") != null)
                    .filter(param -> param.get("depId") != null)
                    .map(param -> {
                        QueryTagParam queryTagParam = new QueryTagParam();
                        // Ids are parsed from their text form, so 101L and "101" both give 101; a
                        // non-numeric value throws and ends in the empty result from the outer
                        // catch.
                        queryTagParam.setPersonId(Long.parseLong(param.get("personId").toString()));
                        queryTagParam.setDepId(Long.parseLong(param.get("depId").toString()));
                        Object date = param.get("date");
                        if (date == null) {
                            queryTagParam.setDate(nowDay);
                        } else if (date instanceof Date) {
                            queryTagParam.setDate((Date) date);
                        } else {
                            // Any other date value is parsed from its text; a parse failure
                            // becomes a KDBizException, which the outer catch also turns into an
                            // empty list.
                            try {
                                queryTagParam.setDate(HRDateTimeUtils.parseDate(date.toString()));
                            } catch (ParseException e) {
                                logger.error("queryChargeTag, parse date error", e);
                                throw new KDBizException(e.getMessage());
                            }
                        }
                        return queryTagParam;
                    })
                    .collect(Collectors.toList());
            DynamicObject[] chargePersons = chargeApplication.queryChargeTag(queryTagParamList);
            // Each returned DynamicObject becomes a map holding chargeperson.person.id as
            // personId, adminorg.id as depId, chargeperson.id as depEmpId, plus ismain, effdt and
            // leffdt.
            List<Map<String, Object>> result = Arrays.stream(chargePersons).map(chargePerson -> {
                Map<String, Object> map = new HashMap<>();
                map.put("personId", chargePerson.getLong("chargeperson.person.id"));
                map.put("depId", chargePerson.getLong("adminorg.id"));
                map.put("depEmpId", chargePerson.getLong("chargeperson.id"));
                map.put("ismain", chargePerson.getString("ismain"));
                map.put("effdt", chargePerson.getDate("effdt"));
                map.put("leffdt", chargePerson.getDate("leffdt"));
                return map;
            }).collect(Collectors.toList());
            logger.info("queryChargeTag success with outParam:{}", result);
            return result;
        } catch (Exception e) {
            // Every failure inside the try, including a bad id or date in one entry, yields an
            // empty list, so callers cannot tell an error from no matches.
            logger.error("queryChargeTag error", e);
            return Collections.emptyList();
        }
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryChargePersonByOrgIdAndDate(List<Map<String, Object>> queryParam) {
        logger.info("queryChargePersonByOrgIdAndDate, param: {}", queryParam);
        if (CollectionUtils.isEmpty(queryParam)) {
            return new HashMap<>(4);
        }
        // As in queryChargeTag, the limit of 5000 is checked before the try, so it reaches the
        // caller as an exception while later errors do not.
        if (queryParam.size() > 5000) {
            throw new KDBizException("param's size can not be more than 5000!");
        }
        try {
            return chargeApplication.queryChargePersonByOrgIdAndDate(queryParam);
        } catch (Exception e) {
            // The error is only logged; control falls through to the empty map below, the same
            // value an empty input returns.
            logger.error("queryChargePersonByOrgIdAndDate error", e);
        }
        return new HashMap<>(4);
    }
}
