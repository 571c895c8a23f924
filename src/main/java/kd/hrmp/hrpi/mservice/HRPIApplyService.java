/*
 * Exposes the person application operations as a service by fetching the IApplyApplication
 * implementation from ServiceFactory on every call and returning its result map unchanged. The
 * overloads that take a caller string pass it through as given, and no method here checks or
 * reshapes its input. Only discardEmpExp wraps its call in a new transaction from TX.requiresNew;
 * the others run in whatever transaction context their caller already has.
 */
package kd.hrmp.hrpi.mservice;

import java.util.List;
import java.util.Map;

import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.hrmp.hrpi.business.application.IApplyApplication;
import kd.hrmp.hrpi.business.application.ServiceFactory;
import kd.hrmp.hrpi.mservice.api.IHRPIApplyService;

public class HRPIApplyService implements IHRPIApplyService {

    @Override
    public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo) {
        return ServiceFactory.getService(IApplyApplication.class).addEmployee(employeeListInfo);
    }

    @Override
    public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels) {
        return ServiceFactory.getService(IApplyApplication.class).saveEmpOrgrels(empOrgrels);
    }

    @Override
    public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels) {
        return ServiceFactory.getService(IApplyApplication.class).saveEmpentrels(empentrels);
    }

    @Override
    public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos) {
        return ServiceFactory.getService(IApplyApplication.class).savePersonInfo(personInfos);
    }

    @Override
    public Map<String, Object> discardEmpExp(Map<String, Object> param){
        // The discard runs in its own new transaction, apart from any transaction open in the
        // caller, and try-with-resources closes the handle whether the delegate returns or throws.
        try(TXHandle txHandle = TX.requiresNew()){
            return ServiceFactory.getService(IApplyApplication.class).discardEmpExp(param);
        }
    }

    /**
     * Works like the one-argument addEmployee, except that the caller value is handed on to the
     * application layer.
     */
    @Override
	public Map<String, Object> addEmployee(List<Map<String, Object>> employeeListInfo, String caller) {
		return ServiceFactory.getService(IApplyApplication.class).addEmployee(employeeListInfo, caller);
	}

	@Override
	public Map<String, Object> saveEmpOrgrels(List<Map<String, Object>> empOrgrels, String caller) {
		return ServiceFactory.getService(IApplyApplication.class).saveEmpOrgrels(empOrgrels, caller);
	}

	@Override
	public Map<String, Object> saveEmpentrels(List<Map<String, Object>> empentrels, String caller) {
		return ServiceFactory.getService(IApplyApplication.class).saveEmpentrels(empentrels, caller);
	}

	@Override
	public Map<String, Object> savePersonInfo(List<Map<String, Object>> personInfos, String caller) {
		return ServiceFactory.getService(IApplyApplication.class).savePersonInfo(personInfos, caller);
	}
}
