/*
 * Seeds an admin org tree, three persons with their jobs, superior relations and head (charge)
 * records once, and the tests read them back through the hrpi work-role, charge and workflow
 * micro-services. Each call goes through PlatformHost.microService with a JSON array of positional
 * arguments, and the result's rows are checked column by column. All tests share the one seed from
 * @BeforeAll. The write tests use person 90011 as subordinate and org 90004, which the read tests
 * do not query for current heads, and check their own writes by reading at chosen dates.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;
import kd.bos.host.PlatformHost;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hrpi.mservice.webapi.controller.QueryDirectSuperiorController;
import kd.hrmp.hrpi.mservice.webapi.controller.QueryMainChargeByOrgController;
import kd.hrmp.hrpi.mservice.webapi.model.response.DirectSuperiorModel;

/** Org tree R(90001) > C(90002) > G(90003), R > W(90004); W is for writes. */
@SuppressWarnings("unchecked")
class PersonRoleServiceTest {

    /**
     * Service names passed as the first argument of call: the work-role service and the charge
     * service.
     */
    private static final String R = "IHRPIWorkRoleService", C = "IHRPIChargeService";

    /**
     * Replaces OPEN with an open-ended start/end pair before formatting, then turns single quotes
     * into double quotes. The swap comes after String.format, so quotes inside formatted arguments
     * such as the effdt pair in seed also become JSON quotes.
     */
    private static void load(String json, Object... args) {
        PlatformHost.loadSeed(String.format(json.replace("OPEN", "'startdate': '2020-01-01', 'enddate': '9999-12-31'"), args).replace('\'', '"'));
    }

    @BeforeAll
    static void seed() {
        // %s and %<s feed the same effdt/leffdt pair to heads 90051 (org 90001) and 90052 (org
        // 90002). Non-main head 90053 of 90002 ends 2021-06-30. Struct 90005 hangs 90003 directly
        // under 90001 within project 90006.
        load("{'haos_adminorghr': [{'id': 90001}, {'id': 90002, 'parentorg': 90001},"
            + "{'id': 90003, 'parentorg': 90002}, {'id': 90004, 'parentorg': 90001}],"
            + "'haos_adminstruct': [{'id': 90005, 'adminorg': 90003, 'parentorg': 90001, 'structproject': 90006}],"
            + "'hbpm_positionhr': [{'id': 90081, 'name': 'CEO', 'adminorg': 90001}], 'hbss_postype': [{'id': 90071, 'name': 'Full'}],"
            + "'hrpi_empposorgrel': [{'id': 90062, 'depemp': 90031, 'postype': 90071, 'position': 90081, OPEN}],"
            + "'hrpi_chargeperson': [{'id': 90051, 'chargeperson': 90031, 'adminorg': 90001, 'ismain': 1, %s},"
            + "{'id': 90052, 'chargeperson': 90032, 'adminorg': 90002, 'ismain': 1, %<s},"
            + "{'id': 90053, 'chargeperson': 90033, 'adminorg': 90002, 'ismain': 0, 'effdt': '2020-01-01', 'leffdt': '2021-06-30'}]}",
            "'effdt': '2020-01-01', 'leffdt': '9999-12-31'");
        // person 9001k, employee 9002k, depemp 9003k in org 9000k
        for (int k = 1; k <= 3; k++) {
            // %1$d repeats k. %2$s gives position 90081 for k = 1 and formats null as the JSON
            // literal null for k = 2 and 3.
            load("{'hrpi_person': [{'id': 9001%1$d, 'name': 'N%1$d'}], 'hrpi_employee': [{'id': 9002%1$d, 'person': 9001%1$d}],"
                + "'hrpi_depemp': [{'id': 9003%1$d, 'person': 9001%1$d, 'employee': 9002%1$d, 'adminorg': 9000%1$d, 'position': %2$s, 'isprimary': 1, OPEN}]}",
                k, k == 1 ? 90081 : null);
        }
        // superior relations: id, subordinate k, superior k, reltype, end year
        for (int[] r : new int[][]{{90041, 3, 2, 1, 9999}, {90042, 2, 1, 1, 9999}, {90043, 3, 1, 1, 2021}, {90044, 3, 1, 2, 9999}}) {
            // Plain %d takes arguments in order while %2$d and %3$d repeat the subordinate and
            // superior k. So 90041 makes 3 report to 2, 90042 makes 2 report to 1, 90043 (3 to 1)
            // ends in 2021, and 90044 is a reltype 2 link from 3 to 1.
            load("{'hrpi_empsuprel': [{'id': %d, 'depemp': 9003%d, 'employee': 9002%2$d, 'superiordepemp': 9003%d, 'superior': 9002%3$d,"
                + "'reltype': '%d', 'startdate': '2020-01-01', 'enddate': '%d-12-31'}]}", r[0], r[1], r[2], r[3], r[4]);
        }
    }

