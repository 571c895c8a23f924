/*
 * Turns a set of entity numbers into a number-to-id map by querying the entity named by the
 * subclass's service helper. Callers first pass the numbers to fillDataEnterParams, which stores
 * them in the thread-local cache under the entity name. queryData then reads that set as an "in"
 * filter and overwrites the same entry with the resulting map. Converters for the same entity on
 * one thread therefore share one cache slot, and cacheClear removes it.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer.converters;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public abstract class AbsConverter implements Converter{

    protected static final Log LOG = LogFactory.getLog(AbsConverter.class);

    protected static final ThreadLocal<Map<String,Object>> CACHE_MAP = ThreadLocal.withInitial(HashMap::new);

    private static final String IS_CURR = "iscurrentversion";

    private static final String NUMBER = "number";

    private static final String ID = "id";

    @Override
    public void queryData() {
        HRBaseServiceHelper service = getServiceHelper();
        DynamicObject[] objects = service.query(getSelectProperties(),getFilters());
        // Duplicate numbers in the result keep the id of the first row, so two rows numbered "A01"
        // yield one entry.
        Map<String,Object> dataMap = Arrays.stream(objects)
                .collect(Collectors.toMap(obj->obj.getString(getKey()),
                        obj->obj.get(getValue()),(v1,v2) -> v1));
        // Runs before the cache entry is replaced, while it still holds the Set from
        // fillDataEnterParams that dataNeedToChange casts to; the warning fires only when numbers
        // were supplied but no row matched.
        if(dataNeedToChange(service) && changeNothing(dataMap) ) {
            LOG.warn("all the number input can't find the match id .");
        }
        // 以实体名为key缓存本次查询结果（编码 -> id），替换掉之前缓存的入参
        CACHE_MAP.get().put(service.getEntityName(),dataMap);
    }


    private boolean changeNothing(Map<String,Object> dataMap) {
        return null == dataMap || dataMap.size() == 0;
    }

    // 有要转换的值被缓存就需要转换
    private boolean dataNeedToChange(HRBaseServiceHelper service) {
        return null != CACHE_MAP.get().get(service.getEntityName())
                && !((Set<?>)CACHE_MAP.get().get(service.getEntityName())).isEmpty();
    }

    @Override
    public Converter fillDataEnterParams(Set<String> enterParams) {
        CACHE_MAP.get().put(getServiceHelper().getEntityName(),enterParams);
        return this;
    }

    private String getValue() {
        return ID;
    }

    private String getKey() {
        return NUMBER;
    }

    private String getSelectProperties() {
        return NUMBER + "," + ID;
    }

    /**
     * Entities that have an iscurrentversion property are also filtered to current rows, so only
     * the current version of a versioned record can match a number.
     */
    private QFilter[] getFilters() {
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(getServiceHelper().getEntityName());
        IDataEntityProperty property = entityType.findProperty(IS_CURR);
        QFilter numberFilter = new QFilter(NUMBER,"in",CACHE_MAP.get().get(getServiceHelper().getEntityName()));
        if (null != property) {
            QFilter currentFilter = new QFilter(IS_CURR,"=","1");
            return new QFilter[]{currentFilter,numberFilter};
        }
        return new QFilter[]{numberFilter};
    }

    protected abstract HRBaseServiceHelper getServiceHelper();

    @Override
    public Map<String,Object> getCache() {
        return CACHE_MAP.get();
    }

    @Override
    public void cacheClear() {
        CACHE_MAP.get().remove(getServiceHelper().getEntityName());
    }
}
