/*
 * Each call goes through call, which serializes the service result and parses it again with
 * fastjson, so assertions see JSONObject and JSONArray with map keys written as strings such as
 * "81101". The seed and arguments are written with single quotes and turned into JSON by swapping
 * them for double quotes. The seed builds an org chain (81001 above 81002 above 81003, plus a
 * separate 81004) and fills rows through emp, dep and rel, which derive person and position ids by
 * fixed offsets. Tests compare id lists rendered as strings by ids, so both content and order
 * count.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.host.PlatformHost;

/**
 * Org persons, position relations, managing scopes, employee files and re-entry, through the facades.
 */
class DepempServiceTest {

    @BeforeAll
    static void seed() {
        // Depemp 81401 has three relations: current 81502, and non-current 81501 and 81508, which
        // differ from it mainly in bsed, one far in the future; 81503 is an ended, non-primary,
        // current relation on 81402; 81504 appends a second businessstatus after the default one.
        PlatformHost.loadSeed(("{'haos_adminorghr':[{'id':81001},{'id':81002,'parentorg':81001},{'id':81003,'parentorg':81002},{'id':81004}],"
                + "'hbss_managingscope':[{'id':81041,'number':'M1'}],'hrpi_person':[{'id':81101,'iscurrentversion':true}],"
                + "'hrpi_employee':[" + emp(81201) + "," + emp(81202) + "," + emp(81203) + "],"
                + "'hrpi_cmpemp':[{'id':81301,'person':81101,'employee':81201,'managingscope':81041}],"
                + "'hrpi_depemp':[" + dep(81401, 81201, 81001, true) + "," + dep(81402, 81201, 81003, false) + ","
                + dep(81403, 81202, 81002, true) + "," + dep(81405, 81203, 81004, true) + "," + dep(81406, 81203, 81004, false) + "],"
                + "'hrpi_empposorgrel':[" + rel(81501, 81401, 81201, 81001, "2020-01-01", null, true, false, ",'bsed':'2020-01-01'")
                + "," + rel(81502, 81401, 81201, 81001, "2020-01-01", null, true, true, ",'bsed':'2021-01-01','dutyworkrole':81031,'postype':81021")
                + "," + rel(81508, 81401, 81201, 81001, "2020-01-01", null, true, false, ",'bsed':'2099-01-01'")
                + "," + rel(81503, 81402, 81201, 81003, "2022-01-01", "2022-12-31", false, true, "")
                + "," + rel(81504, 81403, 81202, 81002, "2019-01-01", "2999-12-31", true, true, ",'businessstatus':'0'")
                + "," + rel(81505, 81405, 81203, 81004, "2020-01-01", null, true, true, "")
                + "," + rel(81506, 81406, 81203, 81004, "2021-01-01", null, false, true, "") + "],"
                + "'hrpi_chargeperson':[{'id':81601,'chargeperson':81401,'adminorg':81001,'effdt':'2020-01-01','leffdt':'2999-12-31'}],"
                + "'hrpi_ermanfile':[{'id':81701,'employee':81201,'number':'E81201'},{'id':81703,'employee':81203}]}").replace('\'', '"'));
    }

    @Test
    void keptVersionsAgainstCurrentOnes() {
        // The plain get and list methods return only current versions, so 81401 gives 81502. The
        // Data variants include non-current rows: getDataEmpOrgrel picks 81508, the row with the
        // latest bsed, and listDataEmpOrgrels returns all three of 81401's relations.
        assertEquals(81502, o("getDepempIds", "[81401]").getIntValue("empposorgrel"));
        assertEquals(81502, o("getEmpOrgrel", "[81401]").getIntValue("id"));
        assertEquals(81508, o("getDataEmpOrgrel", "[81401]").getIntValue("id"));
        assertEquals("[81502, 81503]", l("listEmpOrgrels", "[[81401,81402]]"));
        assertEquals("[81501, 81502, 81508, 81503]", l("listDataEmpOrgrels", "[[81401,81402]]"));
        assertEquals("[81502]", l("listEmpOrgrelDys", "[[81401]]"));
        assertEquals("[81501, 81502, 81508]", l("listDataEmpOrgrelDys", "[[81401]]"));
    }

    @Test
    void rangeOverlapAtItsEdges() {
        // These ranges probe the edges of 81503's span. A range starting on its end date or ending
        // on its start date counts 1, while one starting the day after the end or ending the day
        // before the start counts 0.
        assertEquals(1, d("countIntersectEmpOrgrels", "['2022-12-31','2023-06-01',{'depemp':[81402]}]"));
        assertEquals(0, d("countIntersectEmpOrgrels", "['2023-01-01','2023-06-01',{'depemp':[81402]}]"));
        assertEquals(1, d("countIntersectEmpOrgrels", "['2021-01-01','2022-01-01',{'depemp':[81402]}]"));
        assertEquals(0, d("countIntersectEmpOrgrels", "['2021-01-01','2021-12-31',{'depemp':[81402]}]"));
        // 81401's current relation 81502 has no enddate, so it overlaps a range however late.
        assertEquals(1, d("countIntersectEmpOrgrels", "['2050-01-01','2050-01-02',{'depemp':[81401]}]"));
        // Within the range, only the current 81502 is returned, not the non-current rows of the
        // same employee.
        assertEquals("[81502]", l("listIntersectEmpOrgrels", "['2020-01-01','2030-01-01',{'employee':[81201]},81501,1]"));
        // For depemp 81401 the overlapping relation found is 81503, which belongs to the same
        // employee's other depemp and is tagged with intersectdepemp 81401.
        JSONArray intersect = (JSONArray) d("listIntersectEmpOrgrelsByDepempIds", "[[81401]]");
        assertEquals("[81503]", ids(intersect));
        assertEquals(81401, intersect.getJSONObject(0).getIntValue("intersectdepemp"));
    }

