/*
 * Unchecked exception that carries a server message and code in public fields; the superclass
 * message stays null.
 */
package com.evlevio.userblankcard_android.net.exception;

public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(String msg, int code) {
        this.message = msg;
        this.code = code;
    }

}
