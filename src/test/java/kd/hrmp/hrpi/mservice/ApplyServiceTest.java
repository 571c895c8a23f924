package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.PlatformHost;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.common.enums.BloodTypeWithIdEnum;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

class ApplyServiceTest {

    /**
     * These are the shared fields of a position relation. Each number matches a seeded record:
     * T4ORG, T4PS, T4PT1 and T4WP. One test swaps PT1 for PT2 to try to change the post type.
     */
    private static final String REL = "'adminorgNumber':'T4ORG','posstatusNumber':'T4PS','postypeNumber':'T4PT1','workplaceNumber':'T4WP','isprimary':true";

    @BeforeAll
    static void seed() {
        // The blood type records are seeded in code order, so code 0 maps to 1010_S and code 4
        // maps to 1050_S. Depemp 41103 already has relation 41105, while 41104 has none. A save
        // for each therefore exercises both the update path and the create path.
        PlatformHost.loadSeed(json("{'haos_adminorghr':[{'id':41001,'number':'T4ORG','boid':41001,'iscurrentversion':true}],"
                + "'hbpm_positionhr':[{'id':41002,'number':'T4POS','boid':41002,'iscurrentversion':true}],'hbjm_jobhr':[{'id':41003,'number':'T4JOB'}],"
                + "'hbss_poststate':[{'id':41004,'number':'T4PS'}],'hbss_postype':[{'id':41005,'number':'T4PT1'},{'id':41006,'number':'T4PT2'}],"
                + "'hbss_workplace':[{'id':41007,'number':'T4WP'}],'hbss_enterprise':[{'id':41008,'number':'T4ENT'}],"
                + "'hbss_laborrelstatus':[{'id':41009,'number':'T4LS'}],'hbss_sex':[{'id':41010,'number':'T4SEX'}],"
                + "'hbss_bloodtype':[{'id':41011,'number':'1010_S'},{'id':41012,'number':'1020_S'},{'id':41013,'number':'1030_S'},"
                + "{'id':41014,'number':'1040_S'},{'id':41015,'number':'1050_S'}],"
                + "'hrpi_person':[{'id':41101,'number':'T4E1','name':'P1','boid':41101,'iscurrentversion':true}],"
                + "'hrpi_employee':[{'id':41102,'person':41101,'startdate':'2020-01-01','boid':41102,'iscurrentversion':true}],"
                + "'hrpi_depemp':[{'id':41103,'person':41101,'employee':41102,'startdate':'2020-01-01','boid':41103,'iscurrentversion':true},"
                + "{'id':41104,'person':41101,'employee':41102,'startdate':'2020-01-01','boid':41104,'iscurrentversion':true}],"
                + "'hrpi_empposorgrel':[{'id':41105,'depemp':41103,'postype':41005,'startdate':'2020-01-01','boid':41105,'iscurrentversion':true}],"
                + "'hrpi_pernontsprop':[{'id':41106,'person':41101,'height':150,'boid':41106,'iscurrentversion':true}]}"));
    }

    private static String json(String text) {
        // Every single quote becomes a double quote, so seeded values and bodies cannot contain a
        // literal apostrophe.
        return text.replace('\'', '"');
    }

