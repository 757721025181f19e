// Stand-in for the account app's SDK: the result of one request to it.
package com.heytap.msp.bean;

public class BizResponse {
    private final int code;
    private final String message;
    private final Object response;

    public BizResponse(int code, String message, Object response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResponse() {
        return response;
    }
}
