/*
 * Base class for batch save web API controllers. It turns each request map into a new instance of
 * the subclass's entity, marks it initstatus "2", and saves the whole batch in one saveBatch call.
 * The execute method runs the steps in order: the inherited check, changeToDyCollection,
 * buildSaveBatchByCollection and saveBatch. After a successful save it calls syncSysUser, and
 * cleanCache runs on every exit. Subclasses supply only getEntityName. Static setup loads the
 * enabled system languages once, and fillDyObj uses them to build multi-language values.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.inte.api.EnabledLang;
import kd.bos.inte.api.IInteService;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.ORM;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.service.ServiceFactory;
import kd.hr.hbp.common.util.HRDateTimeUtils;
import kd.hrmp.hrpi.business.domian.service.impl.generic.PersonGenericServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

/**
 * description: save批量接口基类
 *
 */
public abstract class AbsPersonExtraSaveBaseController extends AbsPersonSaveBaseController implements Serializable {

    private static final Log LOG = LogFactory.getLog(AbsPersonExtraSaveBaseController.class);
    private static final String HIS_DYNS = "hisDyns";
    private static final String ID = "id";
    private static final String CALLER_OPENAPI = "openAPI";
    private static final String HRPI_EVENT = "hrpi_event";
    private static final long serialVersionUID = 8651022531181083570L;
    public static Date MAXDATE;
    /**
     * 系统支持的语言列表
     */
    public static List<EnabledLang> enabledLangList;


    static {
        // The date parse comes first in this try, so if it fails the error is only logged and both
        // MAXDATE and enabledLangList stay null.
        try {
            MAXDATE = HRDateTimeUtils.parseDate("2999-12-31");
            // 获取系统支持的语言列表
            IInteService service = ServiceFactory.getService(IInteService.class);
            enabledLangList = service.getEnabledLang();
        } catch (ParseException e) {
            LOG.error(" date parse error ", e);
        }
    }

    @Override
    protected CustomApiResult<List<SaveBaseModel>> execute(List reqList) {
        try {
            LOG.info("start to execute the request ...");
            // When the inherited check reports failure, the inherited result is returned
            // unchanged, and the finally block still clears the cache.
            if (checkAndTransFailed(reqList))
                return result;
            LOG.info("start change the request list to map , for the entity={}", getEntityName());
            // The inherited requestParams field is converted, not the reqList argument, so that
            // field must already hold the request maps at this point.
            Map<String, DynamicObjectCollection> dyWithCollection = changeToDyCollection(requestParams);
            Map<String, Object> paramMap = buildSaveBatchByCollection(dyWithCollection);
            LOG.info("start invoke the service of save batch ... ");
            Map<String, Object> resultMap = PersonGenericServiceImpl.getInstance().saveBatch(paramMap);
            // The service response must hold a Boolean under "success". When it is false, the
            // whole response map is serialized as the error message and syncSysUser is skipped.
            if (!(Boolean) resultMap.get("success")) {
                callBackErrorMsg(JSONObject.toJSONString(resultMap));
                return executeResWithFailed();
            }

            syncSysUser();
            return executeResWithSuccess();
        } catch (Exception exception) {
            LOG.error("occur error when invoke save batch , please read the log and do analysis . ", exception);
            callBackErrorMsg(exception.getMessage());
            return executeResWithException();
        } finally {
            // This runs after successful, failed and early returns alike, so cached state never
            // carries over to the next request.
            cleanCache();
        }
    }

    /**
     * 转化为  DynamicObjectCollection，并设置初始化状态
     */
    protected Map<String, DynamicObjectCollection> changeToDyCollection(List<Map<String, Object>> requestParams) {
        // An empty list is only logged, and the method then returns an empty collection under the
        // usual key.
        if (CollectionUtils.isEmpty(requestParams)) {
            LOG.error(getEntityName() + ": the requestParams of method(changeToDyCollection) is empty , plz check the transfer process .");
        }
        String entityName = getEntityName();
        //返回结果容器
        Map<String, DynamicObjectCollection> hisDys = new HashMap<>();
        MainEntityType entityType = EntityMetadataCache.getDataEntityType(entityName);
        //实体里的分录对象
        DynamicObjectCollection dys = new DynamicObjectCollection(entityType, null);
        Set<String> fields = entityType.getFields().keySet();

        //开始组装数据
        for (Map<String, Object> propMap : requestParams) {
            DynamicObject obj = (DynamicObject) entityType.createInstance();
            fillDyObj(fields, obj, propMap);
            //设置初始化
            obj.set("initstatus", "2");
            dys.add(obj);
        }

        // The returned map always holds exactly this one key, wrapping every record from the
        // request.
        hisDys.put(HIS_DYNS, dys);

        return hisDys;

    }
    /**
     * 按请求数据填充动态对象字段，多语言字段转为 LocaleString
     */
    private void fillDyObj(Set<String> fields, DynamicObject obj, Map<String, Object> propMap) {
        // The id comes from the request's "id" key whether or not the entity's field set contains
        // it, and a missing key sets null.
        obj.set(ID, propMap.get("id"));
        fields.forEach(field -> {
            Object propValue = propMap.get(field);
            // Fields that are absent or null in the request are skipped and keep the defaults of
            // the new instance.
            if (null != propValue) {
                // A Map value is read as language number to text, and only enabled languages are
                // copied. For example, with L1 and L2 enabled, {L1:"a", L3:"b"} becomes a
                // LocaleString holding only L1="a".
                if (propValue instanceof Map) {
                    LocaleString localeString = new LocaleString();
                    @SuppressWarnings("unchecked") Map<String, String> langMap = (Map<String, String>) propValue;
                    enabledLangList.forEach(lang -> {
                        String number = lang.getNumber();
                        String numberV = langMap.get(number);
                        if (null != numberV) {
                            localeString.setItem(number, numberV);
                        }
                    });
                    obj.set(field, localeString);
                } else {
                    obj.set(field, propValue);
                }
            }
        });
    }

    /**
     * 构造服务请求参数
     */
    protected Map<String, Object> buildSaveBatchByCollection(Map dyWithCollection) {
        Map<String, Object> paramMap = new HashMap<>();
        List<Map<String, Object>> data = new ArrayList<>(1);
        // The single map is the only element of data, so each call sends the service one
        // collection group.
        data.add(dyWithCollection);
        paramMap.put("data", data);
        paramMap.put("caller", CALLER_OPENAPI);
        paramMap.put("mustAllSuccess", Boolean.TRUE);
        // A new id is generated from the hrpi_event sequence on every call, so each request gets
        // its own event id.
        Long eventId = ORM.create().genLongId(HRPI_EVENT);
        paramMap.put("eventId", eventId);
        return paramMap;
    }

    //获取实体名称
    protected abstract String getEntityName();

    @Override
    protected Map invokeService() {
        return null;
    }
}
