/*
 * Checks the hrpi revise-log and attach-revision microservices end to end through
 * PlatformHost.microService, passing each call's arguments as JSON array text. The @BeforeAll seed
 * loads two labour relation types, one employment relation of person 11110, and two logs whose
 * before and after data are JSON strings. It also configures adjustlength as revise field type 1
 * and laborreltype as type 2. The tests cover loading logs by id, building abstract text and
 * detail entries from the fields that differ, and a revision that writes only configured fields
 * and records a log.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.host.PlatformHost;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class ReviseLogServiceTest {

    /**
     * L opens an argument array whose first element is the log entity; callers append the
     * remaining arguments and the closing bracket, so L + "11122]" gives
     * ["hrpi_personreviselog",11122].
     */
    private static final String L = "[\"hrpi_personreviselog\",";

    @BeforeAll
    static void seed() {
        // Log 11121 changes laborreltype from 11101 to 11102 and startdate, while number stays A.
        // Log 11122 has no dataid and changes only number.
        PlatformHost.loadSeed("{\"hbss_laborreltype\": [{\"id\": 11101, \"name\": \"Full\"}, {\"id\": 11102, \"name\": \"Part\"}],"
                + "\"hrpi_empentrel\": [{\"id\": 11111, \"person\": 11110, \"laborreltype\": 11101, \"adjustlength\": 1}],"
                + "\"hrpi_personreviselog\": [{\"id\": 11121, \"entitynumber\": \"hrpi_empentrel\", \"dataid\": 11111,"
                + " \"beforedata\": \"{\\\"laborreltype\\\":11101,\\\"number\\\":\\\"A\\\",\\\"startdate\\\":\\\"2024-01-01\\\"}\","
                + " \"afterdata\": \"{\\\"laborreltype\\\":11102,\\\"number\\\":\\\"A\\\",\\\"startdate\\\":\\\"2024-02-01\\\"}\"},"
                + "{\"id\": 11122, \"entitynumber\": \"hrpi_empentrel\", \"beforedata\": \"{\\\"number\\\":\\\"B\\\"}\", \"afterdata\": \"{\\\"number\\\":\\\"C\\\"}\"}],"
                + "\"hrpi_attachrevisecon\": [{\"id\": 11131, \"entitynumber\": \"hrpi_empentrel\", \"field\": \"adjustlength\", \"fieldtype\": 1},"
                + "{\"id\": 11132, \"entitynumber\": \"hrpi_empentrel\", \"field\": \"laborreltype\", \"fieldtype\": 2}]}");
    }

    /**
     * Every call goes to the hrpi app. Callers cast the untyped result, so an unexpected result
     * type fails the test with a ClassCastException.
     */
    private static Object call(String service, String method, String args) {
        return PlatformHost.microService("hrpi", service, method, args);
    }

    private static Object log(String method, String args) {
        return call("IHRPIReviseLogService", method, args);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> rev(String method, String args) {
        return (Map<String, Object>) call("IHRPIAttachRevisionService", method, args);
    }

    /**
     * Each element of entryentity is one changed field of the log's detail object.
     */
    private static List<?> entries(String args) {
        return (List<?>) ((DynamicObject) log("generateLogDetailDynByEntityAndLogId", args)).get("entryentity");
    }

    @Test
    void logsLoadById() {
        String load = "IHRPIPersonReviseLogLoadDataService";
        assertEquals("{\"number\":\"C\"}", ((DynamicObject) call(load, "loadDynById", L + "11122]")).getString("afterdata"));
        // Id 11 is not seeded and is left out, so three ids give two objects.
        assertEquals(2, ((DynamicObject[]) call(load, "loadDynArrByIds", L + "[11121,11122,11]]")).length);
    }

    @Test
    void abstractAndDetailListChangedFieldsLeavingOutIgnoredOnes() {
        // Each log id maps to "field: before -> after" parts joined by "; ". Unchanged number A is
        // absent, and reference ids are shown by name: 11101 becomes Full.
        assertEquals(Map.of(11121L, "laborreltype: Full -> Part; startdate: 2024-01-01 -> 2024-02-01", 11122L, "number: B -> C"),
                log("queryAbstractByIdList", L + "[11121,11122]]"));
        // A third argument lists fields to ignore, so laborreltype drops out and only startdate is
        // left.
        assertEquals(Map.of(11121L, "startdate: 2024-01-01 -> 2024-02-01"),
                log("queryAbstractByIdList", L + "[11121],[\"laborreltype\"]]"));
        assertEquals(2, entries(L + "11121]").size());
        // Ignoring startdate leaves the one laborreltype entry, with its values given as names.
        assertEquals("[hrpi_reviselogdetailentry{field=laborreltype, beforevalue=Full, aftervalue=Part}]", entries(L + "11121,[\"startdate\"]]").toString());
        // An unknown log id raises KDBizException instead of returning an empty detail.
        assertThrows(KDBizException.class, () -> log("generateLogDetailDynByEntityAndLogId", L + "11]"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void revisionChangesOnlyConfiguredFieldsAndKeepsOldValuesInALog() {
        // Only laborreltype is configured with type 2, and no field has type 3.
        assertEquals(List.of("laborreltype"), call("IHRPIAttachReviseConService", "getFieldsByEntityNameAndType", "[\"hrpi_empentrel\",[2,3]]"));
        assertEquals(List.of("adjustlength", "laborreltype"), rev("getFieldsFromReviseConfig", "[{\"entitynumber\":\"hrpi_empentrel\",\"fieldtype\":[1,2]}]").get("data"));
        // An entity without revise config reports success false rather than empty data.
        assertFalse((Boolean) rev("getFieldsFromReviseConfig", "[{\"entitynumber\":\"hrpi_depemp\"}]").get("success"));

        HRBaseServiceHelper records = new HRBaseServiceHelper("hrpi_empentrel");
        // isprobation is not a configured revise field, so the whole request is refused and
        // adjustlength keeps its seeded 1.
        Map<String, Object> refused = rev("handlerAttachRevision",
                "[{\"entitynumber\":\"hrpi_empentrel\",\"dataid\":11111,\"afterdata\":{\"adjustlength\":5,\"isprobation\":false}}]");
        assertFalse((Boolean) refused.get("success"));
        assertEquals("1", records.loadSingle(11111L).getBigDecimal("adjustlength").toPlainString());

        // Both fields are configured, so the record is updated and the new log's id comes back
        // under data.reviselog.
        Map<String, Object> done = rev("handlerAttachRevision",
                "[{\"entitynumber\":\"hrpi_empentrel\",\"dataid\":11111,\"afterdata\":{\"adjustlength\":5,\"laborreltype\":11102},\"revisereason\":\"typo\"}]");
        assertEquals("5", records.loadSingle(11111L).getBigDecimal("adjustlength").toPlainString());
        Long logId = (Long) ((Map<String, Object>) done.get("data")).get("reviselog");
        // The log takes its person from the revised record, which is 11110 in the seed.
        assertEquals(11110L, new HRBaseServiceHelper("hrpi_personreviselog").loadSingle(logId).getLong("person"));
        // The abstract compares the old stored values (1 and Full) with the new ones.
        assertEquals(Map.of(logId, "adjustlength: 1 -> 5; laborreltype: Full -> Part"),
                log("queryAbstractByIdList", L + "[" + logId + "]]"));
    }
}
