/*
 * Carries a validation outcome flag together with a response model for the save result.
 */
package kd.hrmp.hrpi.mservice.webapi.transfer.entity;

import kd.hrmp.hrpi.mservice.webapi.model.response.SaveBaseModel;

public class ValidateContext {

    private SaveBaseModel saveBaseModel;

    private boolean isSuccess;

    public ValidateContext(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Creates an empty SaveBaseModel on first access when none was set, so callers never receive
     * null from this getter.
     */
    public SaveBaseModel getSaveBaseModel() {
        if(null == saveBaseModel) {
            saveBaseModel = new SaveBaseModel();
        }
        return saveBaseModel;
    }


    public void setSaveBaseModel(SaveBaseModel saveBaseModel) {
        this.saveBaseModel = saveBaseModel;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
