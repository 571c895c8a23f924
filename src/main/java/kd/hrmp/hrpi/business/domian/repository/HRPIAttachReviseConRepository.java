/*
 * Reads the attachment-revision configuration to list which fields of an entity may be revised.
 */
package kd.hrmp.hrpi.business.domian.repository;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 附件修订配置仓储
 * <p>
 * 配置 hrpi_attachrevisecon 每行一个可修订字段：entitynumber（附表实体）、field（字段名）、fieldtype（字段类型编码）。
 */
public class HRPIAttachReviseConRepository {

    /**
     * 实体配置为可修订、且字段类型在 fieldType 中的字段名（fieldType 为空时不按类型过滤）
     */
    public static List<String> getFieldsByEntityNameAndType(String entityName, List<Long> fieldType) {
        QFilter filter = new QFilter("entitynumber", "=", entityName);
        // A null or empty type list adds no type condition, so every configured field of the
        // entity is returned.
        if (fieldType != null && !fieldType.isEmpty()) {
            filter.and(new QFilter("fieldtype", "in", fieldType));
        }
        // Rows are read in id order and distinct keeps the first occurrence, so the list follows
        // configuration order without duplicates.
        return Arrays.stream(new HRBaseServiceHelper("hrpi_attachrevisecon").query("field", new QFilter[]{filter}, "id"))
                .map(row -> row.getString("field")).distinct().collect(Collectors.toList());
    }
}
