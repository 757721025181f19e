// Stand-in for the MSP SDK's server response envelope.
package com.heytap.msp.bean;

public class ServerResponseObject<T> {
    private int code = -1;
    private T data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }

    public boolean isSuccess() {
        return code == 0 && data != null;
    }
}
