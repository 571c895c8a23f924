/*
 * Integration tests that call the bank card and performance result microservices through
 * PlatformHost.microService with JSON argument arrays, then read the saved rows back through a
 * helper over hrpi_perbankcard. A one-time seed creates one person, two employees of that person
 * and three cards: two tied to the person and one with only a holder name and ID number. The tests
 * share that seed and some change it directly, such as renaming card 12201 and deleting 12202.
 * Each test writes new cards in its own number block (C123xx, C124xx, C125xx), so one test's rows
 * don't collide with another's in the duplicate checks.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.PlatformHost;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class BankCardAndPerfResultTest {

    /**
     * Loads cards back by number or id to check what a call actually persisted.
     */
    private static final HRBaseServiceHelper CARDS = new HRBaseServiceHelper("hrpi_perbankcard");

    @BeforeAll
    static void seed() {
        // Card 12203 has no person, only accountname and credentialsnumber, which is the shape
        // addPerBankCardNoPer writes and the case the modify test checks by holder.
        PlatformHost.loadSeed("{\"hrpi_person\": [{\"id\": 12001, \"number\": \"P12001\", \"name\": \"A\"}],"
                + "\"hrpi_employee\": [{\"id\": 12101, \"person\": 12001, \"number\": \"E12101\"}, {\"id\": 12102, \"person\": 12001}],"
                + "\"hrpi_perbankcard\": [{\"id\": 12201, \"person\": 12001, \"bankcardnum\": \"C12201\"},"
                + "{\"id\": 12202, \"person\": 12001, \"bankcardnum\": \"C12202\"},"
                + "{\"id\": 12203, \"accountname\": \"Y\", \"credentialsnumber\": \"ID2\", \"bankcardnum\": \"C12203\"}]}");
    }

    /**
     * args is a JSON array with one entry per service method parameter; the batch methods take a
     * single list, hence the doubled brackets at the call sites.
     */
    private static Object call(String service, String method, String args) {
        return PlatformHost.microService("hrpi", service, method, args);
    }

    /**
     * Returns null when no card with that number was saved, which the failure tests assert on.
     */
    private static DynamicObject card(String number) {
        return CARDS.loadDynamicObject(new QFilter[]{new QFilter("bankcardnum", "=", number)});
    }

    @Test
    void addCardsOfPersonsAndOfOutsidePersons() {
        assertEquals(true, call("IHPRIPerBankCardService", "addPerBankCard",
                "[[{\"person\": 12001, \"bankcardnum\": \"C12301\", \"bankname\": \"B\"}, {\"person\": 12001, \"bankcardnum\": \"C12302\"}]]"));
        assertEquals(12001L, card("C12302").getLong("person"));
        assertEquals(true, call("IHPRIPerBankCardService", "addPerBankCardNoPer",
                "[[{\"accountname\": \"X\", \"credentialsnumber\": \"ID1\", \"bankcardnum\": \"C12303\"}]]"));
        assertEquals("ID1", card("C12303").getString("credentialsnumber"));
    }

    @Test
    void aMissingPersonADuplicateOrAMissingHolderSavesNothing() {
        // One unknown person (12999) fails the whole batch, and the valid first card C12401 is not
        // saved either, so the batch is all-or-nothing.
        assertEquals(false, call("IHPRIPerBankCardService", "addPerBankCard",
                "[[{\"person\": 12001, \"bankcardnum\": \"C12401\"}, {\"person\": 12999, \"bankcardnum\": \"C12402\"}]]"));
        assertNull(card("C12401"));
        // Two entries with the same number in one batch are rejected, and so is a number already
        // held by seeded card 12201.
        assertEquals(false, call("IHPRIPerBankCardService", "addPerBankCard",
                "[[{\"person\": 12001, \"bankcardnum\": \"C12403\"}, {\"person\": 12001, \"bankcardnum\": \"C12403\"}]]"));
        assertEquals(false, call("IHPRIPerBankCardService", "addPerBankCard", "[[{\"person\": 12001, \"bankcardnum\": \"C12201\"}]]"));
        assertNull(card("C12403"));
        // An outside-person card without credentialsnumber is refused and not saved.
        assertEquals(false, call("IHPRIPerBankCardService", "addPerBankCardNoPer", "[[{\"accountname\": \"X\", \"bankcardnum\": \"C12404\"}]]"));
        assertNull(card("C12404"));
    }

    @Test
    void resultVariantsSayWhatWasSavedOrWhyNot() {
        // The Result variants take a single object rather than a list, and answer a map with
        // success, message and data, where data holds the new id.
        Map<?, ?> added = (Map<?, ?>) call("IHPRIPerBankCardService", "addPerBankCardResult",
                "[{\"person\": 12001, \"bankcardnum\": \"C12501\", \"bankname\": \"B\"}]");
        assertEquals(true, added.get("success"));
        Object id = ((Map<?, ?>) added.get("data")).get("id");
        assertEquals("C12501", CARDS.loadSingle(id).getString("bankcardnum"));
        Map<?, ?> modified = (Map<?, ?>) call("IHPRIPerBankCardService", "modifyPerBankCardResult",
                "[{\"id\": " + id + ", \"bankname\": \"NEW\"}]");
        assertEquals(true, modified.get("success"));
        assertEquals("NEW", CARDS.loadSingle(id).getString("bankname"));
        // Modifying an unknown id fails with a message that names that id; changing a card number
        // to one already in use also fails.
        Map<?, ?> unknown = (Map<?, ?>) call("IHPRIPerBankCardService", "modifyPerBankCardResult", "[{\"id\": 12999, \"bankname\": \"N\"}]");
        assertEquals(false, unknown.get("success"));
        assertTrue(unknown.get("message").toString().contains("12999"));
        Map<?, ?> duplicate = (Map<?, ?>) call("IHPRIPerBankCardService", "modifyPerBankCardResult",
                "[{\"id\": " + id + ", \"bankcardnum\": \"C12201\"}]");
        assertEquals(false, duplicate.get("success"));
    }

    @Test
    void modifyAndDeleteOnlyWithTheRight() {
        assertEquals(true, call("IHPRIPerBankCardService", "modifyPerBankCard", "[[{\"id\": 12201, \"bankname\": \"M\"}]]"));
        assertEquals("M", CARDS.loadSingle(12201L).getString("bankname"));
        assertEquals(false, call("IHPRIPerBankCardService", "modifyPerBankCard", "[[{\"id\": 12998, \"bankname\": \"M\"}]]"));
        // a card without a person is checked by holder name and ID number
        assertEquals(true, call("IHPRIPerBankCardService", "modifyPerBankCard", "[[{\"id\": 12203, \"bankname\": \"M\"}]]"));
        // The first argument decides the delete: with false the card stays and the call returns
        // false, with true the card is removed.
        assertEquals(false, call("IHPRIPerBankCardService", "deletePerBankCard", "[false, [{\"id\": 12202}]]"));
        assertNotNull(CARDS.loadSingle(12202L));
        assertEquals(true, call("IHPRIPerBankCardService", "deletePerBankCard", "[true, [{\"id\": 12202}]]"));
        assertNull(CARDS.loadSingle(12202L));
    }

    @Test
    void perfResultsKeepHistoryVersions() {
        // Two employees are graded for the same period, then 12101 is graded again; the queries
        // below show that second grade as a new version, not an overwrite.
        assertEquals(true, call("IHRPIPerfResultService", "sysPerfResult",
                "[[{\"employee\": 12101, \"perfperiod\": \"2025\", \"perfgrade\": \"B\"}, {\"employee\": 12102, \"perfperiod\": \"2025\", \"perfgrade\": \"A\"}]]"));
        assertEquals(true, call("IHRPIPerfResultService", "sysPerfResult", "[[{\"employee\": 12101, \"perfperiod\": \"2025\", \"perfgrade\": \"A\"}]]"));
        // An unknown employee makes the sync return false.
        assertEquals(false, call("IHRPIPerfResultService", "sysPerfResult", "[[{\"employee\": 12999, \"perfperiod\": \"2025\"}]]"));
        // With false only current versions come back, one per employee in the order given, both
        // now grade A.
        List<DynamicObject> current = (List<DynamicObject>) call("IHRPIPerfResultService", "queryPerfResultByEmployee", "[[12101, 12102], false]");
        assertEquals(List.of("A", "A"), current.stream().map(r -> r.getString("perfgrade")).toList());
        // With true both versions of 12101 come back; they share one boid and the first is not the
        // current version.
        List<DynamicObject> all = (List<DynamicObject>) call("IHRPIPerfResultService", "queryPerfResultByEmployee", "[[12101], true]");
        assertEquals(2, all.size());
        assertEquals(all.get(0).getLong("boid"), all.get(1).getLong("boid"));
        assertFalse(all.get(0).getBoolean("iscurrentversion"));
    }
}
