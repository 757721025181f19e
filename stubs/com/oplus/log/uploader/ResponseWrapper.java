// Stand-in for the log-uploader SDK's HTTP result: status code and body.
package com.oplus.log.uploader;

public class ResponseWrapper {
    private final int code;
    private final String body;

    public ResponseWrapper(int code) {
        this(code, null);
    }

    public ResponseWrapper(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
