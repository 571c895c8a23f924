/*
 * Resolves workflow participants for reference person ids by relation type. The two superior types
 * go through superiors, which collects the personId values of the direct-superior rows from
 * PersonRoleServiceImpl; the indirect type applies it twice. Every other type first finds
 * organisations, either the given adminorg or each person's primary hrpi_depemp assignment valid
 * on the date. It then returns the persons of the main charge rows that ChargeApplicationImpl
 * gives for those organisations. Results keep first-seen order with duplicates removed.
 */
package kd.hrmp.hrpi.business.domian.service.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hrmp.hrpi.business.application.impl.charge.ChargeApplicationImpl;
import kd.hrmp.hrpi.business.helper.role.RoleQueryHelper;
import kd.hrmp.hrpi.common.enums.RelationType;

/**
 * 工作流取人领域服务
 */
public class WorkFlowServiceImpl {

    private static final Log LOGGER = LogFactory.getLog(WorkFlowServiceImpl.class);

    private static final WorkFlowServiceImpl INSTANCE = new WorkFlowServiceImpl();

    public static WorkFlowServiceImpl getInstance() {
        return INSTANCE;
    }

    /**
     * 按关系类型取参照人（自然人 id）的参与人自然人 id：SUPERIOR 直接上级，INDIRECT_SUPERIOR 直接上级的直接上级，
     * LEADER 参照人所在组织（无负责人时取最近有负责人的上级组织）的主负责人，SUPERIOR_LEADER 从其上级组织起取主负责人。
     * params 键：date（取人日期，默认今天）、adminorg（参照人所在组织 id，默认其主任职的组织）；businessKey、entityNumber 只记日志
     */
    public List<Long> getEmpsuprel(List<Long> referencePersons, String businessKey, String entityNumber, Map<String, Object> params, RelationType relationType) {
        LOGGER.info("getEmpsuprel {} of {} for {} {}, params:{}", relationType, referencePersons, entityNumber, businessKey, params);
        // The date is cut to midnight, and a null params map or missing date means today; this one
        // date drives every validity check below.
        Date date = RoleQueryHelper.day(params == null ? null : params.get("date"));
        if (relationType == RelationType.SUPERIOR) {
            return new ArrayList<>(superiors(referencePersons, date));
        }
        if (relationType == RelationType.INDIRECT_SUPERIOR) {
            // The first level of superiors is fed back in as reference persons, so a superior
            // reached through two people appears once.
            return new ArrayList<>(superiors(superiors(referencePersons, date), date));
        }
        Object org = params == null ? null : params.get("adminorg");
        // A given adminorg wins over the persons' own organisations; otherwise only primary
        // assignments valid on the date count, and rows without an adminorg are dropped by ids.
        QFilter orgFilter = org != null ? new QFilter("id", "=", org) : new QFilter("id", "in", ids(RoleQueryHelper.rows("hrpi_depemp",
                "adminorg", new QFilter("person", "in", referencePersons), new QFilter("isprimary", "=", Boolean.TRUE),
                RoleQueryHelper.validAt("startdate", "enddate", date)), "adminorg"));
        // Both branches alias the column as org so ids reads one key: SUPERIOR_LEADER reads
        // parentorg, so an org 20 under org 10 yields [10], while any other type reads id and
        // yields [20].
        List<Long> orgs = new ArrayList<>(ids(RoleQueryHelper.rows("haos_adminorghr",
                (relationType == RelationType.SUPERIOR_LEADER ? "parentorg" : "id") + " as org", orgFilter), "org"));
        Set<Long> leaders = new LinkedHashSet<>();
        // Only charge rows whose ismain is Boolean TRUE count, and the set keeps each person once
        // in the order the lists return them.
        new ChargeApplicationImpl().queryChargeWithParentByOrgId(orgs, date).values().forEach(charges -> charges.stream()
                .filter(charge -> Boolean.TRUE.equals(charge.get("ismain"))).forEach(charge -> leaders.add((Long) charge.get("person"))));
        return new ArrayList<>(leaders);
    }

    private static Set<Long> superiors(Collection<Long> persons, Date date) {
        Set<Long> superiors = new LinkedHashSet<>();
        PersonRoleServiceImpl.getInstance().getDirectSuperior(new ArrayList<>(persons), date).values()
                .forEach(rows -> superiors.addAll(ids(rows, "personId")));
        return superiors;
    }

    /**
     * 各行 key 的非空值
     */
    private static Set<Long> ids(List<Map<String, Object>> rows, String key) {
        Set<Long> ids = new LinkedHashSet<>();
        rows.forEach(row -> {
            if (row.get(key) != null) {
                ids.add((Long) row.get(key));
            }
        });
        return ids;
    }
}
