/*
 * Pairs one request model of type T with the ValidateContext it is checked in; both references are
 * final, set only by the constructor, and have no setters.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer.entity;

import kd.hrmp.hrpi.mservice.webapi.model.request.BaseModel;

/**
 * 一条请求数据及其校验上下文
 */
public class DataDiv<T extends BaseModel> {

    private final T t;

    private final ValidateContext context;

    public DataDiv(T t, ValidateContext context) {
        this.t = t;
        this.context = context;
    }

    public T getT() {
        return t;
    }

    public ValidateContext getContext() {
        return context;
    }
}