    @Test
    void orgsSubOrgsAndPositions() {
        // With includesuborg, org 81002 also covers its child 81003 and adds 81503; without it
        // only 81504 matches.
        assertEquals("[81503, 81504]", dl("listEmpOrgRelByAdminOrg", "[{'adminorg':[81002],'includesuborg':true}]"));
        assertEquals("[81504]", dl("listEmpOrgRelByAdminOrg", "[{'adminorg':[81002]}]"));
        assertEquals("[81503]", dl("listEmpOrgRelByPos", "[{'position':[81013]}]"));
        // An empty position list makes the call fail with success false.
        assertFalse(o("listEmpOrgRelByPos", "[{'position':[]}]").getBooleanValue("success"));
        // Under 81001 and its sub-orgs only 81502 is a current primary result; 81504, primary
        // under child org 81002, appears only when the fifth positional argument is true. The
        // positional form with a date and postype 81021 also matches 81502.
        assertEquals("[81502]", dl("listMainEmpOrgRelByAdminOrg", "[{'adminorg':[81001],'includesuborg':true}]"));
        assertEquals("[81502]", dl("listMainEmpOrgRelByAdminOrg", "[[81001],true,'2021-06-01',[81021]]"));
        assertEquals("[81502, 81504]", dl("listMainEmpOrgRelByAdminOrg", "[[81001],true,null,null,true]"));
        // An empty adminorg list fails.
        assertFalse(o("listMainEmpOrgRelByAdminOrg", "[[],false,null,null]").getBooleanValue("success"));
    }

    @Test
    void personsFilesAndScopes() {
        // Relations are grouped by person id, which is read back as the string key "81101" after
        // the JSON round trip.
        JSONObject group = g("listEmpOrgRelGroup", "[{'employee':[81201,81202]}]");
        assertEquals("[81502, 81503]", ids(group.get("81101")));
        // Each condition gets its own entry in data; an entry with no usable field carries ErrMsg
        // instead of rows.
        JSONObject info = o("listDepEmpInfo", "[[{'employee':81201,'isprimary':true},{'foo':1}]]");
        assertEquals("[81401]", data(info.getJSONArray("data").get(0)));
        assertEquals("no query condition", info.getJSONArray("data").getJSONObject(1).getString("ErrMsg"));
        assertEquals("[81502]", l("listEmpersonByDutyworkroles", "[[81031]]"));
        // Results are keyed by the id type given. With a date inside 81503's span, that relation
        // is returned alongside 81502, and an unknown id type fails.
        assertEquals("[81502]", ids(g("listPersonEmpOrgRel", "['employee',[81201]]").get("81201")));
        assertEquals("[81502, 81503]", ids(g("listPersonEmpOrgRel", "['person',[81101],'2022-06-01']").get("81101")));
        assertFalse(o("listPersonEmpOrgRel", "['nobody',[81101]]").getBooleanValue("success"));
        // Charge records are keyed by person; asking for depemp 81401 at a date before the
        // record's effdt returns nothing.
        assertEquals("[81601]", ids(g("listPersonBeChargeOf", "['person',[81101]]").get("81101")));
        assertTrue(g("listPersonBeChargeOf", "['depemp',[81401],'2019-06-01']").isEmpty());
        // Unknown numbers are named in message, while known ones still map to their depemp in
        // data.
        JSONObject numbers = o("queryDepEmpIdByEmpNumbers", "[['E81201','E89999']]");
        assertEquals("employee number not found: [E89999]", numbers.getString("message"));
        assertEquals(81401, numbers.getJSONObject("data").getJSONObject("E81201").getIntValue("depemp"));
        assertEquals("[81701]", l("getErManFile", "['employee',[81201]]"));
        // A further argument adds a property, cp and value filter, which here excludes the file.
        assertEquals("[]", l("getErManFile", "['employee',[81201],{'property':'number','cp':'=','value':'X'}]"));
        assertEquals(81201, obj(call("IHRPICmpempService", "getCmpemp", "[81301]")).getIntValue("employee"));
        assertEquals("M1", obj(call("IHRPICmpempService", "getManagingScope", "[81301]")).getString("number"));
        assertEquals(81701, call("IHRPIErmanfileService", "getErmanfileId", "[81201]"));
        // Rows are returned per requested entity name, and hrpi_depemp holds both of the
        // employee's depemps, primary or not.
        JSONObject personData = obj(call("IHRPIReEntryService", "queryPersonDataByEmployeeId", "[81201,['hrpi_person','hrpi_depemp']]"));
        assertEquals("[81101]", ids(personData.get("hrpi_person")));
        assertEquals("[81401, 81402]", ids(personData.get("hrpi_depemp")));
    }

