/*
 * Contract for converting entity numbers to ids through a per-entity cache: fill, query, read,
 * clear.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer.converters;

import java.util.Map;
import java.util.Set;

public interface Converter {

    void queryData();

    Converter fillDataEnterParams(Set<String> set);

    // 以实体名为key的缓存，value为待转换的编码集合或查询后的编码到id的映射
    Map<String,Object> getCache();

    void cacheClear();

}
