// Stand-in for the pay SDK's response envelope (billing).
package com.oplus.pay.opensdk.model.response;

public class SuccessResponse<T> {
    public boolean success;
    public T data;
}