    private static Object call(String service, String method, String args) {
        return PlatformHost.microService("hrpi", service, method, args);
    }

    private static boolean ok(Object response) {
        return ((HrApiResponse<?>) response).isSuccess();
    }

    /**
     * Results come either as a map from input id to row lists or as a plain list. Both are
     * flattened and reduced to one column as a set, so order and duplicates do not matter.
     */
    private static Set<Object> values(Object rows, String key) {
        List<Map<String, Object>> list = rows instanceof Map ? ((Map<?, List<Map<String, Object>>>) rows).values().stream()
            .flatMap(List::stream).collect(Collectors.toList()) : (List<Map<String, Object>>) rows;
        return list.stream().map(row -> row.get(key)).collect(Collectors.toSet());
    }

    @Test
    void superiorQueriesKeepRelationsValidAtTheDate() {
        // With no date only 90041 counts: 90043 ended in 2021 and 90044 has reltype 2. At
        // 2021-06-01, 90043 is still open, so person 90011 joins.
        assertEquals(Set.of(90012L), values(call(R, "getDirectSuperior", "[[90013]]"), "personId"));
        assertEquals(Set.of(90012L, 90011L), values(call(R, "getDirectSuperior", "[[90013], '2021-06-01']"), "personId"));
        assertEquals(Set.of(90041L), values(call(R, "getDirectSuperiorByDepempId", "[[90033]]"), "id"));
        assertEquals(Set.of(90041L, 90043L), values(call(R, "getDirectSuperiorByDepempId", "[[90033], '2021-06-01']"), "id"));
        // The item naming person 90013 with reltype 2 yields 90044. The reltype-only item adds no
        // rows.
        assertEquals(Set.of(90044L), values(call(R, "listSuperior", "[[{'person': 90013, 'reltype': '2'}, {'reltype': '1'}]]"), "id"));
        // Depemp 90033 sits in org 90003, so both of its current relations of either reltype come
        // back, but not the ended 90043.
        assertEquals(Set.of(90041L, 90044L), values(call(R, "getSuperiorByOrg", "[[90003]]"), "id"));
        // Only orgs whose members have relations become keys. Org 90004 has none.
        assertEquals(Set.of(90002L, 90003L), ((Map<?, ?>) call(R, "listSuperiorByOrg", "[[90002, 90003, 90004]]")).keySet());
        assertEquals(Set.of("2"), values(call(R, "getSuperiorByRole", "[[2]]"), "reltype"));
        // Superior of 90013 is depemp 90032, so the name is N2 and the superior org is 90002.
        DirectSuperiorModel model = new QueryDirectSuperiorController().getDirectSuperior(List.of(90013L)).getData().get(90013L).get(0);
        assertEquals(List.of("N2", 90002L), List.of(model.getSuperiorName(), model.getSuperioradminorgId()));
    }

