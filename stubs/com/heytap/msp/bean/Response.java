// Stand-in for the MSP SDK's response base: a code and a message.
package com.heytap.msp.bean;

public class Response {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static <T extends Response> T create(int code, String message, Class<T> type) {
        try {
            T response = type.newInstance();
            response.setCode(code);
            response.setMessage(message);
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message=" + message + "}";
    }
}
