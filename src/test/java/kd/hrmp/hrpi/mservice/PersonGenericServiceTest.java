package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.PlatformHost;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Drives the generic versioned save, revise, discard, validate and delete calls, plus person-level
 * operations, on a static seed.
 */
class PersonGenericServiceTest {

    static {
        // 32301 is the only current relation of employee 32101; 32302 has no current flag. Person
        // 32002 has no number.
        PlatformHost.loadSeed("{\"hrpi_person\": [{\"id\": 32001, \"number\": \"P32001\"}, {\"id\": 32002}],"
                + "\"hrpi_employee\": [{\"id\": 32101, \"number\": \"E32101\"}], \"hrpi_depemp\": [{\"id\": 32201}, {\"id\": 32202, \"employee\": 32101}],"
                + "\"hrpi_empentrel\": [{\"id\": 32301, \"employee\": 32101, \"iscurrentversion\": true}, {\"id\": 32302, \"employee\": 32101}]}");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String service, String method, String args) {
        return (Map<String, Object>) PlatformHost.microService("hrpi", service, method, args);
    }

    /**
     * Wraps the records as hrpi_preworkexp rows in one batch and returns only the overall success
     * flag.
     */
    private static Object generic(String method, boolean mustAllSuccess, String records) {
        return call("IHRPIPersonGenericService", method, "[{\"mustAllSuccess\": " + mustAllSuccess
                + ", \"data\": [{\"hrpi_preworkexp\": [" + records + "]}]}]").get("success");
    }

    private static DynamicObject load(String entity, Object id) {
        return new HRBaseServiceHelper(entity).loadSingle(id);
    }

    private static Object person(String method, String args) {
        return call("IHRPIPersonService", method, args).get("message");
    }

    @Test
    void newVersionReplacesCurrentThenReviseDiscardValidateDelete() {
        assertEquals(true, generic("saveBatch", true, "{\"id\": 32401, \"person\": 32001, \"unitname\": \"A\", \"duty\": \"dev\"}"));
        // With no bsed given, the version starts today at midnight.
        assertEquals(LocalDate.now() + " 00:00:00", DynamicObject.convert("String", load("hrpi_preworkexp", 32401).getDate("bsed")));
        // Saving with the boid of an existing row and a later bsed creates a new version. The old
        // one ends the day before: 2024-03-01 gives 2024-02-29, a leap day.
        assertEquals(true, generic("saveBatch", true, "{\"id\": 32401, \"boid\": 32401, \"person\": 32001, \"unitname\": \"B\", \"bsed\": \"2024-03-01\"}"));
        DynamicObject old = load("hrpi_preworkexp", 32401);
        assertFalse(old.getBoolean("iscurrentversion"));
        assertEquals("2024-02-29 00:00:00", DynamicObject.convert("String", old.getDate("bsled")));
        DynamicObject current = new HRBaseServiceHelper("hrpi_preworkexp").loadDynamicObject(
                new QFilter[]{new QFilter("boid", "=", 32401L), new QFilter("iscurrentversion", "=", "1")});
        // The new version keeps duty from the old one, records it as sourcevid, and is numbered
        // V0002.
        assertEquals("B dev 32401 V0002", current.getString("unitname") + " " + current.getString("duty") + " "
                + current.getLong("sourcevid") + " " + current.getString("hisversion"));
        String id = "{\"id\": " + current.getPkValue();
        // A revise edits in place; the boid passed in is not applied, as the row below still shows
        // 32401.
        assertEquals(true, generic("reviseVersionBatch", false, id + ", \"duty\": \"lead\", \"boid\": 1}"));
        assertEquals(true, generic("discardBatch", false, id + "}"));
        DynamicObject row = load("hrpi_preworkexp", current.getPkValue());
        // Discarding marks datastatus -1 and clears the current flag.
        assertEquals("lead 32401 -1 false", row.getString("duty") + " " + row.getLong("boid") + " " + row.getString("datastatus")
                + " " + row.getBoolean("iscurrentversion"));
        // no current version is left; validate writes nothing
        assertEquals(false, generic("validate", false, "{\"id\": 32402, \"person\": 32001}, {\"boid\": 32401, \"person\": 32001}"));
        assertNull(load("hrpi_preworkexp", 32402));
        // With mustAllSuccess, one missing id (39990) makes the whole delete fail, so 32401
        // survives for the next call.
        assertEquals(false, generic("deleteBatch", true, "{\"id\": 32401}, {\"id\": 39990}"));
        assertEquals(true, generic("deleteBatch", true, "{\"id\": 32401}"));
        assertNull(load("hrpi_preworkexp", 32401));
    }

