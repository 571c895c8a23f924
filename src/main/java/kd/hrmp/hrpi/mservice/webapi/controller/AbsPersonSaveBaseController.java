/*
 * Base flow for batch save web APIs. execute wraps each request item in a DataDiv with its own
 * ValidateContext, then rejects batches over the size limit. It replaces every @DataBaseNumber
 * code with the matching base-data id and runs the subclass hooks, and stops with per-item errors
 * if any item failed. Otherwise it turns the models into requestParams maps, calls the subclass's
 * invokeService, and optionally syncs system users. divs, errorMsg, requestParams and result are
 * instance state shared across these steps, so one instance must not run two requests at once. The
 * converter caches opened under randomKey are cleared in a finally block on every exit.
 */
package kd.hrmp.hrpi.mservice.webapi.controller;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hrmp.hrpi.business.domian.service.impl.HRPIOperationServiceImpl;
import kd.hrmp.hrpi.mservice.webapi.config.CommonConfig;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.DataBaseNumber;
import kd.hrmp.hrpi.mservice.webapi.model.annotation.NeedSyncSysUser;
import kd.hrmp.hrpi.mservice.webapi.model.request.BaseModel;
import kd.hrmp.hrpi.mservice.webapi.model.request.modelpart.ModelPart;
import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;
import kd.hrmp.hrpi.mservice.webapi.model.util.JsonUtils;
import kd.hrmp.hrpi.mservice.webapi.response.ErrorCode;
import kd.hrmp.hrpi.mservice.webapi.transfer.BaseDataFactory;
import kd.hrmp.hrpi.mservice.webapi.transfer.converters.Converter;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.DataDiv;
import kd.hrmp.hrpi.mservice.webapi.transfer.entity.ValidateContext;

/**
 * description: save批量接口基类，负责校验、基础资料编码转id、调用服务与组装结果
 */
public abstract class AbsPersonSaveBaseController {

    private static final Log LOG = LogFactory.getLog(AbsPersonSaveBaseController.class);

    /**
     * Suffix removed from a code field's name to get the id field it fills, e.g. "genderNumber"
     * gives "gender".
     */
    private static final String NUMBER_SUFFIX = "Number";

    /**
     * 失败时返回的结果
     */
    protected CustomApiResult<List<SaveBaseModel>> result;

    /**
     * 转换成功后每条请求数据的 Map
     */
    protected List<Map<String, Object>> requestParams;

    /**
     * A fixed key for this instance that scopes every BaseDataFactory cache used here; cleanCache
     * clears by the same key.
     */
    private final String randomKey = UUID.randomUUID().toString();

    /**
     * One DataDiv per request item, in request order; every SaveBaseModel list in a response is
     * built from this list.
     */
    private List<DataDiv<BaseModel>> divs = new ArrayList<>();

    /**
     * Set by callBackErrorMsg and read by the failure builders; it is null until a failure is
     * recorded.
     */
    private String errorMsg;

    /**
     * Entity names whose converters were opened, so that cleanCache can clear each one.
     */
    private final Set<String> convertedEntities = new LinkedHashSet<>();

    /**
     * Runs the whole flow. It returns the stored result when checks fail, a failure when the
     * service result is null or its "success" is not Boolean.TRUE, and a success after the user
     * sync otherwise.
     */
    protected CustomApiResult<List<SaveBaseModel>> execute(List reqList) {
        try {
            // On failure checkAndTransFailed has already set result, so it is returned as is and
            // invokeService is never called.
            if (checkAndTransFailed(reqList)) {
                return result;
            }
            Map res = invokeService();
            // Only Boolean.TRUE counts as success; a missing key, false or the string "true" all
            // fail. The whole response map becomes the error text as JSON.
            if (null == res || !Boolean.TRUE.equals(res.get("success"))) {
                callBackErrorMsg(null == res ? null : JSON.toJSONString(res));
                return executeResWithFailed();
            }
            // Runs only after the service reports success. An exception thrown here is caught
            // below, so the response then reports failure.
            syncSysUser();
            return executeResWithSuccess();
        } catch (Exception exception) {
            LOG.error("occur error when invoke service , please read the log and do analysis . ", exception);
            // Also catches errors from the check and transform steps. The exception message is
            // appended to the standard failure message in executeResWithException.
            callBackErrorMsg(exception.getMessage());
            return executeResWithException();
        } finally {
            // Runs on every path, including early returns and exceptions, so converter caches
            // never outlive the request.
            cleanCache();
        }
    }

