/*
 * success() sets code 200 and data; fail() sets code and message and leaves success false.
 */
package kd.hr.hbp.common.api;

/**
 * Stand-in for the HR suite's service answer: success, code, message and data.
 */
public class HrApiResponse<T> {

    private boolean success;

    private String code;

    private String message;

    private T data;

    public static <T> HrApiResponse<T> success(T data) {
        HrApiResponse<T> response = new HrApiResponse<>();
        response.success = true;
        response.code = "200";
        response.data = data;
        return response;
    }

    public static <T> HrApiResponse<T> fail(String code, String message) {
        HrApiResponse<T> response = new HrApiResponse<>();
        response.code = code;
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
