/*
 * Seeds an org chain, teams, positions and position relations of three persons. The tests check
 * how IHRPIPersonService groups persons by org, team, position and work role, both currently and
 * at a given date, and how it counts persons and finds heads. The getAllUsersOf* methods take "1"
 * for any post type or a post type id, and return a map from each queried or sub id to a set of
 * person ids. Relation 60303 ended 2021-12-31, so it only shows in date queries before then.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.host.PlatformHost;

/** Persons of orgs, teams, positions and work roles through IHRPIPersonService. */
public class QueryByOrgServiceTest {

    /** Org 60001 > 60002 > 60003; relation 60303 (person 60103) ended in 2021. */
    public static void seed() {
        // Opens each relation object with the shared current flag and start date. The rest of the
        // row is appended after it.
        String rel = "{\"iscurrentversion\": true, \"startdate\": \"2020-01-01\", ";
        PlatformHost.loadSeed("{\"haos_adminorghr\": [{\"id\": 60001, \"number\": \"ORG6A\", \"boid\": 60001, \"iscurrentversion\": true},"
                + "{\"id\": 60002, \"number\": \"ORG6B\", \"parentorg\": 60001, \"boid\": 60002, \"iscurrentversion\": true},"
                + "{\"id\": 60003, \"number\": \"ORG6C\", \"parentorg\": 60002, \"boid\": 60003, \"iscurrentversion\": true}],"
                + "\"hbpm_positionhr\": [{\"id\": 60011, \"number\": \"POS6A\", \"boid\": 60011}, {\"id\": 60012, \"number\": \"POS6B\", \"boid\": 60012}],"
                + "\"haos_orgteam\": [{\"id\": 60021, \"iscurrentversion\": true}, {\"id\": 60022, \"parentorg\": 60021, \"iscurrentversion\": true}],"
                + "\"hrpi_person\": [{\"id\": 60101, \"name\": \"A\"}, {\"id\": 60102, \"name\": \"B\"}, {\"id\": 60103, \"name\": \"C\"}],"
                + "\"hrpi_depemp\": [{\"id\": 60201, \"person\": 60101, \"adminorg\": 60001}],"
                + "\"hrpi_chargeperson\": [{\"id\": 60401, \"chargeperson\": 60201, \"adminorg\": 60001, \"ismain\": true, \"effdt\": \"2020-01-01\"}],"
                + "\"hrpi_empposorgrel\": ["
                + rel + "\"id\": 60301, \"person\": 60101, \"adminorg\": 60001, \"orgteam\": 60021, \"position\": 60011, \"dutyworkrole\": 60031,"
                + " \"postype\": 60041, \"enddate\": \"2999-12-31\"},"
                + rel + "\"id\": 60302, \"person\": 60102, \"adminorg\": 60002, \"orgteam\": 60022, \"position\": 60012, \"postype\": 60042},"
                + rel + "\"id\": 60303, \"person\": 60103, \"adminorg\": 60002, \"orgteam\": 60022, \"position\": 60012, \"dutyworkrole\": 60031,"
                + " \"postype\": 60041, \"enddate\": \"2021-12-31\"},"
                + rel + "\"id\": 60304, \"person\": 60101, \"adminorg\": 60003, \"postype\": 60042}]}");
    }

    @BeforeAll
    static void load() {
        seed();
    }

    private static Object call(String method, String args) {
        return PlatformHost.microService("hrpi", "IHRPIPersonService", method, args);
    }

    private static Set<Object> persons(Object rows) {
        return ((List<Map<String, Object>>) rows).stream().map(row -> row.get("person")).collect(Collectors.toSet());
    }

