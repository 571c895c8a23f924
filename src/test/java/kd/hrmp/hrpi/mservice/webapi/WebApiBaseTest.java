/*
 * Covers two webapi helpers. BaseDataFactory converters turn base data numbers into ids, and
 * QueryPersonBaseInfoController.listPersonInfos rejects bad id lists with an error code.
 */
package kd.hrmp.hrpi.mservice.webapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import kd.bos.host.PlatformHost;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.hrmp.hrpi.mservice.webapi.controller.QueryPersonBaseInfoController;
import kd.hrmp.hrpi.mservice.webapi.transfer.BaseDataFactory;
import kd.hrmp.hrpi.mservice.webapi.transfer.converters.Converter;

class WebApiBaseTest {

    @Test
    void numbersBecomeIdsOfCurrentVersionsOnly() {
        PlatformHost.loadSeed("{\"haos_adminorghr\": [{\"id\": 801, \"number\": \"N1\", \"boid\": 801, \"iscurrentversion\": true},"
                + "{\"id\": 802, \"number\": \"N2\", \"boid\": 802, \"iscurrentversion\": false}],"
                + "\"hbss_sex\": [{\"id\": 803, \"number\": \"M\"}]}");
        // Of the three numbers, only N1 maps to an id: N2 is not the current version and UNKNOWN
        // is not seeded.
        Converter orgs = BaseDataFactory.get("t1", "haos_adminorghr").fillDataEnterParams(Set.of("N1", "N2", "UNKNOWN"));
        orgs.queryData();
        assertEquals(Map.of("N1", 801L), orgs.getCache().get("haos_adminorghr"));
        // The hbss_sex seed has no iscurrentversion, yet M still resolves to 803.
        Converter sexes = BaseDataFactory.get("t1", "hbss_sex").fillDataEnterParams(Set.of("M"));
        sexes.queryData();
        assertEquals(Map.of("M", 803L), sexes.getCache().get("hbss_sex"));
        // Clears what the factory holds under key t1, so the cached maps do not carry into other
        // runs.
        BaseDataFactory.cacheClear("t1");
    }

    @Test
    void queryListsThatAreEmptyOversizedOrOfWrongTypeFail() {
        // 2001 ids, which the test expects to be refused as oversized.
        List<Long> oversized = new ArrayList<>(Collections.nCopies(2001, 1L));
        List mixed = new ArrayList<>(List.of(1L, "2"));
        // The expected error codes follow the order of lists: the empty list and the mixed list
        // give 810, and the oversized list gives 802.
        String[] expected = {"810", "802", "810"};
        List<List> lists = List.of(List.of(), oversized, mixed);
        for (int i = 0; i < lists.size(); i++) {
            CustomApiResult<?> result = new QueryPersonBaseInfoController().listPersonInfos(lists.get(i));
            assertFalse(result.getStatus());
            assertEquals(expected[i], result.getErrorCode());
        }
    }
}
