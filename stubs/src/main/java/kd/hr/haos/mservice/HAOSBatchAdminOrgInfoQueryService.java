package kd.hr.haos.mservice;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DataStore;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in for the admin-org module (haos): its batch org info query service, answering from the
 * haos_adminorghr records of the store that are valid at the date.
 */
public class HAOSBatchAdminOrgInfoQueryService {

    /** Number to the org's data (id, boid, number, name, parentorg) valid at the date; unknown numbers are left out. */
    public Map<String, Map<String, Object>> getAdminOrgInfoByNumber(List<String> numbers, Date date) {
        Map<String, Map<String, Object>> infos = new LinkedHashMap<>();
        validAt("haos_adminorghr", "id,boid,number,name,parentorg.id as parentorg", numbers, date)
                .forEach(info -> infos.put((String) info.get("number"), info));
        return infos;
    }

    /** Rows of the records with one of the numbers whose bsed..bsled (open where empty) holds the day of the date. */
    public static List<Map<String, Object>> validAt(String entity, String select, List<String> numbers, Date date) {
        ZoneId zone = ZoneId.systemDefault();
        Date day = Date.from(LocalDate.ofInstant(date.toInstant(), zone).atStartOfDay(zone).toInstant());
        QFilter[] filters = {new QFilter("number", "in", numbers), new QFilter("bsed", "<=", day).or("bsed", "is null", null),
                new QFilter("bsled", ">=", day).or("bsled", "is null", null)};
        return Arrays.stream(new HRBaseServiceHelper(entity).queryOriginalArray(select, filters))
                .<Map<String, Object>>map(row -> new LinkedHashMap<>(DataStore.valuesOf(row))).collect(Collectors.toList());
    }
}
