package payment;

import com.oplus.pay.opensdk.model.PreOrderParameters;

/**
 * Outcome of placing a storage order: code 0 with the order and its pre-order parameters, or the
 * server's error code alone.
 */
public final class PrepayResult {
    public int code;
    public String orderId;
    public PreOrderParameters parameters;
}