    @Test
    void mustAllSuccessSavesAllOrNothing() {
        String records = "{\"id\": 32411, \"person\": 32002, \"unitname\": \"X\"}, {\"id\": 32412, \"person\": 39999}";
        // One record with an unknown person makes the all-or-nothing save write nothing. Without
        // mustAllSuccess, the valid record is kept.
        assertEquals(false, generic("saveBatch", true, records));
        assertNull(load("hrpi_preworkexp", 32411));
        assertEquals(false, generic("saveBatch", false, records));
        assertEquals("X", load("hrpi_preworkexp", 32411).getString("unitname"));
        assertNull(load("hrpi_preworkexp", 32412));
    }

    @Test
    void numbersAndSerialNosOfDepemps() {
        PlatformHost.microService("hrpi", "IHRPIGenerateNumberAndSerialNoService", "generateNumberAndSerialNo",
                "[\"hrpi_depemp\", [{\"id\": 32201}, {\"id\": 32202}, {\"id\": 32203, \"employee\": 32101}], {\"32201\": \"N32201\"}]");
        assertEquals("[N32201-1, E32101-1, E32101-2]", List.of(32201, 32202, 32203).stream().map(id -> load("hrpi_depemp", id))
                .map(dy -> dy.getString("number") + "-" + dy.getInt("serialno")).collect(Collectors.toList()).toString());
    }

    @Test
    void personServiceOperations() {
        Map<String, Object> result = call("IHRPIPersonService", "syncHRPersonToSysUser", "[[{\"person\": 32001, \"phone\": \"138\"}, {\"person\": 39999}]]");
        // Missing persons are gathered into one message, compared verbatim.
        assertEquals("自然人39999不存在；", result.get("message"));
        DynamicObject user = load("bos_user", ((Map<?, ?>) result.get("data")).get(32001L));
        assertEquals("P32001 138", user.getString("number") + " " + user.getString("phone"));

        // The bad date is reported as entity and id. The first record is still saved, since the
        // update below finds person 32001 on it.
        assertEquals("hrpi_peraddress 32502: not a date: bad", person("saveOrUpdateInfo",
                "[{\"hrpi_peraddress\": [{\"id\": 32501, \"person\": 32001, \"postalcode\": \"1\"}, {\"id\": 32502, \"bsed\": \"bad\"}]}]"));
        person("saveOrUpdateInfo", "[{\"hrpi_peraddress\": [{\"id\": 32501, \"postalcode\": \"3\"}]}]");
        DynamicObject address = load("hrpi_peraddress", 32501);
        // person is kept from the stored row, and boid equals the id of the first version.
        assertEquals("3 32001 32501", address.getString("postalcode") + " " + address.getLong("person") + " " + address.getLong("boid"));
        PlatformHost.loadSeed("{\"hrpi_peraddress\": [{\"id\": 32503, \"boid\": 32501}]}");
        // With the last flag true, deleting 32501 also removes version 32503 sharing its boid. The
        // missing id is still reported.
        assertEquals("数据39991不存在；", person("deleteInfo", "[[32501, 39991], \"hrpi_peraddress\", true]"));
        assertNull(load("hrpi_peraddress", 32503));

        assertEquals("劳动关系39992不存在；", person("updateLaborRelRecord", "[[{\"employee\": 32101, \"enddate\": \"2026-06-30\"}, {\"id\": 39992}]]"));
        // Updating by employee touches only the current relation; the non-current 32302 keeps a
        // null enddate.
        assertEquals("2026-06-30 00:00:00 null", DynamicObject.convert("String", load("hrpi_empentrel", 32301).getDate("enddate")) + " "
                + load("hrpi_empentrel", 32302).getDate("enddate"));

        Object att = ((List<?>) PlatformHost.microService("hrpi", "IHRPIPersonService", "saveTempAttachments",
                "[\"hrpi_percre\", 32601, \"hrpi\", {\"p\": [{\"name\": \"a\"}, {\"name\": \"b\"}]}]")).get(0);
        PlatformHost.microService("hrpi", "IHRPIPersonService", "removeTempAttachments", "[\"hrpi_percre\", 32601, " + ((DynamicObject) att).getPkValue() + "]");
        // Two attachments were saved and one removed, leaving one for 32601.
        assertEquals(1, new HRBaseServiceHelper("bos_attachment").count(new QFilter[]{new QFilter("interid", "=", "32601")}));
    }
}
