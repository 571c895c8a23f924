/*
 * Assigns a number and a per-number serial to each record of a batch for one entity, saving each
 * record as it goes. Each input is merged into its stored row or a new empty one. The number comes
 * from the caller's map by depemp id or falls back to the employee number, and the serial
 * continues from what is already stored for that number.
 */
package kd.hrmp.hrpi.business.domian.service.impl.generic.rule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * 组织人通用保存规则：生成编号与序号
 */
public class HrpiDepempGenericSaveRuleServiceImpl {

    private static final Log LOG = LogFactory.getLog(HrpiDepempGenericSaveRuleServiceImpl.class);

    private static final String HRPI_DEPEMP = "hrpi_depemp";
    private static final String NUMBER = "number";
    private static final String SERIAL_NO = "serialno";

    /**
     * 为 dyColl 的每条数据生成编号与序号并写入 entityNumber：编号取 numberByDepEmp 中其组织人（hrpi_depemp 为自身 id，
     * 其他实体为 depemp 字段）的编号，没有时取其企业人工号；序号为该实体中同编号的其他数据数加一，本批内依次递增。
     * 生成的 id、编号、序号回填到 dyColl 的数据上
     */
    public void generateNumberAndSerialNo(String entityNumber, DynamicObjectCollection dyColl, Map<Long, String> numberByDepEmp) {
        HRBaseServiceHelper helper = new HRBaseServiceHelper(entityNumber);
        // Ids already in the batch are left out of the stored count so rows being resaved are not
        // counted twice; the serials map counts the batch instead.
        List<Object> batchIds = dyColl.stream().map(DynamicObject::getPkValue).filter(Objects::nonNull).collect(Collectors.toList());
        Map<String, Integer> serials = new HashMap<>();
        for (DynamicObject dy : dyColl) {
            DynamicObject stored = null == dy.getPkValue() ? null : helper.loadSingle(dy.getPkValue());
            DynamicObject record = null == stored ? helper.generateEmptyDynamicObject() : stored;
            // Only non-null values present on the input are copied, so fields it leaves empty keep
            // their stored values.
            record.getDataEntityType().getFields().keySet().forEach(field -> {
                Object value = dy.containsProperty(field) ? dy.get(field) : null;
                if (null != value) {
                    record.set(field, value);
                }
            });
            long depEmpId = record.getLong(HRPI_DEPEMP.equals(entityNumber) ? "id" : "depemp");
            String number = null == numberByDepEmp ? null : numberByDepEmp.get(depEmpId);
            String realNumber = null == number ? record.getString("employee.number") : number;
            // The first record with a number counts stored rows with it, later ones add one to the
            // map value: with two stored rows, three batch records of that number get 3, 4 and 5.
            int serialNo = serials.computeIfAbsent(realNumber, key -> helper.count(new QFilter[]{
                    new QFilter(NUMBER, "=", key), new QFilter("id", "not in", batchIds)})) + 1;
            serials.put(realNumber, serialNo);
            record.set(NUMBER, realNumber);
            record.set(SERIAL_NO, serialNo);
            helper.saveOne(record);
            // Written back so the caller sees the saved id, number and serial on its own objects.
            dy.set("id", record.getPkValue());
            dy.set(NUMBER, realNumber);
            dy.set(SERIAL_NO, serialNo);
            LOG.info("generate number {} serialno {} for {} {}", realNumber, serialNo, entityNumber, record.getPkValue());
        }
    }
}
