/*
 * Publishes person-role queries and superior maintenance as a stateless service, forwarding every
 * call unchanged to the singleton PersonRoleServiceImpl. The interface is typed with Map<String,
 * Object>, so superiors are both returned and accepted as field maps, and write results come back
 * wrapped in HrApiResponse. The read methods look up superiors or main charges by person,
 * department-employee id, organization or role, and some have overloads that take a query date.
 * The write methods add, update, expire or delete superior records in batches.
 */
package kd.hrmp.hrpi.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.business.domian.service.impl.PersonRoleServiceImpl;
import kd.hrmp.hrpi.mservice.api.IHRPIWorkRoleService;

public class HRPIWorkRoleService implements IHRPIWorkRoleService<Map<String, Object>> {
    @Override
    public Map<Long, List<Map<String, Object>>> getDirectSuperior(
        List<Long> personIds) {
        // Returns a list of superior maps under each Long key; the overload below adds a
        // queryDate.
        return PersonRoleServiceImpl.getInstance().getDirectSuperior(personIds);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(
        List<Long> depempIds) {
        return PersonRoleServiceImpl.getInstance().getDirectSuperiorByDepempId(depempIds);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> getDirectSuperior(List<Long> personIds,
        Date queryDate) {
        return PersonRoleServiceImpl.getInstance().getDirectSuperior(personIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> getDirectSuperiorByDepempId(List<Long> depempIds,
        Date queryDate) {
        return PersonRoleServiceImpl.getInstance().getDirectSuperiorByDepempId(depempIds, queryDate);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> listSuperior(
        List<Map<String, Object>> paramMapList) {
        // Takes a list of parameter maps rather than plain ids and returns lists grouped under
        // Long keys.
        return PersonRoleServiceImpl.getInstance().listSuperior(paramMapList);
    }

    @Override
    public List<Map<String, Object>> getSuperiorByOrg(List<Long> orgIds) {
        // Returns one flat list for all given organizations, whereas listSuperiorByOrg groups the
        // results into lists under Long keys.
        return PersonRoleServiceImpl.getInstance().getSuperiorByOrg(orgIds);
    }

    @Override
    public Map<Long, List<Map<String, Object>>> listSuperiorByOrg(List<Long> orgIds) {
        return PersonRoleServiceImpl.getInstance().listSuperiorByOrg(orgIds);
    }

    @Override
    public List<Map<String, Object>> getSuperiorByRole(List<Long> roles) {
        return PersonRoleServiceImpl.getInstance().getSuperiorByRole(roles);
    }

    @Override
    public List<Map<String, Object>> getMainChargeByOrg(List<Long> orgIdList) {
        return PersonRoleServiceImpl.getInstance().getMainChargeByOrg(orgIdList);
    }

    @Override
    public List<Map<String, Object>> getMainChargeInfoByOrg(List<Long> orgIdList, Date queryDate) {
        // Unlike getMainChargeByOrg, this method takes a queryDate, which it passes through
        // unchanged.
        return PersonRoleServiceImpl.getInstance().getMainChargeInfoByOrg(orgIdList, queryDate);
    }

    @Override
    public HrApiResponse<Map<String, Object>> addSuperior(List<Map<String, Object>> superiorList) {
        // Write methods report their outcome in an HrApiResponse rather than a plain collection,
        // and addSuperior, updateSuperior, expireSuperior and delSuperior all take the same list
        // of superior maps.
        return PersonRoleServiceImpl.getInstance().addSuperior(superiorList);
    }

    @Override
    public HrApiResponse<Map<String, Object>> updateSuperior(List<Map<String, Object>> superiorList) {
        return PersonRoleServiceImpl.getInstance().updateSuperior(superiorList);
    }

    @Override
    public HrApiResponse<Map<String, Object>> expireSuperior(List<Map<String, Object>> superiorList) {
        return PersonRoleServiceImpl.getInstance().expireSuperior(superiorList);
    }

    @Override
    public HrApiResponse<Map<String, Object>> delSuperior(List<Map<String, Object>> superiorList) {
        return PersonRoleServiceImpl.getInstance().delSuperior(superiorList);
    }

}