    /**
     * 包装、校验并把基础资料编码转为 id；有失败数据时设置 result 并返回 true，否则填充 requestParams
     */
    protected boolean checkAndTransFailed(List reqList) {
        // Reset on each call so items from an earlier request are not carried over.
        divs = new ArrayList<>();
        for (Object req : reqList) {
            // Items that are not already of the model type are copied by a JSON round trip into
            // paramModelType, so maps or other beans with matching property names are accepted.
            BaseModel model = (BaseModel) (paramModelType().isInstance(req) ? req : JSON.parseObject(JSON.toJSONString(req), paramModelType()));
            ValidateContext context = new ValidateContext(true);
            // Labels each item's result with its primary key and value separated by a space, e.g.
            // "number 001".
            context.getSaveBaseModel().setPrimarySign(model.getPrimaryKey() + " " + model.getPrimaryValue());
            divs.add(new DataDiv<>(model, context));
        }
        // The count is checked only after every item has been wrapped. Exactly MAX_MODIFY_COUNTS
        // items are allowed, and one more fails the whole batch with no per-item data.
        if (divs.size() > CommonConfig.MAX_MODIFY_COUNTS) {
            result = CustomApiResult.fail(ErrorCode.MODIFY_MAX_COUNT.getCode(), ErrorCode.MODIFY_MAX_COUNT.getMsg());
            return true;
        }
        // Codes must be turned into ids before the hooks run, because the hooks see the models
        // with ids filled and can mark further items as failed.
        fillBaseData();
        specialTransAfterBaseDataFill(divs);
        specialValidate(divs);
        // A single failed item fails the whole batch. The response then carries every item's
        // SaveBaseModel so callers can see which ones failed.
        if (divs.stream().anyMatch(div -> !div.getContext().isSuccess())) {
            result = CustomApiResult.fail(ErrorCode.TRANSFORMATION_OCCUR_ERROR.getCode(), ErrorCode.TRANSFORMATION_OCCUR_ERROR.getMsg());
            result.setData(saveBaseModels());
            return true;
        }
        // Serializes each model after id filling, so requestParams holds the ids as well as the
        // original codes, in request order.
        requestParams = divs.stream().map(div -> JsonUtils.parseJSON2Map(JSON.toJSON(div.getT()))).collect(Collectors.toList());
        return false;
    }

