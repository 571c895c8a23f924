/*
 * Checks the getallusersoforg and getallusersofposition query endpoints, reusing
 * QueryByOrgServiceTest.seed for the data. data() posts a JSON body to /openapi/query and returns
 * the result's data, which maps each resolved number to a set of user ids.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.host.PlatformHost;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.mservice.QueryByOrgServiceTest;

/** getallusersoforg and getallusersofposition, numbers resolved through the haos and hbpm services. */
class QueryPersonsOfOrgControllerTest {

    @BeforeAll
    static void load() {
        QueryByOrgServiceTest.seed();
    }

    private static Object data(String name, String body) throws ReflectiveOperationException {
        return ((CustomApiResult<?>) PlatformHost.openApi("/openapi/query", name, body)).getData();
    }

    @Test
    void usersOfOrgByNumber() throws ReflectiveOperationException {
        // With includeSubOrg, ORG6A also brings in ORG6B and ORG6C, each keyed by its own number.
        // NOPE6 is dropped.
        assertEquals(Map.of("ORG6A", Set.of(60101L), "ORG6B", Set.of(60102L), "ORG6C", Set.of(60101L)),
                data("getallusersoforg", "{\"posType\": \"1\", \"orgNumbers\": [\"ORG6A\", \"NOPE6\"], \"includeSubOrg\": true}"));
        assertEquals(Map.of("ORG6B", Set.of(60102L)),
                data("getallusersoforg", "{\"posType\": \"1\", \"orgNumbers\": [\"ORG6B\"], \"includeSubOrg\": false}"));
        // Only unknown numbers give an empty map, not a failure.
        assertEquals(Map.of(), data("getallusersoforg", "{\"posType\": \"1\", \"orgNumbers\": [\"NOPE6\"], \"includeSubOrg\": true}"));
        CustomApiResult<?> empty = (CustomApiResult<?>) PlatformHost.openApi("/openapi/query", "getallusersoforg",
                "{\"posType\": \"1\", \"orgNumbers\": [], \"includeSubOrg\": true}");
        // An empty number list, unlike unknown numbers, fails the request.
        assertFalse(empty.getStatus());
    }

    @Test
    void usersOfPositionByNumber() throws ReflectiveOperationException {
        // POS6B and NOPE6 have no entry, so only POS6A maps to a user.
        assertEquals(Map.of("POS6A", Set.of(60101L)),
                data("getallusersofposition", "{\"posType\": \"60041\", \"positionNumbers\": [\"POS6A\", \"POS6B\", \"NOPE6\"]}"));
    }
}
