/*
 * Seeds persons with current and old versions, base-info rows, position relations and
 * certificates. The tests then check that IHRPIPersonService and the querypersoninfos open API
 * return only the current versions and the relations still in effect. Arguments are JSON arrays
 * passed by microService. Results are maps or lists of maps, sometimes wrapped under "data" or in
 * HrApiResponse and CustomApiResult. One test calls HRPIPersonService directly with a QFilter.
 * Another sets the current user in RequestContext before a call that takes no person argument.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.bos.host.PlatformHost;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.mservice.webapi.model.response.PersonBaseInfoModel;

/** Person queries of IHRPIPersonService and querypersoninfos; persons 50101 (two positions, an ended one) and 50102. */
class PersonServiceTest {

    @BeforeAll
    static void seed() {
        // The @ markers are replaced by the current-version flag before the quote swap. Rows
        // without @ carry no current flag.
        String cur = "\"iscurrentversion\": true";
        // Row 50103 is an old, non-current version of person 50101 with another name. The height
        // 160 base-info row has no current flag. Relation 50402 ends today, so it is still in
        // effect; 50403 ended in 2021. Certificate C5OLD is the old version of 50601.
        PlatformHost.loadSeed(("{'haos_adminorghr': [{'id': 50001}, {'id': 50002, 'parentorg': 50001}, {'id': 50003}],"
                + "'hbss_postype': [{'id': 50021, 'number': 'PT1'}, {'id': 50022, 'number': 'PT2'}],"
                + "'hbss_bloodtype': [{'id': 50031, 'name': 'A'}],"
                + "'hrpi_person': [{'id': 50101, 'number': 'T5A', 'name': '测试甲', @}, {'id': 50102, 'number': 'T5B', 'name': '测试乙', @},"
                + "{'id': 50103, 'boid': 50101, 'number': 'T5A', 'name': '旧名', 'iscurrentversion': false}],"
                + "'hrpi_pernontsprop': [{'person': 50101, 'height': 170, 'nbloodtype': 50031, @}, {'person': 50101, 'height': 160}],"
                + "'hrpi_pertsprop': [{'person': 50101, 'childrennumber': 2, @}],"
                + "'hrpi_empposorgrel': [{'id': 50401, 'person': 50101, 'employee': 50301, 'depemp': 50321, 'adminorg': 50002,"
                + " 'position': 50011, 'postype': 50021, 'isprimary': true, 'startdate': '2020-01-01', @},"
                + "{'id': 50402, 'person': 50101, 'adminorg': 50003, 'position': 50012, 'postype': 50022, 'enddate': '" + LocalDate.now() + "', @},"
                + "{'id': 50403, 'person': 50101, 'adminorg': 50001, 'enddate': '2021-01-01', @},"
                + "{'id': 50404, 'person': 50102, 'adminorg': 50003, 'isprimary': true, @}],"
                + "'hrpi_personuserrel': [{'person': 50101, 'user': 50501}, {'person': 50102, 'user': 50502}],"
                + "'hrpi_percre': [{'id': 50601, 'boid': 50601, 'person': 50101, 'number': 'C5A', @},"
                + "{'boid': 50601, 'person': 50101, 'number': 'C5OLD', 'iscurrentversion': false}]}").replace("@", cur).replace('\'', '"'));
    }

