/*
 * Exercises the person extra-record save endpoints through PlatformHost.openApi on /openapi/save.
 * The static block seeds persons 31001 and 31002, one credential type and one country before any
 * test runs. The first test posts two items to each of seven endpoints and checks the stored rows
 * and the linked system users. The second test checks how per-item validation errors are reported,
 * and that a refused request stores none of its items.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.host.PlatformHost;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class PersonExtraSaveControllerTest {

    static {
        PlatformHost.loadSeed("{\"hrpi_person\": [{\"id\": 31001}, {\"id\": 31002}],"
                + "\"hbss_credentialstype\": [{\"id\": 31101, \"number\": \"1010_S\"}], \"bd_country\": [{\"id\": 31151, \"number\": \"K31151\"}]}");
    }

    private static CustomApiResult<?> save(String name, String param, String items) throws Exception {
        // Wraps the items in one array under the parameter key, so ("percre", "perCreModels",
        // "{..}") posts {"perCreModels": [{..}]}.
        return (CustomApiResult<?>) PlatformHost.openApi("/openapi/save", name, "{\"" + param + "\": [" + items + "]}");
    }

    private static DynamicObject[] saved(String entity) {
        // Rows of the entity that belong to either seeded person.
        return new HRBaseServiceHelper(entity).loadDynamicObjectArray(new QFilter[]{new QFilter("person", "in", List.of(31001L, 31002L))});
    }

    @Test
    void sevenEndpointsSaveBatches() throws Exception {
        // Each string holds an endpoint name and its parameter key, separated by one space. The
        // entity read back is "hrpi_" plus the name.
        String[] calls = {"percre perCreModels", "pereduexp perEduExpModels", "languageskills languageSkillModels",
            "percontact perContactModels", "perocpqual perOCPModels", "preworkexp preWorkExpModels", "peraddress perAddressModels"};
        // Closes each item object. countrycodeNumber refers to the seeded country's number, and
        // description is a map of locale to text.
        String fields = ", \"countrycodeNumber\": \"K31151\", \"description\": {\"zh_CN\": \"说明\"}}";
        for (String call : calls) {
            String[] names = call.split(" ");
            CustomApiResult<?> result = save(names[0], names[1], "{\"person\": 31001" + fields + ", {\"person\": 31002" + fields);
            assertTrue(result.getStatus(), names[0] + JSON.toJSONString(result));
            DynamicObject[] rows = saved("hrpi_" + names[0]);
            assertEquals(2, rows.length, names[0]);
            // A newly saved row's boid equals its own id.
            assertEquals(rows[0].getPkValue(), rows[0].get("boid"));
            assertEquals("说明", rows[1].getLocaleString("description").get("zh_CN"));
            // Each saved row is expected to carry initstatus "2".
            assertEquals("2", rows[1].getString("initstatus"));
        }
        // The country number K31151 has been resolved to id 31151 on the stored address.
        assertEquals(31151L, saved("hrpi_peraddress")[1].getLong("countrycode"));
        // @NeedSyncSysUser: both persons got a system user
        assertEquals(2, new HRBaseServiceHelper("hrpi_personuserrel").count(new QFilter[]{new QFilter("person", "in", List.of(31001L, 31002L))}));
    }

    @Test
    void itemChecksFailTheRequestPerItemAndSaveNothing() throws Exception {
        // Three items: one with an unknown credential type number, one whose number the check
        // rejects, and one that passes.
        CustomApiResult<?> result = save("percre", "perCreModels", "{\"id\": 31901, \"credentialstypeNumber\": \"NOPE\"},"
                + "{\"id\": 31902, \"credentialstypeNumber\": \"1010_S\", \"number\": \"110105194912310021\"},"
                + "{\"id\": 31903, \"credentialstypeNumber\": \"1010_S\", \"number\": \"11010519491231002X\"}");
        // Any item error fails the whole request with code 810.
        assertEquals("810", result.getErrorCode());
        String data = JSON.toJSONString(result.getData());
        // Data lists each item as "id <id>" with its transferErrorMsg list, which is empty for
        // item 31903.
        assertTrue(data.contains("\"id 31901\",\"transferErrorMsg\":[\"credentialstypeNumber编码NOPE不存在；"), data);
        assertTrue(data.contains("证件号码110105194912310021格式不正确") && data.contains("\"id 31903\",\"transferErrorMsg\":[]"), data);
        // Phones 12345 and +86-23800138000 are rejected, while +1-5551234567 is accepted with an
        // empty error list.
        result = save("percontact", "perContactModels", "{\"id\": 31911, \"phone\": \"12345\"},"
                + "{\"id\": 31912, \"phone\": \"+1-5551234567\"}, {\"id\": 31913, \"phone\": \"+86-23800138000\"}");
        data = JSON.toJSONString(result.getData());
        assertTrue(data.contains("手机号码12345格式不正确") && data.contains("手机号码+86-23800138000格式不正确"), data);
        assertTrue(data.contains("\"id 31912\",\"transferErrorMsg\":[]"), data);
        // the save service refuses an unknown person: nothing is written
        result = save("peraddress", "perAddressModels", "{\"id\": 31921, \"person\": 31001}, {\"id\": 31922, \"person\": 39999}");
        // An unknown person gives code 820, and the message names person 39999.
        assertEquals("820", result.getErrorCode());
        assertTrue(result.getMessage().contains("自然人39999不存在"), result.getMessage());
        // None of the first item ids from the three requests were stored.
        for (String entity : new String[]{"hrpi_percre", "hrpi_percontact", "hrpi_peraddress"}) {
            assertEquals(0, new HRBaseServiceHelper(entity).count(new QFilter[]{new QFilter("id", "in", List.of(31901, 31911, 31921))}));
        }
    }
}
