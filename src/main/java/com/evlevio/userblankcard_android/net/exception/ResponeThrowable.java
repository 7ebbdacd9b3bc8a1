/*
 * Checked exception that wraps a cause with a numeric code; the constructor leaves the public
 * message field null.
 */
package com.evlevio.userblankcard_android.net.exception;

public class ResponeThrowable extends Exception {
    public ResponeThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
    public int code;
    public String message;

}