    private static Object call(String method, String args) {
        return PlatformHost.microService("hrpi", "IHRPIPersonService", method, args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T data(Object result) {
        return (T) ((Map<String, Object>) result).get("data");
    }

    private static List<Object> values(Object maps, String key) {
        return ((List<Map<String, Object>>) maps).stream().map(m -> m.get(key)).collect(Collectors.toList());
    }

    /**
     * Set form of values, for assertions where row order does not matter.
     */
    private static Set<Object> ids(Object maps, String key) {
        return Set.copyOf(values(maps, key));
    }

    @Test
    void personDataIsTheCurrentVersionOfPersonAndBaseInfo() {
        // Height comes from the current base-info row (170, not 160). Blood type name and id
        // resolve through hbss_bloodtype 50031, and children count comes from the time-sliced row.
        Map<String, Object> info = (Map<String, Object>) call("getPersonBaseInfo", "[50101]");
        assertEquals(List.of(50101L, "测试甲", 170, "A", 50031L, 2), List.of(info.get("id"), info.get("name"),
                info.get("height"), info.get("nbloodtype"), info.get("nbloodtype_id"), info.get("childrennumber")));
        assertTrue(((Map<?, ?>) call("getPersonBaseInfo", "[59999]")).isEmpty());
        // 50403 ended in 2021 and is left out. 50402 ends today and stays.
        assertEquals(Set.of(50401L, 50402L), ids(((Map<?, ?>) call("getPersonInfo", "[50101]")).get("hrpi_empposorgrel"), "id"));
        // Rows follow input order, and the unknown id 59999 is dropped.
        assertEquals(List.of(50102L, 50101L), values(call("listPersonInfos", "[[50102, 59999, 50101]]"), "id"));
        HrApiResponse<Map<Long, Object>> byId = (HrApiResponse<Map<Long, Object>>) call("personInfoByPersonId", "[{\"personIds\": [50102]}]");
        assertEquals(Set.of(50102L), byId.getData().keySet());
        assertFalse(((HrApiResponse<?>) call("personInfoByPersonId", "[{\"personIds\": []}]")).isSuccess());
    }

    @Test
    void personsByCertificateNamePartAndPage() {
        assertEquals(Set.of(50101L), ids(data(call("getPersonInfoByCert", "[{\"number\": \"C5A\"}]")), "id"));
        // C5OLD is only on a non-current certificate version, so no person matches.
        assertEquals(Set.of(), ids(data(call("getPersonInfoByCert", "[{\"number\": \"C5OLD\"}]")), "id"));
        // containsAll lets other seeded persons with a matching name part pass.
        assertTrue(ids(data(call("getPersonInfoFuzzy", "[{\"name\": \"测试\"}]")), "id").containsAll(Set.of(50101L, 50102L)));
        assertEquals(Set.of(), ids(data(call("getPersonInfoFuzzy", "[{\"name\": \"旧名\"}]")), "id"));
        Map<String, Object> page = (Map<String, Object>) call("queryPersonInfoByPage", "[1, 1]");
        assertEquals(1, ((List<?>) page.get("data")).size());
        // The total counts every matching person, not just the one-row page.
        assertTrue((Integer) page.get("total") >= 2);
        // Page numbers start at 1, so page 0 is refused.
        assertEquals(false, ((Map<?, ?>) call("queryPersonInfoByPage", "[0, 10]")).get("success"));
    }

    @Test
    void positionsAndOrgsAreTheCurrentOnesInEffect() {
        assertEquals(Set.of(50401L, 50402L), ids(call("listEmpposorgrels", "[50101]"), "id"));
        // The first argument is a post type id as a string: only 50402 has 50022. With "1", every
        // post type is accepted.
        assertEquals(Set.of(50402L), ids(call("listEmpposorgrels", "[\"50022\", [50101, 50102]]"), "id"));
        assertEquals(Set.of(50401L, 50402L, 50404L), ids(call("listEmpposorgrels", "[\"1\", [50101, 50102]]"), "id"));
        assertEquals(50401L, ((Map<?, ?>) call("getPrimaryEmpposorgrel", "[50101]")).get("id"));
        assertEquals(50002L, call("getPersonMainOrgId", "[50101]"));
        // Orgs come from the current relations 50401 and 50402. Org 50001 of the ended 50403 is
        // excluded.
        assertEquals(List.of(50002L, 50003L), call("listPersonOrgIds", "[50101]"));
        // 50101 is directly in 50002 but not in 50001. With sub-orgs it belongs to 50001 through
        // child 50002. Org 50003 of person 50102 is not under 50001.
        assertEquals(List.of(true, false, true, false, true, false), List.of(call("isBelongOrg", "[50101, 50002, false]"),
                call("isBelongOrg", "[50101, 50001, false]"), call("isBelongOrg", "[50101, 50001, true]"),
                call("isBelongOrg", "[50102, 50001, true]"), call("isBelongPosition", "[50101, 50011]"),
                call("isBelongPosition", "[50102, 50011]")));
        assertTrue(((HrApiResponse<Set<Long>>) call("getPersonIdByOrgIds", "[{\"orgIds\": [50001], \"includeSubOrg\": true}]")).getData().contains(50101L));
        // Without includeSubOrg only direct members of 50001 count, and 50101's only relation
        // there has ended.
        assertFalse(((HrApiResponse<Set<Long>>) call("getPersonIdByOrgIds", "[{\"orgIds\": [50001]}]")).getData().contains(50101L));
        assertFalse(((HrApiResponse<?>) call("getPersonIdByOrgIds", "[{\"orgIds\": []}]")).isSuccess());
    }

    @Test
    void usersAndPersons() {
        // Keys are user ids. User 59999 has no person and is dropped.
        assertEquals(Set.of(50501L), ((Map<?, ?>) data(call("queryPersonInfoByUserIds", "[[50501, 59999]]"))).keySet());
        assertEquals(50102L, ((Map<?, ?>) data(call("getPersonModelIdByUserId", "[50502]"))).get("person"));
        assertEquals(false, ((Map<?, ?>) call("getPersonModelIdByUserId", "[59999]")).get("success"));
        // getPersonModelId takes no argument and reads the current user, so the user must be set
        // first. User 50501 maps to person 50101, whose primary relation 50401 gives employee
        // 50301 and depemp 50321.
        RequestContext.get().setCurrUserId(50501L);
        Map<?, ?> model = data(call("getPersonModelId", "[]"));
        assertEquals(List.of(50101L, 50301L, 50321L), List.of(model.get("person"), model.get("employee"), model.get("depemp")));
        assertEquals(Map.of("person", Map.of(50102L, 50502L)), data(call("getUserIdByPersonInfo", "[{\"person\": [50102, 59999]}]")));
    }

    @Test
    void checksReportEachItem() {
        // Items are checked one by one: T5A is found, id 59999 is unknown, and T5B fails because
        // the given name does not match.
        List<Map<String, Object>> res = (List<Map<String, Object>>) call("checkPerson",
                "[[{\"number\": \"T5A\"}, {\"id\": 59999}, {\"number\": \"T5B\", \"name\": \"wrong\"}]]");
        assertEquals(List.of(true, false, false), values(res, "success"));
        assertEquals(50101L, res.get(0).get("person"));
        // With the cert option the number is matched against certificates. An unknown option fails
        // the item rather than throwing.
        res = (List<Map<String, Object>>) call("checkPersonByOpt", "[[{\"number\": \"C5A\"}], \"cert\"]");
        assertEquals(50101L, res.get(0).get("person"));
        assertEquals(false, ((List<Map<String, Object>>) call("checkPersonByOpt", "[[{\"number\": \"C5A\"}], \"bad\"]")).get(0).get("success"));
    }

    @Test
    void attachedRecordsAreCurrentUnlessHistoryIsAsked() {
        assertEquals(Set.of(50601L), ids(call("listPersonAttachs", "[50101, \"hrpi_percre\"]"), "id"));
        // Even with a filter naming the old number, only current certificate rows are searched, so
        // nothing is found.
        assertEquals(0, new HRPIPersonService().listBatchPersonAttachs(List.of(50101L, 50102L), new QFilter("number", "=", "C5OLD"), "hrpi_percre").size());
        assertEquals(Set.of("C5A"), ids(call("listBatchPropPersonAttachs", "[[50101], \"number\", null, \"hrpi_percre\"]"), "number"));
        // The His variant also returns non-current versions, so C5OLD appears beside C5A.
        assertEquals(Set.of("C5A", "C5OLD"), ids(call("listBatchPropHisPersonAttachs", "[[50101], \"number\", null, \"hrpi_percre\"]"), "number"));
    }

    @Test
    void headSculptureIsWrittenByPersonNumber() {
        // The person is found by number, and the new path is read back from base info.
        assertEquals(true, ((Map<?, ?>) call("updatePersonHeadSculpture", "[\"T5B\", \"/img/b.png\"]")).get("success"));
        assertEquals("/img/b.png", ((Map<?, ?>) call("getPersonBaseInfo", "[50102]")).get("headsculpture"));
        assertEquals(false, ((Map<?, ?>) call("updatePersonHeadSculpture", "[\"NOPE5\", \"/x.png\"]")).get("success"));
    }

    @Test
    void openApiFillsPersonBaseInfoModelsAndRejectsBadLists() throws Exception {
        CustomApiResult<List<PersonBaseInfoModel>> ok = (CustomApiResult<List<PersonBaseInfoModel>>) PlatformHost.openApi(
                "/openapi/query", "querypersoninfos", "{\"personIds\": [50101, 59999]}");
        PersonBaseInfoModel model = ok.getData().get(0);
        // Unknown id 59999 is dropped, leaving one model.
        assertEquals(List.of(1, "测试甲", 170, "A", 50031L), List.of(ok.getData().size(), model.getName(), model.getHeight(),
                model.getNbloodtype(), model.getNbloodtype_id()));
        // 2001 ids, above the accepted count. With the empty list, each bad request must return
        // its expected error code.
        String big = Collections.nCopies(2001, "1").toString();
        for (String[] bad : new String[][]{{"[]", "810"}, {big, "400"}}) {
            CustomApiResult<?> res = (CustomApiResult<?>) PlatformHost.openApi("/openapi/query", "querypersoninfos", "{\"personIds\": " + bad[0] + "}");
            assertEquals(bad[1], res.getErrorCode());
        }
    }
}
