package kd.bos.servicehelper;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * Stand-in for the platform's attachment helper: attachments are {@code bos_attachment} records
 * of the store, tied to an entity and a data id. The map given names an attachment panel and its
 * attachments ({@code {"attachmentpanel": [{"name": .., "url": .., "size": .., "uid": ..}]}}).
 */
public class AttachmentServiceHelper {

    private static final String ENTITY = "bos_attachment";

    /**
     * This stub only writes the given fields as bos_attachment records and moves no file, whereas
     * the platform also saves the temporary files that the urls point to.
     */
    @SuppressWarnings("unchecked")
    public static DynamicObjectCollection saveTempAttachments(String entityNum, Object dataId, String appId, Map<String, Object> atts) {
        MainEntityType type = EntityMetadataCache.getDataEntityType(ENTITY);
        HRBaseServiceHelper helper = new HRBaseServiceHelper(ENTITY);
        DynamicObjectCollection saved = new DynamicObjectCollection(type, null);
        atts.forEach((panel, value) -> {
            Collection<Object> list = value instanceof Collection ? (Collection<Object>) value : Collections.singletonList(value);
            for (Object att : list) {
                DynamicObject obj = helper.generateEmptyDynamicObject();
                ((Map<String, Object>) att).forEach((field, fieldValue) -> {
                    if (type.findProperty(field) != null) {
                        obj.set(field, fieldValue);
                    }
                });
                obj.set("entitynum", entityNum);
                obj.set("interid", String.valueOf(dataId));
                obj.set("appid", appId);
                obj.set("attachmentpanel", panel);
                obj.set("createtime", new Date());
                helper.saveOne(obj);
                saved.add(obj);
            }
        });
        return saved;
    }

    public static void remove(String entityNum, Object dataId, Object attachId) {
        new HRBaseServiceHelper(ENTITY).deleteByFilter(new QFilter[]{new QFilter("entitynum", "=", entityNum),
                new QFilter("interid", "=", String.valueOf(dataId)), new QFilter("id", "=", attachId)});
    }
}
