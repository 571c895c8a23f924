/*
 * Parameter bean for querying charge-person tags, holding the person id, department id and query
 * date.
 */
package kd.hrmp.hrpi.common.model.charge;

import java.util.Date;

/**
 * 负责人标签查询参数：人员、部门与查询日期
 */
public class QueryTagParam {

    private Long personId;

    private Long depId;

    private Date date;

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    public Long getDepId() {
        return depId;
    }

    public void setDepId(Long depId) {
        this.depId = depId;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
