/*
 * Lets a request model name its key field and give that field's value as text.
 */
package kd.hrmp.hrpi.mservice.webapi.model.request;

public interface BaseModel {


    String getPrimaryKey();

    String getPrimaryValue();

}