    /**
     * 每个带 @DataBaseNumber 的 xxxNumber 字段（含嵌套 ModelPart 及其列表）转为同名去掉 Number 的 xxx 字段的 id
     */
    private void fillBaseData() {
        // Pass one collects the distinct codes per base-data entity across all items, keyed by the
        // annotation's entity name. Codes are compared as strings, so 1 and "1" count as one code.
        Map<String, Set<String>> numbers = new HashMap<>();
        divs.forEach(div -> walk(div.getT(), (field, owner) ->
                numbers.computeIfAbsent(field.getAnnotation(DataBaseNumber.class).value(), k -> new LinkedHashSet<>())
                        .add(String.valueOf(read(field, owner)))));
        Map<String, Map<String, Object>> idsByEntity = new HashMap<>();
        // One converter runs one query per entity for all its codes at once, rather than one query
        // per item.
        numbers.forEach((entity, entityNumbers) -> {
            convertedEntities.add(entity);
            Converter converter = BaseDataFactory.get(randomKey, entity).fillDataEnterParams(entityNumbers);
            converter.queryData();
            // Each converter's cache is read under its own entity name, giving a map from code
            // text to id.
            idsByEntity.put(entity, (Map<String, Object>) converter.getCache().get(entity));
        });
        // Pass two walks the same fields again and writes the looked-up id into each model.
        divs.forEach(div -> walk(div.getT(), (field, owner) -> {
            String number = String.valueOf(read(field, owner));
            String entity = field.getAnnotation(DataBaseNumber.class).value();
            Object id = idsByEntity.get(entity).get(number);
            // An unknown code marks only this item as failed and adds a message with the field
            // name and code; the remaining fields are still processed.
            if (null == id) {
                div.getContext().setSuccess(false);
                div.getContext().getSaveBaseModel().getTransferErrorMsg().add(ResManager.loadKDString("{0}编码{1}不存在；",
                        "AbsPersonSaveBaseController_0", "hrmp-hrpi-mservice", field.getName(), number));
                return;
            }
            // The code field's name must end with "Number" and the target field must be declared
            // on the same class, or reflection throws and the error becomes an
            // IllegalStateException.
            String idName = field.getName().substring(0, field.getName().length() - NUMBER_SUFFIX.length());
            try {
                Field idField = owner.getClass().getDeclaredField(idName);
                idField.setAccessible(true);
                // The id is converted to the target field's declared type by its simple name
                // before being set.
                idField.set(owner, DynamicObject.convert(idField.getType().getSimpleName(), id));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /**
     * 对模型及其嵌套 ModelPart 中每个有值的 @DataBaseNumber 字段调用 action
     */
    private void walk(Object owner, BiConsumer<Field, Object> action) {
        // Null models and parts are skipped, so optional nested parts need no checks by the
        // caller.
        if (null == owner) {
            return;
        }
        // getDeclaredFields covers only the class's own fields, so annotated fields inherited from
        // a superclass are not visited.
        for (Field field : owner.getClass().getDeclaredFields()) {
            Object value = read(field, owner);
            // An annotated field is acted on only when its value is neither null nor ""; an empty
            // code is left alone and its id field keeps its current value.
            if (field.isAnnotationPresent(DataBaseNumber.class) && null != value && !"".equals(value)) {
                action.accept(field, owner);
            } else if (value instanceof ModelPart) {
                walk(value, action);
            } else if (value instanceof List) {
                ((List<?>) value).stream().filter(e -> e instanceof ModelPart).forEach(e -> walk(e, action));
            }
        }
    }

    private static Object read(Field field, Object owner) {
        // Static fields are read as null, so walk never acts on them or recurses into them.
        if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gathers each item's result in request order for the response data.
     */
    private List<SaveBaseModel> saveBaseModels() {
        return divs.stream().map(div -> div.getContext().getSaveBaseModel()).collect(Collectors.toList());
    }

    protected void callBackErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Used when the service returns a failure; the message is the JSON of the service response, or
     * null if the service returned null.
     */
    protected CustomApiResult<List<SaveBaseModel>> executeResWithFailed() {
        CustomApiResult<List<SaveBaseModel>> failed = CustomApiResult.fail(ErrorCode.INVOKE_RETURN_FAILED.getCode(), errorMsg);
        failed.setData(saveBaseModels());
        return failed;
    }

    protected CustomApiResult<List<SaveBaseModel>> executeResWithSuccess() {
        return CustomApiResult.success(saveBaseModels());
    }

    protected CustomApiResult<List<SaveBaseModel>> executeResWithException() {
        // The message is the default text for this error code plus the exception message, e.g.
        // "<default> null" when the exception had no message.
        CustomApiResult<List<SaveBaseModel>> failed = CustomApiResult.fail(ErrorCode.INVOKE_RETURN_FAILED.getCode(),
                ErrorCode.INVOKE_RETURN_FAILED.getMsg() + " " + errorMsg);
        failed.setData(saveBaseModels());
        return failed;
    }

    /**
     * 控制器带 @NeedSyncSysUser 时，同步本次保存的人员的系统用户：key 字段的值在 tableEntity 中找到对应的自然人
     */
    protected void syncSysUser() {
        // Looked up on the runtime subclass, so only controllers carrying the annotation trigger a
        // sync.
        NeedSyncSysUser needSync = getClass().getAnnotation(NeedSyncSysUser.class);
        if (null == needSync || null == requestParams) {
            return;
        }
        // The distinct non-null values of the annotation's key field across all saved items; items
        // without that key are skipped.
        Set<Object> values = requestParams.stream().map(param -> param.get(needSync.key()))
                .filter(value -> null != value).collect(Collectors.toSet());
        if (values.isEmpty()) {
            return;
        }
        String entity = needSync.tableEntity();
        // In the person entity the person id is the row id; other entities are expected to hold it
        // in a "person" field.
        String personField = "hrpi_person".equals(entity) ? "id" : "person";
        // The key is used as the filter field only if the entity has a property of that name.
        // Otherwise the values are matched against the person field, so they must then be person
        // ids.
        String filterField = null != EntityMetadataCache.getDataEntityType(entity).findProperty(needSync.key()) ? needSync.key() : personField;
        DynamicObject[] found = new HRBaseServiceHelper(entity).queryOriginalArray(personField,
                new QFilter[]{new QFilter(filterField, "in", values)});
        // Several rows may point to the same person, so ids are de-duplicated before the sync
        // call.
        List<Long> personIds = Arrays.stream(found).map(dy -> dy.getLong(personField)).distinct().collect(Collectors.toList());
        if (!personIds.isEmpty()) {
            HRPIOperationServiceImpl.getInstance().syncPersonToSysUer(personIds);
        }
    }

    /**
     * 清理本次请求的基础资料转换缓存
     */
    protected void cleanCache() {
        // Each converter opened in fillBaseData is cleared first, then everything under the
        // request key.
        convertedEntities.forEach(entity -> BaseDataFactory.get(randomKey, entity).cacheClear());
        BaseDataFactory.cacheClear(randomKey);
    }

    /**
     * The class that every request item is cast to or parsed into; it must extend BaseModel.
     */
    protected abstract Class paramModelType();

    /**
     * Called only after all items pass; it should read requestParams and return a map whose
     * "success" is Boolean.TRUE on success.
     */
    protected abstract Map invokeService();

    /**
     * Hook run after base-data filling with the DataDiv list. Marking an item's context as failed
     * stops the batch before invokeService.
     */
    protected void specialValidate(List list) {
    }

    /**
     * Hook for extra conversions on the DataDiv list once ids are filled; it runs before
     * specialValidate.
     */
    protected void specialTransAfterBaseDataFill(List list) {
    }
}