    @Test
    void workflowParticipantsFollowSuperiorsAndNearestHeads() {
        String s = "IHRPIOrgWorkFlowService";
        // The direct superior of 90013 is 90012. The indirect one follows 90042 one level up to
        // 90011.
        assertEquals(List.of(90012L), call(s, "getSuperiorId", "[[90013], '1', 'bill', {}]"));
        assertEquals(List.of(90011L), call(s, "getIndirectIdSuperior", "[[90013], '1', 'bill', {}]"));
        assertEquals(List.of(90012L), call(s, "getLeaderId", "[[90013], '1', 'bill', null]"));
        assertEquals(List.of(90011L), call("IHRPIPositionWorkFlowService", "getSuperiorLeaderId", "[[90012], '1', 'bill', {}]"));
    }

    @Test
    void mainChargeInfoJoinsEmploymentAndPosition() {
        // Org 90003 has no charge record of its own, so only the head of 90001 comes back. That
        // head is depemp 90031, and its empposorgrel 90062 supplies the post type and position
        // names.
        List<Map<String, Object>> info = (List<Map<String, Object>>) call(R, "getMainChargeByOrg", "[[90001, 90003]]");
        assertEquals(1, info.size());
        Map<String, Object> boss = info.get(0);
        assertEquals(List.of("N1", "Full", "CEO", "主负责人"), List.of(boss.get("name"), boss.get("postype"), boss.get("position"), boss.get("role")));
        // No head record starts before 2020-01-01.
        assertEquals(List.of(), call(R, "getMainChargeInfoByOrg", "[[90001], '2019-06-01']"));
        assertFalse(new QueryMainChargeByOrgController().getMainChargeByOrg(List.of()).getStatus());
    }

    @Test
    void superiorWritesReportEachItemAndExpireKeepsTheRelation() {
        // The second item names the same depemp as its own superior and fails. The overall
        // response is then unsuccessful, while each item's outcome is listed under results.
        HrApiResponse<Map<String, Object>> added = (HrApiResponse) call(R, "addSuperior",
            "[[{'depemp': 90031, 'superiordepemp': 90032, 'startdate': '2024-01-01'}, {'depemp': 90031, 'superiordepemp': 90031}]]");
        List<Map<String, Object>> results = (List<Map<String, Object>>) added.getData().get("results");
        assertFalse(added.isSuccess());
        assertEquals(false, results.get(1).get("success"));
        Object id = results.get(0).get("id");
        assertTrue(ok(call(R, "updateSuperior", "[[{'id': " + id + ", 'superiordepemp': 90033}]]")));
        assertTrue(ok(call(R, "expireSuperior", "[[{'id': " + id + ", 'enddate': '2024-06-30'}]]")));
        // After the update and expiry the relation ends 2024-06-30, so the current query is empty.
        // On 2024-06-30 itself it still holds, with the updated superior 90033, which is person
        // 90013.
        assertEquals(Collections.emptyMap(), call(R, "getDirectSuperior", "[[90011]]"));
        assertEquals(Set.of(90013L), values(call(R, "getDirectSuperior", "[[90011], '2024-06-30']"), "personId"));
        assertTrue(ok(call(R, "delSuperior", "[[{'id': " + id + "}]]")));
        // A second delete of the same id fails because the row is gone.
        assertFalse(ok(call(R, "delSuperior", "[[{'id': " + id + "}]]")));
        assertFalse(ok(call(R, "expireSuperior", "[[]]")));
    }

