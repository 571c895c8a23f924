/*
 * Gathers the fixed names used for remote service calls: two app ids, a cloud id, two service
 * interface names and their method names, plus four string keys, an int status value of 200 and a
 * number key.
 */
package kd.hrmp.hrpi.mservice.webapi.model.constants;

public interface InvokeRPCConstants {
    String APPID_HBPM = "hbpm";
    String APPID_HAOS = "haos";

    String CLOUD_HRMP = "hrmp";

    String SERVICE_NAME_IPOSITIONSERVICE = "IPositionService";
    String SERVICE_NAME_IHAOSBATCHADMINORGINFOQUERYSERVICE = "IHAOSBatchAdminOrgInfoQueryService";

    //查询岗位
    String METHOD_NAME_QUERYPOSITIONHISBYNUMBER = "queryPositionHisByNumber";
    //查询行政组织信息
    String METHOD_NAME_GETADMINORGINFOBYNUMBER = "getAdminOrgInfoByNumber";

    String CODE = "code";
    int SUCCESS = 200;
    String DATA = "data";
    String ERROR_MSG = "ErrMsg";
    String BO_ID = "boid";
    String NUMBER = "number";

}
