/*
 * Reads hrpi_empposorgrel records for a set of depemp ids through one shared helper, either
 * current versions only or all versions.
 */
package kd.hrmp.hrpi.business.domian.repository;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 组织人员及任职经历仓储
 */
public class HRPIDepempRepository {

    private static final HRBaseServiceHelper EMPPOSORGREL_HELPER = new HRBaseServiceHelper("hrpi_empposorgrel");

    /**
     * 工作经历的当前版本任职经历（iscurrentversion）
     */
    public static DynamicObject[] listEmpposOrgrelDys(List<Long> depempIds) {
        // The current-version flag is compared with the string 1, and results are ordered by
        // depemp and then by id.
        return EMPPOSORGREL_HELPER.query("*", new QFilter[]{new QFilter("depemp", "in", depempIds),
                new QFilter("iscurrentversion", "=", "1")}, "depemp, id");
    }

    /**
     * 工作经历的全部保留版本任职经历，按工作经历、业务开始日期排序
     */
    public static DynamicObject[] listDataEmpposOrgrelDys(List<Long> depempIds) {
        // There is no version filter, so history rows and current rows come back together, grouped
        // by depemp.
        return EMPPOSORGREL_HELPER.query("*", new QFilter[]{new QFilter("depemp", "in", depempIds)}, "depemp, bsed, id");
    }
}
