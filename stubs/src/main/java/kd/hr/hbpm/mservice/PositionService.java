package kd.hr.hbpm.mservice;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.hr.haos.mservice.HAOSBatchAdminOrgInfoQueryService;

/**
 * Stand-in for the position module (hbpm): its position service, answering from the
 * hbpm_positionhr records of the store that are valid at the date.
 */
public class PositionService {

    /** Code 200 and data: a map (id, boid, number, name, adminorg) per position valid at the date; unknown numbers are left out. */
    public Map<String, Object> queryPositionHisByNumber(List<String> numbers, Date date) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("data", HAOSBatchAdminOrgInfoQueryService.validAt("hbpm_positionhr", "id,boid,number,name,adminorg.id as adminorg",
                numbers, date));
        return result;
    }
}
