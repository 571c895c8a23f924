/*
 * Enumerates API error responses, each pairing a numeric-string code with a fixed English message:
 * the 80x codes report size limits on modify, query or sync requests, 810 a data transformation
 * failure and 820 a failed service call.
 */
package kd.hrmp.hrpi.mservice.webapi.response;

public enum ErrorCode {
    // modify
    MODIFY_MAX_COUNT("801","max count for add or update limit 500 , please check and reset the data ."),
    // query
    QUERY_MAX_COUNT("802","max count for query limit 2000 , please check and reset the data ."),

    EXECUTE_MAX_COUNT("803","request args too much to sync quickly , please check and reset the data ."),
    // transform failed
    TRANSFORMATION_OCCUR_ERROR("810","transfer data occur exception , more information details on error message ."),
    // invoke failed
    INVOKE_RETURN_FAILED("820","invoke service occur exception ,more information details on error message .");

    private final String errorCode;

    private final String errorMsg;

    ErrorCode(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the string code, for example "802" for QUERY_MAX_COUNT.
     */
    public String getCode() {
        return errorCode;
    }

    public String getMsg() {
        return errorMsg;
    }
}