    @Test
    void chargeQueriesFallBackToTheNearestParentWithAHead() {
        // On 2021-01-01 both the main head 90052 and the non-main head 90053 (ending 2021-06-30)
        // are in effect.
        assertEquals(Set.of(90052L, 90053L), values(call(C, "queryChargePersonByOrgId", "[[90002], '2021-01-01']"), "id"));
        // Keys are person ids. On 2022-01-01 only 90012's record is open, because 90013's record
        // 90053 has ended.
        assertEquals(Set.of(90012L), ((Map<?, ?>) call(C, "queryChargeByPersonId", "[[90012, 90013], '2022-01-01']")).keySet());
        assertEquals(Set.of(90053L), values(call(C, "queryPastChargeByOrgId", "[[90002], null]"), "id"));
        // Org 90003 has no head, so the nearest parent with one, 90002, answers. With struct
        // project 90006 the parent of 90003 is 90001, giving 90051.
        assertEquals(Set.of(90052L), values(call(C, "queryChargeWithParentByOrgId", "[[90003], null]"), "id"));
        assertEquals(Set.of(90051L), values(call(C, "queryChargeWithParentByOrgId", "[[90003], null, 90006]"), "id"));
        assertThrows(KDBizException.class, () -> call(C, "queryChargeWithParentByOrgId", "[[], null, 0]"));
        // The depId-only item adds nothing. Person 90013 at 90002 on 2021-01-01 matches head
        // record 90053, whose depemp is 90033.
        assertEquals(Set.of(90033L), values(call(C, "queryChargeTag",
            "[[{'depId': 90002}, {'personId': 90013, 'depId': 90002, 'date': '2021-01-01'}]]"), "depEmpId"));
        // Keys join org and date. The item without adminorg produces no key.
        assertEquals(Set.of("90002_2021-07-01"), ((Map<?, ?>) call(C, "queryChargePersonByOrgIdAndDate",
            "[[{'adminorg': 90002, 'date': '2021-07-01'}, {'date': '2021-07-01'}]]")).keySet());
        // nCopies(...).toString() yields a bracketed list, so each call passes one list argument:
        // 1001 items for queryChargeTag and 5001 for the date query, both above the accepted size.
        assertThrows(KDBizException.class, () -> call(C, "queryChargeTag", "[" + Collections.nCopies(1001, "{'personId': 1, 'depId': 1}") + "]"));
        assertThrows(KDBizException.class, () -> call(C, "queryChargePersonByOrgIdAndDate", "[" + Collections.nCopies(5001, "{'adminorg': 1}") + "]"));
    }

    @Test
    void setChargePersonEndsTheOtherMainHeadAndRollsBackOnError() {
        call(C, "setChargePerson", "[[{'adminorg': 90004, 'chargeperson': 90032, 'ismain': true, 'effdt': '2024-01-01'}]]");
        // Charge person 99999 is not seeded, so the batch fails with code 201. The query below
        // shows that the valid first item was not written either.
        Map<?, ?> failed = (Map<?, ?>) call(C, "setChargePerson",
            "[[{'adminorg': 90004, 'chargeperson': 90033, 'ismain': true}, {'adminorg': 90004, 'chargeperson': 99999}]]");
        assertEquals(201, failed.get("code"));
        assertEquals(Set.of(90032L), values(call(C, "queryChargePersonByOrgId", "[[90004], null]"), "chargeperson"));
        // A new main head from 2025-01-01 ends 90032, who still shows on 2024-12-31, the day
        // before.
        call(C, "setChargePerson", "[[{'adminorg': 90004, 'chargeperson': 90033, 'ismain': true, 'effdt': '2025-01-01'}]]");
        assertEquals(Set.of(90033L), values(call(C, "queryChargePersonByOrgId", "[[90004], null]"), "chargeperson"));
        assertEquals(Set.of(90032L), values(call(C, "queryChargePersonByOrgId", "[[90004], '2024-12-31']"), "chargeperson"));
        assertThrows(KDBizException.class, () -> call(C, "setChargePersonByPosition", "[[{'position': 99999, 'adminorg': 90004}]]"));
        // Position 90081 is held through empposorgrel 90062 by depemp 90031, which is added as
        // head next to 90033.
        call(C, "setChargePersonByPosition", "[[{'position': 90081, 'adminorg': 90004, 'effdt': '2025-02-01'}]]");
        assertEquals(Set.of(90033L, 90031L), values(call(C, "queryChargePersonByOrgId", "[[90004], null]"), "chargeperson"));
    }
}
