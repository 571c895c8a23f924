package kd.hrmp.hrpi.business.domian.repository;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * 组织人员及任职经历仓储
 */
public class HRPIDepempRepository {

    public static DynamicObject[] listEmpposOrgrelDys(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }

    public static DynamicObject[] listDataEmpposOrgrelDys(List<Long> depempIds) {
        throw new UnsupportedOperationException();
    }
}
