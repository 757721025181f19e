// Stand-in for the MSP SDK's IPC answer: a code and JSON data.
package com.heytap.msp;

public class IpcResponse {
    private int code;
    private String data;

    public IpcResponse(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() { return code; }
    public String getData() { return data; }

    @Override
    public String toString() {
        return "IpcResponse{code=" + code + ", data=" + data + "}";
    }
}