    @Test
    void writesAndExactlyOnePrimary() {
        // The valid item is still applied, so 81406 gets position 81099, even though unknown
        // depemp 89999 makes success false.
        JSONObject update = o("updatePosOrgRel", "[[{'depemp':81406,'position':81099},{'depemp':89999}]]");
        assertFalse(update.getBooleanValue("success"));
        assertEquals(81099, o("getEmpOrgrel", "[81406]").getIntValue("position"));
        // changePrimaryEmpPosOrgRel makes 81406 primary and clears 81405 on both the relation and
        // the depemp, so the employee keeps one primary; the batch still reports failure for
        // 89999.
        assertFalse(o("changePrimaryEmpPosOrgRel", "[[{'depemp':81406},{'depemp':89999}]]").getBooleanValue("success"));
        assertEquals("[false, true]", ((JSONArray) d("listEmpOrgrels", "[[81405,81406]]")).stream().map(r -> ((JSONObject) r).get("isprimary")).collect(Collectors.toList()).toString());
        assertFalse(o("getDepemp", "[81405]").getBooleanValue("isprimary"));
        // updateIndex takes relation id to index as a map, and syncEmpOrgRelToAll carries relation
        // fields onto the depemp, so depemp 81405 ends up with adminorg 81001.
        d("updateIndex", "[{'81505':7}]");
        d("syncEmpOrgRelToAll", "[[{'id':81505,'adminorg':81001}]]");
        assertEquals(7, o("getEmpOrgrel", "[81405]").getIntValue("index"));
        assertEquals(81001, o("getDepemp", "[81405]").getIntValue("adminorg"));
        // The message counts failed items, and the new number reaches both depemp 81406 and the
        // ermanfile, which can then be found by it.
        JSONObject reEntry = obj(call("IHRPIReEntryService", "updateReEntryEmpNumberRelate", "[[{'employee':81203,'number':'E81299'},{'employee':89999,'number':'X'}]]"));
        assertEquals("1 of 2 failed", reEntry.getString("message"));
        assertEquals("E81299", o("getDepemp", "[81406]").getString("number"));
        assertEquals("[81703]", l("getErManFile", "['number',['E81299']]"));
    }

    private static Object d(String method, String args) {
        return call("IHRPIDepempService", method, args);
    }

    /**
     * WriteNonStringKeyAsString writes Long map keys as strings, which is why grouped results are
     * read with keys like "81101".
     */
    private static Object call(String service, String method, String args) {
        return JSON.parse(JSON.toJSONString(PlatformHost.microService("hrpi", service, method, args.replace('\'', '"')), SerializerFeature.WriteNonStringKeyAsString));
    }

    private static JSONObject o(String method, String args) {
        return obj(d(method, args));
    }

    private static JSONObject g(String method, String args) {
        return o(method, args).getJSONObject("data");
    }

    private static JSONObject obj(Object value) {
        return (JSONObject) value;
    }

    private static String l(String method, String args) {
        return ids(d(method, args));
    }

    private static String dl(String method, String args) {
        return data(d(method, args));
    }

    /**
     * Renders each element's id into a list string such as "[81502, 81503]".
     */
    private static String ids(Object list) {
        return ((List<?>) list).stream().map(m -> ((JSONObject) m).getLong("id")).collect(Collectors.toList()).toString();
    }

    private static String data(Object result) {
        return ids(obj(result).get("data"));
    }

    /**
     * The person id is the employee id minus 100, so employee 81201 belongs to person 81101.
     */
    private static String emp(int id) {
        return "{'id':" + id + ",'person':" + (id - 100) + ",'number':'E" + id + "','iscurrentversion':true}";
    }

    private static String dep(int id, int emp, int org, boolean primary) {
        return "{'id':" + id + ",'employee':" + emp + ",'person':" + (emp - 100) + ",'adminorg':" + org + ",'isprimary':" + primary
                + ",'iscurrentversion':true}";
    }

    /**
     * The position is the org id plus 10, so 81503 under org 81003 gets position 81013, which the
     * position query uses; a null end is written as JSON null, and more is appended as extra
     * fields.
     */
    private static String rel(int id, int dep, int emp, int org, String start, String end, boolean primary, boolean current, String more) {
        return "{'id':" + id + ",'depemp':" + dep + ",'employee':" + emp + ",'person':" + (emp - 100) + ",'adminorg':" + org
                + ",'position':" + (org + 10) + ",'startdate':'" + start + "','enddate':" + (end == null ? null : "'" + end + "'")
                + ",'isprimary':" + primary + ",'iscurrentversion':" + current + ",'businessstatus':'1'" + more + "}";
    }
}
