/*
 * Tests IHRPIEmployeeService through PlatformHost.microService, with a seed in relaxed JSON
 * (unquoted keys, single quotes) where c appends iscurrentversion:true to most rows. Employee
 * 71101 is active and has two employment relations with a gap between them and non-zero
 * adjustlength; 71102 has ended; 71103 is an old version that shares 71101's number. The helpers
 * only cast: call returns the raw result as whatever type the caller expects, data and ok read the
 * data and success entries of a result map, and size counts either a map or a list.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.host.PlatformHost;

class EmployeeServiceTest {

    @BeforeAll
    static void seed() {
        String c = ",iscurrentversion:true";
        PlatformHost.loadSeed("{hrpi_person:[{id:71001,name:'A'},{id:71002,name:'B'}],"
                + "hrpi_employee:[{id:71101,person:71001,number:'E71101',startdate:'2015-01-01',enddate:'2999-12-31',businessstatus:'1'" + c + "},"
                + "{id:71102,person:71002,number:'E71102',startdate:'2018-01-01',enddate:'2023-06-30',businessstatus:'2'" + c + "},"
                + "{id:71103,person:71001,number:'E71101',iscurrentversion:false}],"
                + "hbss_laborreltype:[{id:71201,labortypecls:71901}],hbss_laborrelstatus:[{id:71211,labrelstatuscls:71911},{id:71212,labrelstatuscls:71912}],"
                + "hrpi_empentrel:[{id:71301,employee:71101,number:'R71301',laborreltype:71201,laborrelstatus:71212,startdate:'2015-01-01',enddate:'2016-12-31',adjustlength:0.5" + c + "},"
                + "{id:71302,employee:71101,number:'R71302',laborreltype:71201,laborrelstatus:71211,startdate:'2019-01-01',enddate:'2999-12-31',adjustlength:1" + c + "},"
                + "{id:71303,employee:71102,number:'R71303',laborreltype:71201,laborrelstatus:71212,startdate:'2018-01-01',enddate:'2023-06-30'" + c + "}],"
                + "hrpi_empposorgrel:[{id:71601,employee:71101,person:71001,adminorg:71401,position:71501,startdate:'2019-01-01',enddate:'2999-12-31'" + c + "},"
                + "{id:71602,employee:71102,person:71002,adminorg:71401,position:71502,startdate:'2018-01-01',enddate:'2023-06-30',businessstatus:'2'" + c + "}],"
                + "hrpi_depemp:[{id:71701,employee:71101,person:71001,adminorg:71401,startdate:'2019-01-01',enddate:'2999-12-31'" + c + "}],"
                + "hrpi_chargeperson:[{id:71801,chargeperson:71701,adminorg:71401,ismain:true,effdt:'2020-01-01',leffdt:'2999-12-31'}]}");
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(String method, String args) {
        return (T) PlatformHost.microService("hrpi", "IHRPIEmployeeService", method, args);
    }

    private static Object data(String method, String args) {
        return ((Map<?, ?>) call(method, args)).get("data");
    }

    /**
     * Some methods answer a map keyed by id and others a list, so size accepts both; any other
     * type fails the list cast.
     */
    private static int size(Object found) {
        return found instanceof Map ? ((Map<?, ?>) found).size() : ((List<?>) found).size();
    }

    private static Object ok(String method, String args) {
        return ((Map<?, ?>) call(method, args)).get("success");
    }

    @Test
    void employeesStatusAndEmploymentRelations() {
        assertEquals("E71101", ((Map<?, ?>) call("getEmployee", "[71101]")).get("number"));
        assertEquals(2, size(call("listEmployees", "[[71101,71102]]")));
        assertEquals(List.of(71101L), ((List<Map<?, ?>>) call("listEmployeesByNumber", "[['E71101']]")).stream().map(m -> m.get("id")).toList());
        assertEquals("2", ((Map<Long, DynamicObject>) call("getEmployeeStatus", "[[71102]]")).get(71102L).getString("businessstatus"));
        // One message lists every id that is unknown (79999) or no longer in effect (71102), in
        // the order given.
        Map<?, ?> check = call("checkEmployeeStatus", "[[71101,71102,79999],'id']");
        assertEquals(List.of(false, "employee not found or not in effect: [71102, 79999]"), List.of(check.get("success"), check.get("message")));
        // An unknown field name such as nosuch fails.
        assertEquals(false, ok("checkEmployeeStatus", "[[71101],'nosuch']"));
        // The current relation R71302 is returned, not the older, ended R71301.
        assertEquals("R71302", ((Map<?, ?>) call("getEmpentrel", "[71101]")).get("number"));
        // The unknown number R0 makes success false, yet data still maps the number that was found
        // to its employee.
        Map<?, ?> ids = call("getEmpIdByEmpentrelNumbers", "[['R71303','R0']]");
        assertEquals(List.of(false, Map.of("R71303", 71102L)), List.of(ids.get("success"), ids.get("data")));
    }

    @Test
    void attachedRecordsByEmployeeOrPerson() {
        assertEquals(1, size(call("listEmployeeAttachs", "[71102,'hrpi_empposorgrel']")));
        // With a property name, each row carries only id and that property.
        assertEquals(List.of(Map.of("id", 71303L, "number", "R71303")), call("listBatchPropEmployeeAttachs", "[[71102],'number','hrpi_empentrel']"));
        // The condition startdate >= the given day keeps only R71302 of the three relations of
        // these employees.
        assertEquals(1, size(call("listBatchEmployeeAttachs", "[[71101,71102],{property:'startdate',cp:'>=',value:'2018-06-01'},'hrpi_empentrel']")));
        assertEquals(2, size(call("listBatchEmployeeByPerson", "[[71001,71002],null,'hrpi_empposorgrel']")));
    }

    @Test
    void empentrelByTypeAndStatusClassIsPaged() {
        // Relations 71301 and 71303 both have status 71212, which belongs to class 71912, so the
        // count is 2; an empty status class list counts 0.
        assertEquals(2, (int) call("countEmpentrelByByTypeclsAndStatusCls", "[[71901],[71912]]"));
        assertEquals(0, (int) call("countEmpentrelByByTypeclsAndStatusCls", "[[71901],[]]"));
        // With the trailing 1 and 1, the second matching row, 71302, is returned.
        List<Map<?, ?>> page = call("listEmpentrelByByTypeclsAndStatusCls", "[[71901],[71911,71912],1,1]");
        assertEquals(List.of(71302L), page.stream().map(m -> m.get("id")).toList());
        // The other form takes a property, an id and a count; with 71301 and 1 it returns R71302,
        // the row that follows it.
        page = call("listEmpentrelByByTypeclsAndStatusCls", "[[71901],[71911,71912],'number',71301,1]");
        assertEquals(List.of("R71302"), page.stream().map(m -> m.get("number")).toList());
    }

    @Test
    void orgRoleAndJobRelationQueriesAtADate() {
        // At the earlier date both position holders are in role; later only 71501's holder is,
        // because 71602 has ended.
        assertEquals(2, size(call("getOrgHisPerson", "['2020-05-01',[71501,71502]]")));
        assertEquals(1, size(call("getOrgHisPerson", "['2024-05-01',[71501,71502]]")));
        // 71101, employed since before the window ends, is returned once; leaving out enddate
        // fails.
        assertEquals(1, ((List<Map<?, ?>>) data("listEmpAndPersonInfoByTimeCondition", "[{startdate:'2014-01-01',enddate:'2017-12-31'}]"))
                .stream().filter(m -> m.get("id").equals(71101L)).count());
        assertEquals(false, ok("listEmpAndPersonInfoByTimeCondition", "[{startdate:'2014-01-01'}]"));
        // Results are keyed by employee number, with the person's name under personname.
        assertEquals("B", ((Map<?, Map<?, ?>>) data("listEmpNonInfo", "[{number:['E71102']}]")).get("E71102").get("personname"));
        // An unknown employee gives an empty map rather than a failure.
        assertEquals(Map.of(), data("listEmpNonInfoWithIds", "[{employee:[79999]}]"));
        assertEquals(1, size(data("listEmpInfoByRole", "[{adminorg:[71401],date:'2024-01-01'}]")));
        // Person 71001 holds both a position relation and a charge record at the date, and they
        // are listed position first.
        Map<?, List<Map<?, ?>>> roles = (Map<?, List<Map<?, ?>>>) data("listPersonRole", "[{person:[71001],date:'2021-01-01'}]");
        assertEquals(List.of("position", "charge"), roles.get("71001").stream().map(m -> m.get("roletype")).toList());
        assertEquals(2, size(data("listEmpJobRel", "[[71101,71102]]")));
        // Filtering on businessstatus 2 keeps only the ended employee 71102, keyed as a string.
        assertEquals(List.of("71102"), List.copyOf(((Map<?, ?>) data("listEmpJobRel", "[[71101,71102],{property:'businessstatus',cp:'=',value:'2'}]")).keySet()));
    }

    @Test
    void serviceAgeAcrossGapsWithAdjustmentOldAndNewWay() {
        // A null effective date is refused; the next call sets the date that the service age
        // calculations below switch on.
        assertEquals(false, ok("updateServiceLenNewCalcMethodEffectiveDate", "[null]"));
        call("updateServiceLenNewCalcMethodEffectiveDate", "['2020-01-01']");
        assertEquals(Map.of("effectivedate", new Date(java.sql.Date.valueOf("2020-01-01").getTime())), data("queryServiceLenNewCalcMethodEffectiveDate", "[]"));
        // new way: 731 + 731 days over the gap, plus 0.5 + 1 adjustment; old way: only the latest relation
        assertEquals(Map.of("71101", new BigDecimal("5.51"), "71102", new BigDecimal("3.00")),
                data("listPersonServiceAgeWithIds", "[{employee:[71101,71102],date:'2020-12-31'}]"));
        assertEquals(Map.of("E71101", new BigDecimal("2.00")), data("listPersonServiceAge", "[{number:['E71101'],date:'2019-12-31'}]"));
        String range = "[{employee:[71101],startdate:'2016-01-01',enddate:'%s'}]";
        // For the same range the old and New variants disagree, 2.00 against 3.01, and the New one
        // drops to 1.00 when the range ends a year earlier.
        assertEquals(Map.of("71101", new BigDecimal("2.00")), data("listPersonServiceLenByDateRange", String.format(range, "2020-12-31")));
        assertEquals(Map.of("71101", new BigDecimal("3.01")), data("listPersonServiceLenByDateRangeNew", String.format(range, "2020-12-31")));
        assertEquals(Map.of("71101", new BigDecimal("1.00")), data("listPersonServiceLenByDateRangeNew", String.format(range, "2019-12-31")));
        // An unknown employee fails.
        assertEquals(false, ok("listPersonServiceAgeWithIds", "[{employee:[79999]}]"));
    }

    @Test
    void appointRemoveRelationsAreInsertedUpdatedAndReportedPerItem() {
        // Each item gets its own result; the first item's new id comes back in it and is used next
        // to update that row with an end date.
        Map<?, ?> saved = call("insertOrUpdateAppointRemoveRel", "[{data:[{employee:71101,position:71501,startdate:'2021-01-01'},{employee:79999}]}]");
        List<Map<?, ?>> items = (List<Map<?, ?>>) saved.get("data");
        assertEquals(List.of(false, true, "employee not found"), List.of(saved.get("success"), items.get(0).get("success"), items.get(1).get("message")));
        Object id = items.get(0).get("id");
        assertEquals(true, ok("insertOrUpdateAppointRemoveRel", "[{data:[{id:" + id + ",employee:71101,enddate:'2022-12-31'}]}]"));
        // The saved row has person 71001, filled in from the employee, and keeps position 71501
        // from the first call although the update left it out.
        Map<?, ?> rel = ((List<Map<?, ?>>) call("listEmployeeAttachs", "[71101,'hrpi_appointremoverel']")).get(0);
        assertEquals(List.of(71001L, 71501L), List.of(rel.get("person"), rel.get("position")));
        // Updating an unknown id fails.
        assertEquals(false, ok("insertOrUpdateAppointRemoveRel", "[{data:[{id:79998,employee:71101}]}]"));
    }

    @Test
    void onlyLeftEmployeesAreQuitPersons() {
        // Only 71102, whose employment has ended, is returned; asking for active 71101 alone
        // fails.
        assertEquals(List.of("71102"), List.copyOf(((Map<?, ?>) data("getQuitPersonInfoByEmpIds", "[[71101,71102]]")).keySet()));
        assertEquals(false, ok("getQuitPersonInfoByEmpIds", "[[71101]]"));
    }

    @Test
    void genericEmployeeQueryBySearchTypesAtADate() {
        // Only the found person 71001 is keyed in the result. At a date inside 71101's first
        // relation, the empentrel search finds one relation, while depemp, which starts later,
        // finds none.
        Map<?, Map<?, ?>> info = (Map<?, Map<?, ?>>) PlatformHost.microService("hrpi", "IHRPIPersonGenericQueryService",
                "queryEmployeeInfo", "[{identifyIdType:'person',identifyId:['71001','79999'],searchType:['person','empentrel','depemp'],searchDate:'2016-06-01'}]");
        Map<?, ?> found = info.get("71001");
        assertEquals(List.of(1, "A", 1, 0), List.of(info.size(), ((Map<?, ?>) found.get("person")).get("name"), size(found.get("empentrel")), size(found.get("depemp"))));
        // An unsupported searchType such as salary throws KDBizException instead of returning a
        // result map.
        assertThrows(KDBizException.class, () -> PlatformHost.microService("hrpi", "IHRPIPersonGenericQueryService",
                "queryEmployeeInfo", "[{identifyIdType:'employee',identifyId:['71101'],searchType:['salary']}]"));
    }
}
