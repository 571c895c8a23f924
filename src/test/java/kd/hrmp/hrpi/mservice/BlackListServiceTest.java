/*
 * Tests the blacklist microservice. Its queries answer a map with a code string and a data list,
 * and its batch writes answer an overall success plus one result per item in data. The seed holds
 * one person with one employee and two entries that share card id 20301: one tied to the person
 * with a phone contact, and one outside entry flagged isoutside. The call helper always targets
 * IHRPIBlackListService, so the log test goes to IHRPIBlackListLogService directly.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.host.PlatformHost;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class BlackListServiceTest {

    private static final HRBaseServiceHelper BLACKLIST = new HRBaseServiceHelper("hrpi_blacklist");

    @BeforeAll
    static void seed() {
        PlatformHost.loadSeed("{\"hrpi_person\": [{\"id\": 20001, \"number\": \"P20001\", \"name\": \"Zhang\"}],"
                + "\"hrpi_employee\": [{\"id\": 20101, \"person\": 20001}],"
                + "\"hrpi_blacklist\": [{\"id\": 20201, \"person\": 20001, \"name\": \"Zhang\", \"contacttype\": \"phone\","
                + "\"contactnumber\": \"13800000000\", \"cardid\": 20301, \"cardnumber\": \"C20201\"},"
                + "{\"id\": 20202, \"name\": \"Out\", \"cardid\": 20301, \"cardnumber\": \"C20202\", \"isoutside\": true}]}");
    }

    private static Map<?, ?> call(String method, String args) {
        return (Map<?, ?>) PlatformHost.microService("hrpi", "IHRPIBlackListService", method, args);
    }

    /**
     * Pulls the data list out of a result map; callers cast each element to a map.
     */
    private static List<?> data(Map<?, ?> result) {
        return (List<?>) result.get("data");
    }

    @Test
    void queriesAnswerCodes200And201And203() {
        // Looking up employee 20101 finds entry 20201, which is stored under that employee's
        // person 20001.
        Map<?, ?> byPerson = call("queryBlackListByFieldId", "[{\"id\": 20101, \"idtype\": \"employee\"}]");
        assertEquals("200", byPerson.get("code"));
        assertEquals(20201L, ((Map<?, ?>) data(byPerson).get(0)).get("id"));
        // Code 201 means nothing matched, for an unknown person or employee id alike; a missing
        // idtype answers 203, and idtype user answers 204.
        assertEquals("201", call("queryBlackListByFieldId", "[{\"id\": 20999, \"idtype\": \"person\"}]").get("code"));
        assertEquals("201", call("queryBlackListByFieldId", "[{\"id\": 20999, \"idtype\": \"employee\"}]").get("code"));
        assertEquals("203", call("queryBlackListByFieldId", "[{\"id\": 20001}]").get("code"));
        assertEquals("204", call("queryBlackListByFieldId", "[{\"id\": 20001, \"idtype\": \"user\"}]").get("code"));
        // A non-numeric id is not caught and surfaces as NumberFormatException.
        assertThrows(NumberFormatException.class, () -> call("queryBlackListByFieldId", "[{\"id\": \"x\", \"idtype\": \"person\"}]"));
        assertEquals("200", call("getBlackListByContactNum", "[{\"contacttype\": \"phone\", \"contactnumber\": \"13800000000\"}]").get("code"));
        // Adding a name that differs from the stored one turns a contact match into 201, while a
        // missing contactnumber answers 203.
        assertEquals("201", call("getBlackListByContactNum",
                "[{\"contacttype\": \"phone\", \"contactnumber\": \"13800000000\", \"name\": \"Li\"}]").get("code"));
        assertEquals("203", call("getBlackListByContactNum", "[{\"contacttype\": \"phone\"}]").get("code"));
    }

    @Test
    void cardQueryNeedsALongCardId() {
        // Calls HRPIBlackListService directly so the map keeps a Long cardid; the same id passed
        // as a String answers 203 instead of finding entry 20202.
        Map<String, Object> param = new java.util.HashMap<>(Map.of("cardid", 20301L, "cardnumber", "C20202", "name", "Out"));
        Map<?, ?> found = new HRPIBlackListService().getBlackListByCardInfo(param);
        assertEquals("200", found.get("code"));
        assertEquals(20202L, ((Map<?, ?>) data(found).get(0)).get("id"));
        param.put("cardid", "20301");
        assertEquals("203", new HRPIBlackListService().getBlackListByCardInfo(param).get("code"));
    }

    @Test
    void newEntriesAreSavedPerItemWithErrorsReported() {
        // The unknown person 20999 makes overall success false, while the first item is still
        // saved and takes its name from the person record.
        Map<?, ?> sys = call("newBlackListBatch", "[[{\"person\": 20001, \"reason\": \"r\"}, {\"person\": 20999}]]");
        assertEquals(false, sys.get("success"));
        Map<?, ?> first = (Map<?, ?>) data(sys).get(0);
        assertEquals(true, first.get("success"));
        assertEquals("Zhang", BLACKLIST.loadSingle(first.get("id")).getString("name"));
        assertEquals(false, ((Map<?, ?>) data(sys).get(1)).get("success"));
        // Outside entries are saved with isoutside set, and an entry without cardnumber fails on
        // its own.
        Map<?, ?> outside = call("newBlackListBatchOutside", "[[{\"name\": \"Wang\", \"cardnumber\": \"C20203\"}, {\"name\": \"NoCard\"}]]");
        Map<?, ?> saved = (Map<?, ?>) data(outside).get(0);
        assertEquals(true, BLACKLIST.loadSingle(saved.get("id")).getBoolean("isoutside"));
        assertEquals(false, ((Map<?, ?>) data(outside).get(1)).get("success"));
    }

    @Test
    void editDeleteAndInfo() {
        // Edit works per item in the same way: known entry 20202 is updated even though unknown
        // 20998 fails.
        Map<?, ?> edited = call("editBlackListBatch", "[[{\"id\": 20202, \"reason\": \"again\"}, {\"id\": 20998, \"reason\": \"x\"}]]");
        assertEquals(false, edited.get("success"));
        assertEquals("again", BLACKLIST.loadSingle(20202L).getString("reason"));
        assertEquals(false, ((Map<?, ?>) data(edited).get(1)).get("success"));
        // cardnumber takes a list and returns one entry per matched number.
        Map<?, ?> info = call("getBlacklistInfo", "[{\"cardnumber\": [\"C20201\", \"C20202\"]}]");
        assertEquals(2, data(info).size());
        // A fresh entry is seeded just for deletion so the shared rows stay for other tests; data
        // lists only the ids actually deleted and drops unknown 20997.
        PlatformHost.loadSeed("{\"hrpi_blacklist\": [{\"id\": 20204, \"name\": \"Del\"}]}");
        assertEquals(List.of(20204L), call("deleteBlackList", "[{\"ids\": [20204, 20997]}]").get("data"));
        assertNull(BLACKLIST.loadSingle(20204L));
    }

    @Test
    void revisionRecordOfAnEntry() {
        // saveBlackListLog returns the new log id in data; logging against an unknown blacklist id
        // fails.
        Map<?, ?> saved = (Map<?, ?>) PlatformHost.microService("hrpi", "IHRPIBlackListLogService", "saveBlackListLog",
                "[{\"blacklist\": 20201, \"operatetype\": \"edit\", \"content\": \"reason changed\"}]");
        assertEquals("reason changed", new HRBaseServiceHelper("hrpi_blacklistlog").loadSingle(saved.get("data")).getString("content"));
        Map<?, ?> missing = (Map<?, ?>) PlatformHost.microService("hrpi", "IHRPIBlackListLogService", "saveBlackListLog",
                "[{\"blacklist\": 20999}]");
        assertEquals(false, missing.get("success"));
    }
}
