/*
 * Stand-in for the app's REST backend (the real backend can't be had): a small working server that
 * the app and its tests talk to on 127.0.0.1. This is the refusal an endpoint throws; the server turns
 * it into the envelope's `code` and `error`.
 */
package org.zendeto.stub.server;

/**
 * A refused request: answered as {code, success:false, error}.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public ApiException(int code, String error) {
        super(error);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** 3000: the request was understood but refused (wrong code, bad value ...). */
    public static ApiException fail(String error) {
        return new ApiException(Result.FAIL, error);
    }
}
