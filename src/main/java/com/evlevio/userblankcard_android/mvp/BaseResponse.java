/*
 * Holds a response's status, title, message and data strings, with partial accessors and a
 * JSON-like toString.
 */
package com.evlevio.userblankcard_android.mvp;

public class BaseResponse {
    String status, title,message, data;

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("{");
        s.append("\"status\":\"");
        s.append(status);
        s.append("\",");
        s.append("\"data\":\"");
        s.append(data);
        s.append("\"}");
        return s.toString();
    }
}
