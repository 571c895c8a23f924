package kd.hr.hbp.business.service.basedata;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.service.ServiceFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in for the HR suite's base-data upgrade: for each base-data entity that the setting
 * {@code oristatus.<id>} of the stand-in's platform.properties lists, sets each record's
 * {@code oristatus} from its {@code status} where it is still empty, and logs the count per entity.
 */
public class BaseDataOriStatusUpgradeService {

    public String upgrade(String dbKey, long id) {
        StringBuilder log = new StringBuilder();
        for (String entity : ServiceFactory.setting("oristatus." + id).split(",")) {
            if (entity.isBlank()) {
                continue;
            }
            HRBaseServiceHelper helper = new HRBaseServiceHelper(entity.trim());
            int count = 0;
            for (DynamicObject obj : helper.loadDynamicObjectArray(null)) {
                if ((obj.getString("oristatus") == null || obj.getString("oristatus").isEmpty()) && obj.getString("status") != null) {
                    obj.set("oristatus", obj.getString("status"));
                    helper.saveOne(obj);
                    count++;
                }
            }
            log.append(entity.trim()).append(": ").append(count).append('\n');
        }
        return log.toString();
    }
}