    /**
     * The name selects the save endpoint, and the body is the JSON request after quote conversion.
     */
    private static CustomApiResult<?> open(String name, String body) throws ReflectiveOperationException {
        return (CustomApiResult<?>) PlatformHost.openApi("/openapi/save", name, json(body));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> call(String method, String args) {
        // The args text is a JSON array of the service method's positional arguments. The reply is
        // read as a map carrying success and data.
        return (Map<String, Object>) PlatformHost.microService("hrpi", "IHRPIApplyService", method, json(args));
    }

    private static DynamicObject one(String entity, String field, Object value) {
        // This returns null when nothing matches, which the bank card tests rely on through a
        // similar helper.
        return new HRBaseServiceHelper(entity).loadDynamicObject(new QFilter[]{new QFilter(field, "=", value)});
    }

    @Test
    void addEmployeeCreatesThePersonAndItsLayersAndSyncsItsUser() throws Exception {
        // Blood type code '3' is expected to land on 1040_S, the fourth seeded record. The phone
        // given on the person is expected in hrpi_percontact.
        CustomApiResult<?> result = open("addemployee", "{'personModels':[{'number':'T4NEW','name':'New','phone':'13800000000',"
                + "'baseinfo':{'startdate':'2024-03-01','enterpriseNumber':'T4ENT','empposorgrels':[{" + REL + ",'positionNumber':'T4POS'}]},"
                + "'pernontsprop':{'genderNumber':'T4SEX','bloodtype':'3'},'percontact':{'peremail':'n@x.com'}}]}");
        assertTrue(result.getStatus(), result.getMessage());
        DynamicObject person = one("hrpi_person", "number", "T4NEW");
        Object id = person.getPkValue();
        // A newly created person's boid equals its own id.
        assertEquals(id, person.get("boid"));
        // The business start date (bsed) is today at midnight, not the 2024-03-01 start date from
        // the request.
        assertEquals(LocalDate.now() + " 00:00:00", DynamicObject.convert("String", person.getDate("bsed")));
        DynamicObject employee = one("hrpi_employee", "person", id);
        assertEquals(41008L, employee.getLong("enterprise"));
        DynamicObject rel = one("hrpi_empposorgrel", "person", id);
        assertEquals(41002L, rel.getLong("position"));
        assertEquals(one("hrpi_depemp", "person", id).getPkValue(), rel.getLong("depemp"));
        assertEquals(employee.getPkValue(), one("hrpi_empentrel", "person", id).getLong("employee"));
        assertEquals("1040_S", one("hrpi_pernontsprop", "person", id).getString("nbloodtype.number"));
        assertEquals("13800000000", one("hrpi_percontact", "person", id).getString("phone"));
        assertTrue(new HRBaseServiceHelper("bos_user").isExists(new QFilter[]{new QFilter("number", "=", "T4NEW")}));
    }

    @Test
    void addEmployeeReportsAFailedItemAndRollsBackOnlyThatItem() {
        // The second item renames existing person 41101 but points at missing employee 49999. The
        // call as a whole fails, the first item still succeeds, and the name stays P1.
        Map<String, Object> result = call("addEmployee", "[[{'number':'T4OK','name':'Ok','baseinfo':{}},"
                + "{'person':41101,'name':'Renamed','baseinfo':{'employee':49999}}],'hcm']");
        assertFalse((Boolean) result.get("success"));
        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("data");
        assertEquals(Boolean.TRUE, data.get(0).get("success"));
        assertEquals(41101L, ((Number) data.get(1).get("person")).longValue());
        assertTrue(data.get(1).get("message").toString().contains("49999"));
        assertEquals("P1", one("hrpi_person", "id", 41101L).getString("name"));
    }

    @Test
    void savedPositionRelationKeepsPostypeAndStartDateOnUpdate() throws Exception {
        // The first item asks for post type PT2 and a 2025 start date on existing relation 41105.
        // The second item creates a job-based relation for depemp 41104.
        CustomApiResult<?> result = open("emporgrels", "{'employeeRelsInfoModels':[{'depemp':41103,'number':'T4E1'," + REL.replace("PT1", "PT2")
                + ",'positionNumber':'T4POS','startdate':'2025-01-01','enddate':'2030-12-31'},{'depemp':41104," + REL + ",'jobNumber':'T4JOB','startdate':'2025-01-01'}]}");
        assertTrue(result.getStatus(), result.getMessage());
        DynamicObject updated = one("hrpi_empposorgrel", "id", 41105L);
        // On update, post type and start date keep their stored values even when the request
        // supplies new ones.
        assertEquals(41005L, updated.getLong("postype"));
        assertEquals(DynamicObject.convert("Date", "2020-01-01"), updated.getDate("startdate"));
        assertEquals(41002L, updated.getLong("position"));
        assertEquals(41001L, one("hrpi_depemp", "id", 41103L).getLong("adminorg"));
        // switching to a job clears the position
        assertTrue(open("emporgrels", "{'employeeRelsInfoModels':[{'depemp':41103," + REL + ",'jobNumber':'T4JOB'}]}").getStatus());
        // Both values are checked in one string. A position of 0 means the job switch cleared it.
        assertEquals("0 41003", one("hrpi_empposorgrel", "id", 41105L).getLong("position") + " " + one("hrpi_empposorgrel", "id", 41105L).getLong("job"));
        DynamicObject created = one("hrpi_empposorgrel", "depemp", 41104L);
        assertEquals(41102L, created.getLong("employee"));
        assertEquals(created.getPkValue(), created.get("boid"));
    }

    @Test
    void positionRelationNeedsExactlyOneOfPositionStandardPositionAndJob() throws Exception {
        // One item gives both a position and a job, and the other gives neither. Each item fails
        // with code 810 and the same message.
        CustomApiResult<?> result = open("emporgrels", "{'employeeRelsInfoModels':[{'depemp':41104," + REL + ",'positionNumber':'T4POS','jobNumber':'T4JOB'},"
                + "{'depemp':41104," + REL + "}]}");
        assertEquals("810", result.getErrorCode());
        for (Object item : (List<?>) result.getData()) {
            assertTrue(((SaveBaseModel) item).getTransferErrorMsg().get(0).contains("有且必须填一个"));
        }
        // An employee sent without baseinfo fails with the same message, because it has no
        // position, standard position or job.
        result = open("addemployee", "{'personModels':[{'number':'T4NB','name':'NoBase','phone':'13800000000','pernontsprop':{}}]}");
        assertEquals("810", result.getErrorCode());
        assertTrue(((SaveBaseModel) ((List<?>) result.getData()).get(0)).getTransferErrorMsg().get(0).contains("有且必须填一个"));
    }

    @Test
    void saveEmpentrelsUpdatesTheEmployeeAndAddsItsRelation() {
        // Employee 49998 does not exist, so the call fails overall, but the first item is still
        // saved.
        Map<String, Object> result = call("saveEmpentrels", "[[{'employee':41102,'number':'T4E1','enterprise':41008,'laborrelstatus':41009,'adjustlength':1.5},"
                + "{'employee':49998}]]");
        assertFalse((Boolean) result.get("success"));
        assertEquals(41008L, one("hrpi_employee", "id", 41102L).getLong("enterprise"));
        DynamicObject rel = one("hrpi_empentrel", "employee", 41102L);
        assertEquals(41101L, rel.getLong("person"));
        // The new enterprise relation takes its start date from the seeded employee's 2020-01-01
        // start date.
        assertEquals(DynamicObject.convert("Date", "2020-01-01"), rel.getDate("startdate"));
    }

    @Test
    void savePersonInfoUpdatesTheCurrentPartsKeepingTheirBoid() throws Exception {
        CustomApiResult<?> result = open("personinfo", "{'personBasicInfoModels':[{'person':41101,'name':'P1','phone':'13900000000',"
                + "'pernontsprop':{'height':170,'bloodtype':'0'},'pertsprop':{'childrennumber':2}}]}");
        assertTrue(result.getStatus(), result.getMessage());
        DynamicObject basic = one("hrpi_pernontsprop", "person", 41101L);
        // The personal properties are updated in place, so the seeded boid 41106 survives.
        assertEquals(41106L, basic.get("boid"));
        assertEquals(170, basic.getInt("height"));
        assertEquals(2, one("hrpi_pertsprop", "person", 41101L).getInt("childrennumber"));
        // An unknown person makes the microservice call report failure.
        Map<String, Object> bad = call("savePersonInfo", "[[{'person':49997}],'hcm']");
        assertFalse((Boolean) bad.get("success"));
    }

    @Test
    void bloodTypeCodesMapToTheirRecordsAndBadCodesAreRejected() throws Exception {
        String[] numbers = {"1010_S", "1020_S", "1030_S", "1040_S", "1050_S"};
        // Codes are the decimal strings "0" to "4", matched in order to the numbers array.
        for (int code = 0; code < numbers.length; code++) {
            Long id = BloodTypeWithIdEnum.getId(String.valueOf(code));
            assertEquals(numbers[code], new HRBaseServiceHelper("hbss_bloodtype").loadSingle(id).getString("number"));
        }
        // "5" is one past the last code and has no id.
        assertNull(BloodTypeWithIdEnum.getId("5"));
        // A non-numeric code is rejected with code 810, and the message names bloodType.
        CustomApiResult<?> result = open("personinfo", "{'personBasicInfoModels':[{'person':41101,'pernontsprop':{'bloodtype':'A'}}]}");
        assertEquals("810", result.getErrorCode());
        assertTrue(((List<SaveBaseModel>) result.getData()).get(0).getTransferErrorMsg().get(0).contains("bloodType"));
    }

    @Test
    void discardEmpExpDiscardsTheRelation() {
        // Seeding can also happen inside a test to add a record only that test uses.
        PlatformHost.loadSeed(json("{'hrpi_empposorgrel':[{'id':41201,'boid':41201,'iscurrentversion':true}]}"));
        assertEquals(Boolean.TRUE, call("discardEmpExp", "[{'id':41201}]").get("success"));
        DynamicObject rel = one("hrpi_empposorgrel", "id", 41201L);
        assertFalse(rel.getBoolean("iscurrentversion"));
        // Discarding does not delete the record. It clears iscurrentversion and sets datastatus to
        // "-1".
        assertEquals("-1", rel.getString("datastatus"));
        // An unknown id reports failure instead of throwing.
        assertEquals(Boolean.FALSE, call("discardEmpExp", "[{'id':49996}]").get("success"));
    }
}
