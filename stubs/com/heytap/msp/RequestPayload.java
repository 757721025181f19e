// Stand-in for the MSP SDK's IPC payload: a request class name and its JSON.
package com.heytap.msp;

public class RequestPayload {
    private String className;
    private String json;

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getJson() { return json; }
    public void setJson(String json) { this.json = json; }
}
