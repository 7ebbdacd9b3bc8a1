/*
 * Response envelope with a string status code, a message and a typed data payload; it has no
 * setters, so its fields are filled by Gson, which ApiClient's converter uses.
 */
package com.evlevio.userblankcard_android.net.response;

public class HttpResponse<T> {

    private String code;
    private T data;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