    @Test
    void usersOfOrgWithAndWithoutSubOrgsAndByPosType() {
        // Without sub-orgs only 60001's direct members count. With sub-orgs, 60002 and 60003
        // become keys of their own. Ended 60303 adds nobody.
        assertEquals(Map.of(60001L, Set.of(60101L)), call("getAllUsersOfOrg", "[\"1\", [60001], false]"));
        assertEquals(Map.of(60001L, Set.of(60101L), 60002L, Set.of(60102L), 60003L, Set.of(60101L)),
                call("getAllUsersOfOrg", "[\"1\", [60001], true]"));
        // Post type 60042 matches only 60302 and 60304, so 60001 drops out.
        assertEquals(Map.of(60002L, Set.of(60102L), 60003L, Set.of(60101L)), call("getAllUsersOfOrg", "[\"60042\", [60001], true]"));
        assertEquals(Map.of(), call("getAllUsersOfOrg", "[\"1\", [], true]"));
    }

    @Test
    void usersOfOrgteamPositionAndWorkRoleLeaveEndedRelationsOut() {
        // In team 60022, 60103's relation has ended, leaving 60102.
        assertEquals(Map.of(60021L, Set.of(60101L), 60022L, Set.of(60102L)), call("getAllUsersOfOrgteam", "[\"1\", [60021], true]"));
        assertEquals(Map.of(60022L, Set.of(60102L)), call("getAllUsersOfOrgteam", "[\"1\", [60022], false]"));
        assertEquals(Map.of(60011L, Set.of(60101L), 60012L, Set.of(60102L)), call("getAllUsersOfPosition", "[\"1\", [60011, 60012]]"));
        // Under post type 60041, position 60012 keeps only ended 60303, so it has no key.
        assertEquals(Map.of(60011L, Set.of(60101L)), call("getAllUsersOfPosition", "[\"60041\", [60011, 60012]]"));
        assertEquals(Map.of(60031L, Set.of(60101L)), call("getAllUsersOfDutyworkroles", "[\"1\", [60031]]"));
    }

    @Test
    void personsAtADate() {
        // 60303 is still open on 2021-06-01 but closed on 2022-01-01.
        assertEquals(Set.of(60102L, 60103L), persons(call("getPersonByOrgs", "[[60002], \"2021-06-01\"]")));
        assertEquals(Set.of(60102L), persons(call("getPersonByOrgs", "[[60002], \"2022-01-01\"]")));
        // The end date 2021-12-31 still counts.
        assertEquals(Set.of(60102L, 60103L), persons(call("getPersonByOrgteams", "[[60022], \"2021-12-31\"]")));
        assertEquals(Set.of(60102L), persons(((Map<?, ?>) call("getActivePersonByOrg", "[60002]")).get("data")));
        assertEquals(Set.of(60101L), persons(((Map<?, ?>) call("getActivePersonByOrgteam", "[60021]")).get("data")));
    }

    @Test
    void countsAndHeads() {
        List<Map<String, Object>> infos = (List<Map<String, Object>>) call("getPersonCountAndChargeInfo", "[[60001, 60002], \"2021-06-01\"]");
        // Counts are per org without sub-orgs: 60001 has 60301 only, and 60002 has 60302 and 60303
        // on that date.
        assertEquals(List.of(1L, 2L), infos.stream().map(info -> info.get("personcount")).collect(Collectors.toList()));
        // Head record 60401 points to depemp 60201, which is person 60101. On 2019-06-01 it has
        // not started yet.
        assertEquals(Set.of(60101L), persons(infos.get(0).get("chargepersons")));
        assertEquals(Set.of(), persons(infos.get(1).get("chargepersons")));
        assertEquals(Set.of(), persons(((List<Map<String, Object>>) call("getPersonCountAndChargeInfo", "[[60001], \"2019-06-01\"]"))
                .get(0).get("chargepersons")));
        List<Map<String, Object>> rows = (List<Map<String, Object>>) call("getPersonChargeInfo", "[[60001, 60002], null]");
        // 60101 is flagged as head through depemp 60201, and 60102 is not.
        assertEquals(Map.of(60101L, true, 60102L, false), rows.stream().collect(Collectors.toMap(r -> r.get("person"), r -> r.get("ischarge"))));
    }
}
