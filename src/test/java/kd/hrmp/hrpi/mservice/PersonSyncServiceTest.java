/*
 * Seeds employee rows of two persons as business-time slices and versions, plus service-length
 * rows. The tests check which ones IHRPIPersonSyncService returns for filters, ids, boids and date
 * ranges. Employees 11011 and 11012 are consecutive current slices of boid 11011, 11013 is a
 * non-current version, and 11014 starts 2024-03-01 with no end. Calls go either through
 * DispatchServiceHelper with Java arguments such as QFilter, or through microService with a JSON
 * argument array. Results are DynamicObject arrays, compared by primary key in order, or lists of
 * maps.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.host.PlatformHost;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.DispatchServiceHelper;

class PersonSyncServiceTest {

    /**
     * The two person ids as a JSON array, spliced into range argument strings.
     */
    private static final String P = "[11001,11002]";

    @BeforeAll
    static void seed() {
        PlatformHost.loadSeed("{\"hrpi_person\": [{\"id\": 11001, \"boid\": 11001, \"number\": \"P1\", \"iscurrentversion\": true}],"
                + "\"hrpi_employee\": ["
                + "{\"id\": 11011, \"boid\": 11011, \"person\": 11001, \"number\": \"E1\", \"iscurrentversion\": true, \"bsed\": \"2020-01-01\", \"bsled\": \"2023-12-31\"},"
                + "{\"id\": 11012, \"boid\": 11011, \"person\": 11001, \"number\": \"E1\", \"iscurrentversion\": true, \"bsed\": \"2024-01-01\", \"bsled\": \"2999-12-31\"},"
                + "{\"id\": 11013, \"boid\": 11011, \"person\": 11001, \"number\": \"E1x\", \"iscurrentversion\": false, \"bsed\": \"2024-01-01\", \"bsled\": \"2999-12-31\"},"
                + "{\"id\": 11014, \"boid\": 11014, \"person\": 11002, \"number\": \"E2\", \"iscurrentversion\": true, \"bsed\": \"2024-03-01\"}],"
                + "\"hrpi_perserlen\": [{\"id\": 11021, \"person\": 11001, \"socialworkage\": 3.5, \"servicelength\": 2,"
                + " \"iscurrentversion\": false, \"bsed\": \"2023-01-01\", \"bsled\": \"2023-12-31\"},"
                + "{\"id\": 11022, \"person\": 11002, \"socialworkage\": 1, \"servicelength\": 1, \"bsed\": \"2025-01-01\"}]}");
    }

    private static Object sync(String method, Object... args) {
        return DispatchServiceHelper.invokeBizService("hrmp", "hrpi", "IHRPIPersonSyncService", method, args);
    }

    private static Object ms(String method, String args) {
        return PlatformHost.microService("hrpi", "IHRPIPersonSyncService", method, args);
    }

    private static List<Object> ids(Object rows) {
        // Casts to DynamicObject[], so it only suits methods returning entity arrays. Order is
        // kept.
        return Arrays.stream((DynamicObject[]) rows).map(DynamicObject::getPkValue).collect(Collectors.toList());
    }

    @Test
    void recordsByFilterIdBoidAndRelation() {
        QFilter mine = new QFilter("person", "in", List.of(11001L, 11002L));
        // With the three trailing id values the result narrows to row 11012, as a map of the
        // requested fields.
        assertEquals(List.of(Map.of("id", 11012L, "person", 11001L)), sync("listFieldsFilterInfo", "id,person", mine, "hrpi_employee", 11012L, 11011L, 11001L));
        // An explicit number filter can still reach the non-current version 11013.
        assertEquals(List.of(11013L), ids(sync("listFieldsFilterInfo", "id,number", new QFilter("number", "=", "E1x").and(mine), "hrpi_employee")));
        assertEquals(List.of(11011L, 11014L), ids(ms("listInfoById", "[[11011,11014],\"hrpi_employee\"]")));
        // By boid 11011 all three versions come back, with person.number under the alias pn.
        Object byBoid = ms("listFieldsInfo", "[\"id,person.number as pn\",\"hrpi_employee\",null,11011,null]");
        assertEquals("[{id=11011, pn=P1}, {id=11012, pn=P1}, {id=11013, pn=P1}]", byBoid.toString());
        List<?> all = (List<?>) ms("listInfo", "[\"hrpi_employee\",null,null,11002]");
        assertEquals("[E2]", all.stream().map(m -> ((Map<?, ?>) m).get("number")).collect(Collectors.toList()).toString());
        assertEquals(List.of(), ms("listInfo", "[\"hrpi_person\",99,null,null]"));
        // An unknown entity name throws rather than returning an empty list.
        assertThrows(KDBizException.class, () -> ms("listInfo", "[\"hrpi_nosuch\",1,null,null]"));
    }

    @Test
    void rangeTakesStartsInHalfOpenRangeAndIntersectTakesOverlapsWithBothEdges() {
        String range = "[\"hrpi_employee\",\"id\",\"2024-01-01\",\"2024-03-01\"," + P + ",null,null]";
        // 11012 starts 2024-01-01, inside the range. 11014 starts on the end date and is excluded,
        // and non-current 11013 is only in the Data variant.
        assertEquals(List.of(11012L), ids(ms("listRangeBusinessInfo", range)));
        assertEquals(List.of(11012L, 11013L), ids(ms("listRangeDataInfo", range)));
        String intersect = "[\"hrpi_employee\",\"id\",\"2023-12-31\",\"2024-03-01\"," + P + ",[11011,11014],null]";
        // 11011 ends on the range start and 11014 starts on the range end, yet both overlap, so
        // both edges count.
        assertEquals(List.of(11011L, 11012L, 11014L), ids(ms("listIntersectBusinessInfo", intersect)));
        assertEquals(List.of(11011L, 11012L, 11013L, 11014L), ids(ms("listIntersectDataInfo", intersect)));
        String byNumber = "[\"hrpi_employee\",\"id\",\"2000-01-01\",\"2030-01-01\"," + P + ",null,{\"number\":[\"E1x\",\"E2\"]}]";
        // E1x exists only as the non-current 11013, so the business query keeps only E2.
        assertEquals(List.of(11014L), ids(ms("listIntersectBusinessInfo", byNumber)));
    }

    @Test
    void socialWorkAgeAndServiceLengthOverlappingTheRange() {
        // Row 11021 ends 2023-12-31 and overlaps the range even though it is non-current. 11022
        // starts after the range.
        Map<?, ?> row = (Map<?, ?>) ((List<?>) ms("listIntersectDataSocialworkageAndServicelengthInfo", "[\"2023-12-31\",\"2024-12-31\"," + P + "]")).get(0);
        assertEquals("11021 11001 3.5 2", row.get("id") + " " + row.get("person") + " " + row.get("socialworkage") + " " + row.get("servicelength"));
    }
}
