/*
 * Maps any throwable from a request to a ResponeThrowable that carries a numeric code and a
 * user-facing message. A ServerException passes its own code and message through, and each known
 * exception type gets one of the fixed codes 1001–1004. Anything else gets 1000.
 */
package com.evlevio.userblankcard_android.net.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns whatever a request throws into a ResponeThrowable with a code and a message to show.
 */
public class ExceptionHandler {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ResponeThrowable handle(Throwable e) {
        ResponeThrowable ex;
        // The order of the checks matters: MalformedJsonException is itself an IOException, so it
        // is checked before the InterruptedIOException branch.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ex = new ResponeThrowable(e, serverException.code);
            ex.message = serverException.message;
        } else if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, HTTP_ERROR);
            // Shows the HTTP status, e.g. a 404 response gives 网络错误(404).
            ex.message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            ex = new ResponeThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof InterruptedIOException) {
            ex = new ResponeThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ResponeThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        // Only the ServerException branch can leave the message null, because every other branch
        // sets a literal.
        if (ex.message == null) {
            ex.message = "未知错误";
        }
        return ex;
    }
}
